/*
 * Runs one banner request for a ration through an AdBanner. onAdapterHandle creates the view in
 * the layout's activity, sets the ration key as its app key, registers this adapter and passes the
 * view to showAdWithTimeout. Either result callback first clears the listener and then reports
 * onAdSuccess or onAdFailed. onAdapterDestroy detaches, hides and drops the view before the base
 * cleanup.
 */
package com.zaltadex.ad.banner.adapter;

import android.app.Activity;
import android.view.View;

import com.fw.bn.AdBanner;
import com.fw.bn.RecevieAdListener;
import com.zaltadex.ad.banner.AdWhirlLayout;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;

/**
 * 安智广告
 */
public class AdAdapter_anzhibanner2 extends AdWhirlAdapter implements
        RecevieAdListener {

    private AdBanner adView;

    public AdAdapter_anzhibanner2(AdWhirlLayout adWhirlLayout, Ration ration) {
        super(adWhirlLayout, ration);
    }

    @Override
    public void onAdapterDestroy() {
        Logger.log(this, "onAdapterDestroy");
        if (adView != null) {
            adView.setRecevieAdListener(null);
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
                // The app key is set on the new view before this adapter is registered and before
                // the view reaches showAdWithTimeout.
                adView = new AdBanner(activity);
                adView.setAppKey(ration.key);
                adView.setRecevieAdListener(this);
                showAdWithTimeout(adView);
            }
        }
    }

    @Override
    public void onFailedToRecevieAd(AdBanner adBanner) {
        Logger.log(this, "onNoAd");
        // Uses the field rather than the adBanner argument, so it clears the listener on the view
        // this adapter created.
        adView.setRecevieAdListener(null);
        onAdFailed();
    }

    @Override
    public void onSucessedRecevieAd(AdBanner adBanner) {
        Logger.log(this, "onAdReceiv");
        adView.setRecevieAdListener(null);
        onAdSuccess();
    }

}
