/*
 * Checks that DeviceUtil caches the screen density in a static field and formats bytes as hex, and
 * that AdManager derives its device id and locale from the device.
 */
package com.zaltadex.ad.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

	@Test
	@Config(qualifiers = "xhdpi")
	public void densityIsCachedAndOneForAnOldTargetSdk() throws Exception {
		Field density = DeviceUtil.class.getDeclaredField("density");
		density.setAccessible(true);
		// Writing -1 to the static cache makes the next getDensity call recompute, as the last
		// assertion shows.
		density.set(null, -1);
		Activity activity = Robolectric.setupActivity(Activity.class);
		assertEquals(2.0, DeviceUtil.getDensity(activity), 0);

		activity.getApplicationInfo().targetSdkVersion = 3;
		// Still 2.0 because the cached value is returned, so the new target SDK has no effect yet.
		assertEquals(2.0, DeviceUtil.getDensity(activity), 0);
		density.set(null, -1);
		assertEquals(1.0, DeviceUtil.getDensity(activity), 0);
	}

	@Test
	public void hexAndTheManagersHashedIdAndLocale() throws Exception {
		// Each byte becomes two lowercase digits, zero-padded and unsigned: 0x0f gives "0f" and -1
		// gives "ff".
		assertEquals("a50f00ff", DeviceUtil.toHex(new byte[] { (byte) 0xa5, 0x0f, 0, -1 }));
		Activity activity = Robolectric.setupActivity(Activity.class);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "1f2e3d4c");
		AdManager manager = new AdManager(new WeakReference(activity.getApplicationContext()));
		// The MD5 of ANDROID_ID followed by "AdWhirl" gives 16 bytes, hence the 32 hex digits
		// checked below.
		byte[] digest = MessageDigest.getInstance("MD5").digest("1f2e3d4cAdWhirl".getBytes());
		assertEquals(DeviceUtil.toHex(digest), manager.deviceId);
		assertEquals(32, manager.deviceId.length());
		assertEquals(Locale.getDefault().toString(), manager.locale);
	}
}
