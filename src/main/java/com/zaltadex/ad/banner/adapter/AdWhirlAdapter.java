package com.zaltadex.ad.banner.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltadex.ad.banner.AddViewTask;
import com.zaltadex.ad.banner.AdWhirlLayout;
import com.zaltadex.ad.banner.ImpressionTracker;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

/**
 * Base of the network adapters: network "Foo" is served by class AdAdapter_Foo in this package.
 * Each adapter serves one request, which reports success or failure once.
 */
public abstract class AdWhirlAdapter {

    /**
     * A request with no result within this time counts as failed.
     */
    private static final long AD_TIMEOUT_MILLIS = 15000L;

    protected final WeakReference<AdWhirlLayout> adWhirlLayoutReference;
    protected Ration ration;
    private boolean reported = false;

    public AdWhirlAdapter(AdWhirlLayout adWhirlLayout, Ration ration) {
        this.adWhirlLayoutReference = new WeakReference<AdWhirlLayout>(adWhirlLayout);
        this.ration = ration;
    }

    private static Constructor findConstructor(String networkName) {
        String adapterClassname = AdWhirlAdapter.class.getPackage().getName() + ".AdAdapter_" + networkName;
        try {
            return Class.forName(adapterClassname).getConstructor(AdWhirlLayout.class, Ration.class);
        } catch (ClassNotFoundException e) {
            // no adapter for this network
        } catch (NoSuchMethodException e) {
            // adapter lacks the expected constructor
        }
        return null;
    }

    public static boolean isValidAdapter(String networkName) {
        return findConstructor(networkName) != null;
    }

    /**
     * Makes the adapter of the ration's network, or null when it cannot be made.
     */
    public static AdWhirlAdapter getAdapter(AdWhirlLayout adWhirlLayout, Ration ration) {
        Constructor ctor = findConstructor(ration.id);
        try {
            return ctor == null ? null : (AdWhirlAdapter) ctor.newInstance(adWhirlLayout, ration);
        } catch (Exception e) {
            Logger.error(AdWhirlAdapter.class, "cannot make the adapter of " + ration.id, e);
            return null;
        }
    }

    public abstract void onAdapterHandle();

    /**
     * Called when the layout shows the next ad; a destroyed adapter no longer reaches the layout.
     */
    public void onAdapterDestroy() {
        adWhirlLayoutReference.clear();
    }

    protected Activity getAdActivity() {
        AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
        return adWhirlLayout == null ? null : adWhirlLayout.activityReference.get();
    }

    /**
     * Shows the view in a new container of the layout, and fails the request if no result comes
     * within AD_TIMEOUT_MILLIS.
     */
    protected void showAdWithTimeout(View view) {
        AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
        if (adWhirlLayout == null) {
            return;
        }
        RelativeLayout container = new RelativeLayout(adWhirlLayout.getContext());
        container.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        adWhirlLayout.handler.post(new AddViewTask(adWhirlLayout, container));
        adWhirlLayout.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!reported) {
                    Logger.log(AdWhirlAdapter.this, "timeout");
                    onAdFailed();
                }
            }
        }, AD_TIMEOUT_MILLIS);
    }

    /**
     * Records the success and asks for the next ad after the style's refreshSeconds.
     */
    protected void onAdSuccess() {
        if (reported) {
            return;
        }
        reported = true;
        ImpressionTracker.getInstance().recordEvent(ration.id, ImpressionTracker.succeededKey);
        AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
        if (adWhirlLayout != null) {
            adWhirlLayout.scheduleReload(adWhirlLayout.getBannerStyle().refreshSeconds * 1000L);
        }
    }

    /**
     * Records the failure and asks for another ad at once.
     */
    protected void onAdFailed() {
        if (reported) {
            return;
        }
        reported = true;
        ImpressionTracker.getInstance().recordEvent(ration.id, ImpressionTracker.failedKey);
        AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
        if (adWhirlLayout != null) {
            adWhirlLayout.scheduleReload(0);
        }
    }
}
