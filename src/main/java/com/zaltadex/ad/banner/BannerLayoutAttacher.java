/*
 * Creates a fresh AdWhirlLayout for the activity and adds it to the given root layout, full width
 * and as tall as its content.
 */
package com.zaltadex.ad.banner;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class BannerLayoutAttacher {

	public static synchronized void addBannerView(Activity activity, RelativeLayout rootLayout, LinearLayout adLayout) {
		// With a null root nothing is created or added.
		if (rootLayout != null) {
			AdWhirlLayout adWhirlLayout;
			adWhirlLayout = new AdWhirlLayout(activity);
			rootLayout.addView(adWhirlLayout, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
	}

}
