/*
 * Connects a Baidu AdView to the adapter base. onAdapterHandle gets the activity and sets the
 * application SID and secret from the ration's two keys. It builds the view only once, registers
 * this adapter and passes the view to showAdWithTimeout. Only onAdReady and onAdFailed(String)
 * act, mapping to onAdSuccess and the base's no-argument onAdFailed. The click, show, switch and
 * video callbacks are empty.
 */
package com.zaltadex.ad.banner.adapter;

import android.app.Activity;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.zaltadex.ad.banner.AdWhirlLayout;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;

import org.json.JSONObject;

/**
 * 百度广告。继承自AdWhirlAdapter，并实现AdViewListener接口
 */
public class AdAdapter_baidu34 extends AdWhirlAdapter implements AdViewListener {

    /**
     * Each adapter makes its own view in its own activity.
     */
    public AdView adView = null;


    public AdAdapter_baidu34(AdWhirlLayout adWhirlLayout, Ration ration) {
        super(adWhirlLayout, ration);
    }

    @Override
    public void onAdClick(JSONObject object) {

    }

    @Override
    public void onAdFailed(String reason) {
        Logger.log(this, "onAdFailed");
        // Calls the inherited no-argument overload, not this method, so there is no recursion; the
        // reason string is not logged.
        onAdFailed();

    }

    @Override
    public void onAdReady(AdView view) {
        Logger.log(this, "onAdReady");
        // 收到广告
        onAdSuccess();
    }

    @Override
    public void onAdShow(JSONObject object) {

    }

    @Override
    public void onAdSwitch() {

    }

    @Override
    public void onAdapterDestroy() {
        Logger.log(this, "onAdapterDestroy");
        super.onAdapterDestroy();
    }

    @Override
    public void onAdapterHandle() {
        Logger.log(this, "onAdapterHandle");

        Activity activity = getAdActivity();
        if (activity == null) return;

        // Ration keys default to empty strings; a key set to null makes the String copy
        // constructor throw NullPointerException. On repeat calls the existing view is reused, so
        // these values are only applied on the first call.
        String mAppSid = new String(ration.key);
        String mAppSec = new String(ration.secondaryKey);

        // The SID and secret of this ration are set before its view is made.
        if (adView == null) {
            AdView.setAppSid(activity.getApplicationContext(), mAppSid);
            AdView.setAppSec(activity.getApplicationContext(), mAppSec);
            adView = new AdView(activity);
        }
        // Its callbacks reach this adapter.
        adView.setListener(this);
        showAdWithTimeout(adView);

    }

    @Override
    public void onVideoClickAd() {

    }

    @Override
    public void onVideoClickClose() {

    }

    @Override
    public void onVideoClickReplay() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoFinish() {

    }

    @Override
    public void onVideoStart() {

    }

}
