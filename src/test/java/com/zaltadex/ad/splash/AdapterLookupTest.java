/*
 * Checks which network names each adapter lookup accepts; the same name can be valid for banners
 * but not for splash, push or wall ads.
 */
package com.zaltadex.ad.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltadex.ad.banner.adapter.AdWhirlAdapter;
import com.zaltadex.ad.push.PushAdAdapter;
import com.zaltadex.ad.wall.WallAdAdapter;

import org.junit.Test;

public class AdapterLookupTest {

	@Test
	public void adaptersAreFoundByNetworkName() {
		// "demo" matches the SplashAdAdapter_demo class in this package.
		assertTrue(SplashAdapterLoader.isAdapterAvailable("demo"));
		assertFalse(SplashAdapterLoader.isAdapterAvailable("gdt"));
		assertTrue(AdWhirlAdapter.isValidAdapter("gdt"));
		assertTrue(AdWhirlAdapter.isValidAdapter("smartmad302"));
		assertFalse(AdWhirlAdapter.isValidAdapter("admob"));
		assertFalse(PushAdAdapter.isValidAdapter("gdt"));
		assertFalse(WallAdAdapter.isValidAdapter("gdt"));
	}
}
