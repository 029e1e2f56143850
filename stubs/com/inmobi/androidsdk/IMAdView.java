/*
 * Stand-in for the InMobi ad network's SDK (not the real SDK): a plain view. a(h) sets the
 * listener, and a(i) asks for an ad, answered on the main looper half a second later, once: an
 * ad when the view was given an app id, else a failure. A listener set to null by then hears
 * nothing.
 */
package com.inmobi.androidsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class IMAdView extends View {
    private final String appId;
    private h listener;

    public IMAdView(Activity activity, int adSize, String appId) {
        super(activity);
        this.appId = appId;
    }

    public void a(h listener) {
        this.listener = listener;
    }

    public void b(i request) {
        // the stand-in's answer does not depend on the request
    }

    public void a(i request) {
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
        if (appId != null && appId.length() > 0) {
            listener.onAdRequestCompleted(this);
        } else {
            listener.onAdRequestFailed(this, k.INVALID_APP_ID);
        }
    }
}
