/*
 * Shows a SmartMad banner. onAdapterHandle configures SMAdManager with the ration key as
 * application ID, a refresh interval taken from the layout's banner style, and precaching for the
 * secondary key. It then builds the banner view for that secondary key, registers this adapter and
 * passes the view to showAdWithTimeout. onReceivedAd and onFailedToReceiveAd clear the listener
 * and report onAdSuccess or onAdFailed; the other callbacks are empty. onAdapterDestroy clears,
 * hides and drops the view before the base cleanup.
 */
package com.zaltadex.ad.banner.adapter;

import android.app.Activity;
import android.view.View;

import cn.smartmad.ads.android.SMAdBannerListener;
import cn.smartmad.ads.android.SMAdBannerView;
import cn.smartmad.ads.android.SMAdManager;
import cn.smartmad.ads.android.SMRequestEventCode;

import com.zaltadex.ad.banner.AdWhirlLayout;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;

/**
 * SmartMad 广告
 */
public class AdAdapter_smartmad302 extends AdWhirlAdapter implements
        SMAdBannerListener {

    private SMAdBannerView adView;

    public AdAdapter_smartmad302(AdWhirlLayout adWhirlLayout, Ration ration) {
        super(adWhirlLayout, ration);
    }

    @Override
    public void onAppResumeFromAd(SMAdBannerView view) {

    }

    @Override
    public void onAppSuspendForAd(SMAdBannerView view) {

    }

    @Override
    public void onAttachedToScreen(SMAdBannerView view, SMRequestEventCode code) {

    }

    @Override
    public void onClickedAd() {

    }

    @Override
    public void onClosedAdExpand(SMAdBannerView view) {

    }

    @Override
    public void onDetachedFromScreen(SMAdBannerView view) {

    }

    @Override
    public void onExpandedAd(SMAdBannerView view) {

    }

    // 获取广告失败
    @Override
    public void onFailedToReceiveAd(SMAdBannerView view,
            SMRequestEventCode errorCode) {
        // Unlike the other lifecycle methods here, no log line is written, and the error code is
        // ignored.
        adView.setSMAdBannerListener(null);
        onAdFailed();
    }

    @Override
    public void onLeaveApplication(SMAdBannerView view) {
    }

    // 获取广告成功
    @Override
    public void onReceivedAd(SMAdBannerView view) {
        adView.setSMAdBannerListener(null);
        onAdSuccess();
    }

    @Override
    public void onAdapterDestroy() {
        Logger.log(this, "onAdapterDestroy");
        if (adView != null) {
            adView.setSMAdBannerListener(null);
            adView.setVisibility(View.GONE);
            adView = null;
        }
        super.onAdapterDestroy();
    }

    @Override
    public void onAdapterHandle() {
        Logger.log(this, "onAdapterHandle");
        AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
        if (adWhirlLayout != null) {
            Activity activity = adWhirlLayout.activityReference.get();
            if (activity != null) {
                // These are static SMAdManager calls, made before the view is constructed; the
                // secondary key is used both for precaching and for the view itself.
                SMAdManager.setApplicationId(activity, ration.key);
                // Two seconds past the style's interval: with the default refreshSeconds of 30,
                // the interval passed is 32.
                SMAdManager.setAdRefreshInterval(adWhirlLayout.getBannerStyle().refreshSeconds + 2);
                SMAdManager.enableAdPrecache(activity,
                        ration.secondaryKey, 1);
                adView = new SMAdBannerView(activity, ration.secondaryKey, 0);
                adView.setSMAdBannerListener(this);
                showAdWithTimeout(adView);
            }
        }
    }

}
