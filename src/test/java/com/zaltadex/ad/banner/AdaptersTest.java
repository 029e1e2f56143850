/*
 * Each test builds an AdWhirlLayout over a config that names one network, runs the main looper for
 * a set time, and then checks the views shown or the ImpressionTracker counts. The tracker is
 * never reset, so most checks compare counts taken before and after. The "silent" checks, though,
 * expect exact counts.
 */
package com.zaltadex.ad.banner;

import static com.zaltadex.ad.TestConfigs.config;
import static com.zaltadex.ad.TestConfigs.ration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zaltadex.ad.TestConfigs;
import com.zaltadex.ad.banner.adapter.AdAdapter_anzhibanner2;
import com.zaltadex.ad.banner.model.HitCounter;
import com.zaltadex.ad.banner.model.Ration;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each network's adapter on its stand-in, picked by the layout from a config that names it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	/**
	 * Each row pairs a network's nname with the class name of the view its adapter places in the
	 * layout.
	 */
	private static final String[][] NETWORKS = {
			{ "adwo40", "com.zkmm.adsdk.ZKMMAdView" },
			{ "anzhibanner2", "com.fw.bn.AdBanner" },
			{ "baidu34", "com.baidu.mobads.AdView" },
			{ "gdt", "com.qq.e.ads.banner.BannerView" },
			{ "inmobi362", "com.inmobi.androidsdk.IMAdView" },
			{ "smartmad302", "cn.smartmad.ads.android.SMAdBannerView" } };

	/**
	 * The config has a cycle_time of 30, one ration of weight 10 with the key as both key and
	 * key2, and no channel. Idling one second runs the InitAdTask posted by the constructor and
	 * the request that follows, which is well short of the 15-second adapter timeout.
	 */
	private AdWhirlLayout bannerOf(String nname, String key) throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		TestConfigs.start(activity, config(30, ration(nname, 10, key, key)), null);
		AdWhirlLayout layout = new AdWhirlLayout(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return layout;
	}

	/**
	 * The layout's only child is the container passed to addAdView, and the container's first
	 * child is the network's view.
	 */
	private static View adViewOf(AdWhirlLayout layout) {
		return ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Sums the given key's count over every HitCounter carrying the name.
	 */
	private static int count(String nname, short key) {
		int count = 0;
		for (Object entry : ImpressionTracker.getInstance().impressions) {
			if (((HitCounter) entry).name.equals(nname)) {
				count += ((HitCounter) entry).getCount(key);
			}
		}
		return count;
	}

	@Test
	public void withAKeyEachNetworkShowsItsView() throws Exception {
		for (String[] network : NETWORKS) {
			AdWhirlLayout layout = bannerOf(network[0], "key-" + network[0]);
			assertEquals(network[1], adViewOf(layout).getClass().getName());
			// addAdView removes all views before adding, so only one container remains.
			assertEquals(1, layout.getChildCount());
		}
	}

	@Test
	public void withAnEmptyKeyEachNetworkFailsAndAnotherRequestFollows() throws Exception {
		for (String[] network : NETWORKS) {
			int impressions = count(network[0], ImpressionTracker.impressionKey);
			int failures = count(network[0], ImpressionTracker.failedKey);
			// An empty key makes the adapter fail. onAdFailed schedules a reload with no delay,
			// and since the config holds only this ration it is picked again, which counts a
			// second impression.
			bannerOf(network[0], "");
			assertTrue(network[0], count(network[0], ImpressionTracker.failedKey) > failures);
			assertTrue(network[0], count(network[0], ImpressionTracker.impressionKey) >= impressions + 2);
		}
	}

	@Test
	public void aNetworkThatDoesNotAnswerFailsAfterTheTimeout() throws Exception {
		// Within the first second the ad is requested and its view shown, which starts the
		// 15-second timeout. At 14 seconds nothing has failed; by 16 seconds the timeout has
		// failed the request and the immediate reload has counted the second impression.
		bannerOf("silent", "key");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		assertEquals(1, count("silent", ImpressionTracker.impressionKey));
		assertEquals(0, count("silent", ImpressionTracker.failedKey));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, count("silent", ImpressionTracker.failedKey));
		assertEquals(2, count("silent", ImpressionTracker.impressionKey));
	}

	@Test
	public void eachBaiduBannerMakesItsViewInItsOwnActivity() throws Exception {
		AdWhirlLayout first = bannerOf("baidu34", "key");
		AdWhirlLayout second = bannerOf("baidu34", "key");
		// Each layout's view must be built with that layout's own activity, even once a second
		// baidu layout exists.
		assertSame(second.activityReference.get(), adViewOf(second).getContext());
		assertSame(first.activityReference.get(), adViewOf(first).getContext());
	}

	@Test
	public void theNextAdHidesTheGdtView() throws Exception {
		AdWhirlLayout layout = bannerOf("gdt", "key");
		View view = adViewOf(layout);
		// Thirty more seconds reach the reload that the success scheduled, after which the first
		// gdt view must be hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(View.GONE, view.getVisibility());
	}

	@Test
	public void anAnzhiAnswerAfterItsAdapterIsDestroyedIsDropped() throws Exception {
		// The adapter is made directly with an empty Ration and destroyed before the looper runs.
		// The test has no assertion and passes as long as the late answer throws nothing.
		AdAdapter_anzhibanner2 adapter = new AdAdapter_anzhibanner2(bannerOf("anzhibanner2", "key"), new Ration());
		adapter.onAdapterHandle();
		adapter.onAdapterDestroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
