/*
 * Stand-in for the Baidu ad network's SDK (not the real SDK): a plain view that, each time a
 * listener is set, answers on the main looper half a second later, once: an ad when an app SID and
 * secret were set, else a failure. A listener set to null by then hears nothing.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private static String appSid;
    private static String appSec;
    private AdViewListener listener;

    public AdView(Activity activity) {
        super(activity);
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static void setAppSec(Context context, String sec) {
        appSec = sec;
    }

    public void setListener(AdViewListener listener) {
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
        if (appSid != null && appSid.length() > 0 && appSec != null && appSec.length() > 0) {
            listener.onAdReady(this);
        } else {
            listener.onAdFailed("no app sid or secret");
        }
    }
}
