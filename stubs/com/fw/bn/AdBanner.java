/*
 * Stand-in for the Anzhi ad network's SDK (not the real SDK): a plain view that, once a listener is
 * set, answers on the main looper half a second later, once: an ad when it was given an app key,
 * else a failure. A listener set to null by then hears nothing.
 */
package com.fw.bn;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdBanner extends View {
    private String appKey;
    private RecevieAdListener listener;

    public AdBanner(Activity activity) {
        super(activity);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setRecevieAdListener(RecevieAdListener listener) {
        this.listener = listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    answer();
                }
            }, 500);
        }
    }

    private void answer() {
        if (listener == null) {
            return;
        }
        if (appKey != null && appKey.length() > 0) {
            listener.onSucessedRecevieAd(this);
        } else {
            listener.onFailedToRecevieAd(this);
        }
    }
}
