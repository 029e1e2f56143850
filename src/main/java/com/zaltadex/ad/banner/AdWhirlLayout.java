package com.zaltadex.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaltadex.ad.banner.adapter.AdWhirlAdapter;
import com.zaltadex.ad.banner.model.AdSettings;
import com.zaltadex.ad.banner.model.BannerStyle;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.config.AdConfigManager;
import com.zaltadex.ad.config.AdPicker;
import com.zaltadex.ad.util.Logger;

import java.lang.ref.WeakReference;

/**
 * The banner view: it picks a network from the banner config, lets that network's adapter show
 * its view, and picks again after a failure or after the style's refreshSeconds.
 */
public class AdWhirlLayout extends RelativeLayout {

	public final WeakReference<Activity> activityReference;

	/**
	 * Runs the layout's steps: its tasks, the adapters' timeouts and the rotation.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	public AdManager adManager;
	public boolean adEnabled = true;
	public boolean adActive = true;

	private Ration nextRation;
	private AdWhirlAdapter currentAdapter;
	private AdWhirlAdapter shownAdapter;

	public AdWhirlLayout(Activity activity) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
		handler.post(new InitAdTask(this));
	}

	private AdSettings getBannerConfig() {
		return AdConfigManager.getInstance(new WeakReference(getContext().getApplicationContext()))
				.getBannerConfig();
	}

	public BannerStyle getBannerStyle() {
		return getBannerConfig().style;
	}

	/**
	 * Picks the next network and requests its ad; with none to pick, tries again later.
	 */
	public void reloadAd() {
		Activity activity = activityReference.get();
		if (activity == null) {
			return;
		}
		AdSettings config = getBannerConfig();
		nextRation = AdPicker.getInstance(activity).pickRation(config.rations);
		if (nextRation == null) {
			Logger.info(this, "no ration yet");
			scheduleReload(config.style.refreshSeconds * 1000L);
			return;
		}
		ImpressionTracker.getInstance().addImpression(nextRation.id);
		handler.post(new RequestAdTask(this));
	}

	public void scheduleReload(long delayMillis) {
		handler.postDelayed(new ReloadAdTask(this), delayMillis);
	}

	public void requestAd() {
		Logger.info(this, "requesting ad of " + nextRation.id);
		currentAdapter = AdWhirlAdapter.getAdapter(this, nextRation);
		if (currentAdapter == null) {
			scheduleReload(getBannerStyle().refreshSeconds * 1000L);
			return;
		}
		currentAdapter.onAdapterHandle();
	}

	/**
	 * Shows the container in place of the previous ad, whose adapter is then destroyed.
	 */
	public void addAdView(ViewGroup container) {
		removeAllViews();
		addView(container, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		if (shownAdapter != null && shownAdapter != currentAdapter) {
			shownAdapter.onAdapterDestroy();
		}
		shownAdapter = currentAdapter;
	}
}
