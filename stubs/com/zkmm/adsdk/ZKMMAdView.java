/*
 * Stand-in for the Adwo ad network's SDK (not the real SDK): a plain view that, once a listener is
 * set, answers on the main looper half a second later, once: an ad when it was given a key, else a
 * failure. A listener set to null by then hears nothing.
 */
package com.zkmm.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ZKMMAdView extends View {
    private final String key;
    private AdListener listener;

    public ZKMMAdView(Activity activity, String key, boolean testMode, int refreshSeconds) {
        super(activity);
        this.key = key;
    }

    public void setListener(AdListener listener) {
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
        if (key != null && key.length() > 0) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this, new ErrorCode("no key"));
        }
    }
}
