/*
 * Runs one banner request for a ration through a ZKMMAdView. onAdapterHandle builds the view from
 * the layout's activity and the ration key, registers this adapter as its listener and passes the
 * view to showAdWithTimeout. Each result callback clears that registration and then reports
 * onAdSuccess or onAdFailed. onAdapterDestroy detaches, hides and drops the view before the base
 * cleanup.
 */
package com.zaltadex.ad.banner.adapter;

import android.app.Activity;
import android.view.View;

import com.zaltadex.ad.banner.AdWhirlLayout;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;
import com.zkmm.adsdk.AdListener;
import com.zkmm.adsdk.ErrorCode;
import com.zkmm.adsdk.ZKMMAdView;

/**
 * Adwo 广告
 */
public class AdAdapter_adwo40 extends AdWhirlAdapter implements AdListener {

    /**
     * Set only in onAdapterHandle and nulled in onAdapterDestroy; both result callbacks read this
     * field rather than their view argument.
     */
    private ZKMMAdView adView;

    public AdAdapter_adwo40(AdWhirlLayout adWhirlLayout, Ration ration) {
        super(adWhirlLayout, ration);
    }

    @Override
    public void onAdapterDestroy() {
        Logger.log(this, "onAdapterDestroy");
        if (adView != null) {
            adView.setListener(null);
            adView.setVisibility(View.GONE);
            adView = null;
        }
        super.onAdapterDestroy();
    }

    @Override
    public void onAdapterHandle() {
        Logger.log(this, "onAdapterHandle");
        // The layout and its activity are both held through references that can yield null; if
        // either is gone, no view is made and nothing is requested.
        AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
        if (adWhirlLayout != null) {
            Activity activity = adWhirlLayout.activityReference.get();
            if (activity != null) {
                adView = new ZKMMAdView(activity, ration.key, false, 30);
                adView.setListener(this);
                showAdWithTimeout(adView);
            }
        }
    }

    @Override
    public void onFailedToReceiveAd(ZKMMAdView view, ErrorCode errCode) {
        Logger.log(this, "onFailedToReceiveAd:" + errCode.getErrorString());
        adView.setListener(null);
        onAdFailed();
    }

    @Override
    public void onReceiveAd(ZKMMAdView view) {
        Logger.log(this, "onReceiveAd");
        adView.setListener(null);
        onAdSuccess();
    }

}
