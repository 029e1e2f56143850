/*
 * Tests AdPicker's choice among rations: the empty cases, weighting, the channel's own network
 * early in the app's life, and the weight of a revoked network. Each picker is built after the
 * singletons are reset, with the first-run time AppInfo reads set in the past.
 */
package com.zaltadex.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.zaltadex.ad.TestConfigs;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.config.AdPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPickerTest {

	private static Ration ration(String id, double weight) {
		Ration ration = new Ration();
		ration.id = id;
		ration.weight = weight;
		return ration;
	}

	/**
	 * Writes the first-run time firstRunAgo milliseconds before now under the preference names
	 * AppInfo uses, so the picker sees the app as that old.
	 */
	private static AdPicker picker(String channel, long firstRunAgo) throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		TestConfigs.start(activity, null, channel);
		activity.getSharedPreferences("zaltadex_app_info", 0).edit()
				.putLong("first_run_time", System.currentTimeMillis() - firstRunAgo).commit();
		return AdPicker.getInstance(activity);
	}

	@Test
	public void picksNoneOneOrByWeight() throws Exception {
		AdPicker picker = picker(null, 0);
		// Null and empty lists give null, and a single ration is returned even though its weight
		// is 0.
		assertNull(picker.pickRation(null));
		assertNull(picker.pickRation(new ArrayList()));
		Ration only = ration("gdt", 0);
		assertSame(only, picker.pickRation(Arrays.asList(only)));

		// Twenty picks of gdt in a row show that a weight of 0 is never chosen while another
		// ration has weight.
		List rations = Arrays.asList(ration("adwo40", 0), ration("gdt", 10));
		for (int i = 0; i < 20; i++) {
			assertEquals("gdt", picker.pickRation(rations).id);
		}
	}

	@Test
	public void theChannelsNetworkWinsInTheFirstHourOnly() throws Exception {
		// The "anzhi" channel brings anzhibanner2 up despite its weight of 0 when the first run
		// was one minute ago, but not two hours later; the "gfan" channel never does.
		List rations = Arrays.asList(ration("gdt", 10), ration("anzhibanner2", 0));
		assertEquals("anzhibanner2", picker("anzhi", 60000L).pickRation(rations).id);
		assertEquals("gdt", picker("anzhi", 2 * 3600000L).pickRation(rations).id);
		assertEquals("gdt", picker("gfan", 60000L).pickRation(rations).id);
	}

	@Test
	public void aRevokedNetworkWeighsOne() throws Exception {
		// ImpressionTracker is a singleton that no test resets, so these five impressions add to
		// any counted earlier.
		ImpressionTracker tracker = ImpressionTracker.getInstance();
		for (int i = 0; i < 5; i++) {
			tracker.addImpression("revoked-net");
		}
		new RevokeCalcTask(tracker).calcRevokeList();
		AdPicker picker = picker(null, 0);
		// After the revoke list is computed, revoked-net weighs 1 instead of 50, while gdt keeps
		// its 50.
		assertEquals(1.0, picker.getWeight(ration("revoked-net", 50)), 0);
		assertEquals(50.0, picker.getWeight(ration("gdt", 50)), 0);
	}
}
