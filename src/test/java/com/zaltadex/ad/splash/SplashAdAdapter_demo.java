package com.zaltadex.ad.splash;

import android.app.Activity;

import com.zaltadex.ad.banner.model.Ration;

/**
 * A splash adapter for the lookup test: the project itself has none.
 */
public class SplashAdAdapter_demo {
	public SplashAdAdapter_demo(Activity activity, Ration ration) {
	}
}
