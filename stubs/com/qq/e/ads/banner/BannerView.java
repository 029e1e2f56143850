/*
 * Stand-in for the GDT (Tencent) ad network's SDK (not the real SDK): a plain view that, once
 * loadAD is called, answers on the main looper half a second later, once: an ad when it was given
 * an app id and a position id, else no ad. It does not refresh. A listener set to null by then
 * hears nothing.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
    private final String appId;
    private final String posId;
    private BannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
    }

    public void setRefresh(int seconds) {
        // the stand-in answers once and does not refresh
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                answer();
            }
        }, 500);
    }

    private void answer() {
        if (listener == null) {
            return;
        }
        if (appId != null && appId.length() > 0 && posId != null && posId.length() > 0) {
            listener.onADReceiv();
        } else {
            listener.onNoAD(1);
        }
    }
}
