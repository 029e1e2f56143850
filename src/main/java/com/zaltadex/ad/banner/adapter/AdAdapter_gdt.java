/*
 * Loads a Tencent BannerView for a ration. onAdapterHandle builds the view from the layout's
 * activity with BANNER size and the ration's key and secondary key. It sets the refresh, registers
 * this adapter, starts loading and passes the banner to showAdWithTimeout. onADReceiv reports
 * onAdSuccess and onNoAD reports onAdFailed; the other callbacks are empty. onAdapterDestroy only
 * hides and drops the banner before the base cleanup.
 */
package com.zaltadex.ad.banner.adapter;

import android.app.Activity;
import android.view.View;

import com.zaltadex.ad.banner.AdWhirlLayout;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;

/**
 * 腾讯广告
 */
public class AdAdapter_gdt extends AdWhirlAdapter implements BannerADListener {

    private BannerView banner;

    public AdAdapter_gdt(AdWhirlLayout adWhirlLayout, Ration ration) {
        super(adWhirlLayout, ration);
    }

    @Override
    public void onADReceiv() {
        Logger.log(this, "onAdReceiv");
        onAdSuccess();
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onAdapterDestroy() {
        Logger.log(this, "onAdapterDestroy");
        if (banner != null) {
            banner.setVisibility(View.GONE);
            banner = null;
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
                // Kept in the field, so onAdapterDestroy can hide it.
                banner = new BannerView(
                        activity,
                        ADSize.BANNER,
                        ration.key,
                        ration.secondaryKey);
                banner.setRefresh(31);
                banner.setADListener(this);
                // The listener is registered before loadAD, so any result of this load is
                // delivered to this adapter.
                banner.loadAD();
                showAdWithTimeout(banner);
            }
        }
    }

    @Override
    public void onNoAD(int errCode) {
        // errCode is neither logged nor passed on; every no-ad code leads to the same onAdFailed.
        Logger.log(this, "onNoAd");
        onAdFailed();
    }

}
