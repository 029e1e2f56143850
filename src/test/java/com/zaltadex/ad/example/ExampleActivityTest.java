package com.zaltadex.ad.example;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zaltadex.ad.TestConfigs;
import com.zaltadex.ad.banner.AdWhirlLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the example under Robolectric and prints which network's view the banner holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

	private static View shownAd(AdWhirlLayout banner) {
		return ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void bannerShowsANetworksViewAndRotates() throws Exception {
		// A first run: no saved config, and no config or picker from another test.
		TestConfigs.start(RuntimeEnvironment.getApplication(), null, null);
		ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
		AdWhirlLayout banner = (AdWhirlLayout) activity.root.getChildAt(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View first = shownAd(banner);
		System.out.println("The banner shows " + first.getClass().getName());

		// The network answered with success: its view stays until the style's refreshSeconds
		// (30 in adconfig_v2.json) have passed, then the next pick replaces it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertSame(first, shownAd(banner));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View next = shownAd(banner);
		System.out.println("Then it shows " + next.getClass().getName());
		assertNotSame(first.getParent(), next.getParent());
	}
}
