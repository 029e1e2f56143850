package com.zaltadex.ad.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.zaltadex.ad.banner.BannerLayoutAttacher;

/**
 * The README's example: an app's activity that shows the banner.
 */
public class ExampleActivity extends Activity {
	RelativeLayout root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = new RelativeLayout(this);
		setContentView(root);
		BannerLayoutAttacher.addBannerView(this, root, null);
	}
}
