/*
 * Stand-in for the SmartMad ad network's SDK (not the real SDK): a plain view that, once a listener
 * is set, answers on the main looper half a second later, once: an ad when SMAdManager has an
 * application id and the view an ad space id, else a failure. A listener set to null by then hears
 * nothing.
 */
package cn.smartmad.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SMAdBannerView extends View {
    private final String adSpaceId;
    private SMAdBannerListener listener;

    public SMAdBannerView(Activity activity, String adSpaceId, int animation) {
        super(activity);
        this.adSpaceId = adSpaceId;
    }

    public void setSMAdBannerListener(SMAdBannerListener listener) {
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
        String appId = SMAdManager.applicationId;
        if (appId != null && appId.length() > 0 && adSpaceId != null && adSpaceId.length() > 0) {
            listener.onReceivedAd(this);
        } else {
            listener.onFailedToReceiveAd(this, SMRequestEventCode.NO_AD);
        }
    }
}
