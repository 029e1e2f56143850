/*
 * Requests a banner from an IMAdView built with the activity from getAdActivity and the ration
 * key. It prepares a request object of type i, hands this adapter, which implements h, to the view
 * and passes the view to showAdWithTimeout. onAdRequestCompleted reports onAdSuccess and
 * onAdRequestFailed reports onAdFailed, each after passing null to the view's a overload that
 * takes h. onAdapterDestroy makes the same null call before hiding and dropping the view. The
 * screen and leave-application callbacks are empty.
 */
package com.zaltadex.ad.banner.adapter;

import android.app.Activity;
import android.view.View;

import com.inmobi.androidsdk.IMAdView;
import com.inmobi.androidsdk.h;
import com.inmobi.androidsdk.i;
import com.inmobi.androidsdk.k;
import com.zaltadex.ad.banner.AdWhirlLayout;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;

public class AdAdapter_inmobi362 extends AdWhirlAdapter implements h {

    IMAdView adView;

    public AdAdapter_inmobi362(AdWhirlLayout adWhirlLayout, Ration ration) {
        super(adWhirlLayout, ration);
    }

    // 广告请求成功
    @Override
    public void onAdRequestCompleted(IMAdView adView) {
        Logger.log(this, "onAdRequestCompleted");
        // The cast selects the a overload that takes h, since a is also called with an i.
        this.adView.a((h) null);
        onAdSuccess();
    }

    // 请求失败
    @Override
    public void onAdRequestFailed(IMAdView adView, k errorCode) {
        Logger.log(this, "onAdRequestFailed");
        this.adView.a((h) null);
        onAdFailed();
    }

    // 销毁界面
    @Override
    public void onAdapterDestroy() {
        Logger.log(this, "onAdapterDestroy");
        if (adView != null) {
            adView.a((h) null);
            adView.setVisibility(View.GONE);
            adView = null;
        }
        super.onAdapterDestroy();
    }

    @Override
    public void onAdapterHandle() {
        Logger.log(this, "onAdapterHandle");
        Activity activity = getAdActivity();
        if (activity != null) {
            i request = new i();
            request.a(false);
            adView = new IMAdView(activity, 15, ration.key);
            adView.b(request);
            adView.a(request);
            adView.a(this); // 本适配器作为监听器
            showAdWithTimeout(adView);
        }
    }

    // 广告界面关闭
    @Override
    public void onDismissAdScreen(IMAdView view) {
    }

    // 即将启动其他应用
    @Override
    public void onLeaveApplication(IMAdView view) {
    }

    // 广告界面即将显示
    @Override
    public void onShowAdScreen(IMAdView view) {
    }

}
