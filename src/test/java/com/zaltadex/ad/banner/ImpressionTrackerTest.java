/*
 * Feeds the shared ImpressionTracker made-up impressions and outcomes, then checks which networks
 * RevokeCalcTask revokes and how it trims the impression list.
 */
package com.zaltadex.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltadex.ad.banner.model.HitCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImpressionTrackerTest {

	private final ImpressionTracker tracker = ImpressionTracker.getInstance();

	/**
	 * Each impression records a failure, and the first `successes` of them also record a success,
	 * so show("five-three", 5, 3) leaves 5 impressions, 3 successes and 5 failures.
	 */
	private void show(String uuid, int impressions, int successes) {
		for (int i = 0; i < impressions; i++) {
			tracker.addImpression(uuid);
			if (i < successes) {
				tracker.recordEvent(uuid, ImpressionTracker.succeededKey);
			}
			tracker.recordEvent(uuid, ImpressionTracker.failedKey);
		}
	}

	@Test
	public void atLeastFiveImpressionsAndAtMostThreeSuccessesRevoke() {
		show("five-three", 5, 3);
		show("six-four", 6, 4);
		// With only four impressions it stays allowed, even with no successes.
		show("four-none", 4, 0);
		new RevokeCalcTask(tracker).calcRevokeList();
		assertTrue(tracker.isRevoked("five-three"));
		assertFalse(tracker.isRevoked("six-four"));
		assertFalse(tracker.isRevoked("four-none"));

		// The list is rebuilt: successes recorded since then take a network off it.
		tracker.recordEvent("five-three", ImpressionTracker.succeededKey);
		new RevokeCalcTask(tracker).calcRevokeList();
		assertFalse(tracker.isRevoked("five-three"));
	}

	@Test
	public void trimKeepsTheNewest200() {
		show("old", 30, 0);
		show("new", 200, 0);
		// 230 impressions go in, and the 30 oldest, all "old", are the ones dropped.
		new RevokeCalcTask(tracker).trimImpressions();
		assertEquals(200, tracker.impressions.size());
		for (Object entry : tracker.impressions) {
			assertEquals("new", ((HitCounter) entry).name);
		}
	}
}
