/*
 * Robolectric tests of DeviceInfo, DeviceInfoLite and PackageScanner against shadowed telephony,
 * Wi-Fi and package services on a fixed test screen. setIds rewrites the shadowed IMEI and MAC
 * between calls, and the assertions show that each getter reads them anew when called rather than
 * keeping an earlier answer. The expected SDK string "35" holds only while the runner emulates
 * that API level.
 */
package com.fw.bn.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fw.bn.config.DisplayConfig;
import com.fw.bn.model.ScreenSize;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * At mdpi one dp is one pixel, so this screen measures 320 by 480 pixels, the sizes that the tests
 * expect whenever no preset applies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class DeviceInfoTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Puts the IMEI into the telephony shadow and installs a new WifiInfo carrying the MAC and a
	 * fixed BSSID, replacing whatever an earlier call set.
	 */
	private void setIds(String deviceId, String mac) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress(mac);
		shadowOf(wifiInfo).setBSSID("00:11:22:33:44:55");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
	}

	@Test
	public void deviceInfoReadsTheDevice() {
		assertEquals(Build.MANUFACTURER, DeviceInfo.getManufacturer());
		assertEquals(Build.MODEL, DeviceInfo.getModel());
		assertEquals("35", DeviceInfo.getSdkVersion());
		assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsVersion());
		ScreenSize size = DeviceInfo.getDisplayMetrics(app);
		assertEquals(320, size.getWidth());
		assertEquals(480, size.getHeight());
	}

	@Test
	public void deviceIdFallsBackToTheMacThenToASavedId() {
		// A non-empty IMEI is returned as it is; an empty IMEI falls through to the MAC address.
		setIds("imei-1", "aa:bb:cc:dd:ee:ff");
		assertEquals("imei-1", DeviceInfo.getDeviceId(app));
		setIds("", "aa:bb:cc:dd:ee:ff");
		assertEquals("aa:bb:cc:dd:ee:ff", DeviceInfo.getDeviceId(app));

		// With no IMEI and an empty MAC, the id is generated once, saved in the SAVE_IMEI
		// preferences under UDID, and that saved value is returned on the next call.
		setIds(null, "");
		String generated = DeviceInfo.getDeviceId(app);
		assertTrue(generated.matches("\\d{13}[a-zA-Z0-9]{3}"));
		assertEquals(generated, app.getSharedPreferences("SAVE_IMEI", 0).getString("UDID", null));
		assertEquals(generated, DeviceInfo.getDeviceId(app));
	}

	@Test
	public void deviceInfoLiteReadsTheDevice() {
		// DeviceInfoLite takes the same order: an empty IMEI gives the MAC, and a later non-empty
		// IMEI wins over it.
		setIds("", "aa:bb:cc:dd:ee:ff");
		assertEquals(Build.MANUFACTURER, DeviceInfoLite.getManufacturer());
		assertEquals("35", DeviceInfoLite.getSdkVersion());
		assertEquals("aa:bb:cc:dd:ee:ff", DeviceInfoLite.getDeviceId(app));
		assertEquals("aa:bb:cc:dd:ee:ff", DeviceInfoLite.getMacAddress(app));
		assertEquals("00:11:22:33:44:55", DeviceInfoLite.getBssid(app));
		setIds("imei-2", "aa:bb:cc:dd:ee:ff");
		assertEquals("imei-2", DeviceInfoLite.getDeviceId(app));
	}

	@Test
	public void screenSizeIsThePresetOnlyWhenBothArePositive() {
		// The preset applies only when both sizes are positive: 720 by 1280 is returned, but after
		// the height drops to 0 the display is measured again. The width is set back to 0 before
		// any assertion, so both statics are 0 for later tests even when an assertion fails.
		DisplayConfig.screenWidth = 720;
		DisplayConfig.screenHeight = 1280;
		ScreenSize preset = DeviceInfoLite.getScreenSize(app);
		DisplayConfig.screenHeight = 0;
		ScreenSize measured = DeviceInfoLite.getScreenSize(app);
		DisplayConfig.screenWidth = 0;
		assertEquals(720, preset.getWidth());
		assertEquals(1280, preset.getHeight());
		assertEquals(320, measured.getWidth());
		assertEquals(480, measured.getHeight());
	}

	@Test
	public void packageScannerListsUserPackagesAndFindsInstalledOnes() {
		// A package without FLAG_SYSTEM is listed among the comma-separated names and a system
		// package is not, yet both count as installed; a missing name and the empty name do not.
		PackageInfo user = new PackageInfo();
		user.packageName = "com.example.user";
		user.applicationInfo = new ApplicationInfo();
		PackageInfo system = new PackageInfo();
		system.packageName = "com.example.system";
		system.applicationInfo = new ApplicationInfo();
		system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		shadowOf(app.getPackageManager()).installPackage(user);
		shadowOf(app.getPackageManager()).installPackage(system);

		List<String> names = Arrays.asList(PackageScanner.getUserPackageNames(app, true).split(","));
		assertTrue(names.contains("com.example.user"));
		assertFalse(names.contains("com.example.system"));
		assertTrue(PackageScanner.isPackageInstalled(app, "com.example.system"));
		assertFalse(PackageScanner.isPackageInstalled(app, "com.example.missing"));
		assertFalse(PackageScanner.isPackageInstalled(app, ""));
	}
}
