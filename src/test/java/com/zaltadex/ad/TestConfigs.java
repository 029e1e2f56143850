package com.zaltadex.ad;

import android.content.Context;
import android.os.Bundle;

import com.zaltadex.ad.config.AdConfigManager;
import com.zaltadex.ad.config.AdPicker;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Banner configs for tests, and a fresh start of the config and picker singletons.
 */
public class TestConfigs {

	public static String ration(String nname, int weight, String key, String key2) {
		return "{\"nname\":\"" + nname + "\",\"weight\":" + weight + ",\"key\":\"" + key + "\",\"key2\":\"" + key2 + "\"}";
	}

	public static String config(int cycleTime, String... rations) {
		return "{\"extra\":{\"cycle_time\":" + cycleTime + ",\"location_on\":0,\"transition\":1,"
				+ "\"background_color_rgb\":{\"red\":10,\"green\":20,\"blue\":30,\"alpha\":1},"
				+ "\"text_color_rgb\":{\"red\":40,\"green\":50,\"blue\":60,\"alpha\":0}},"
				+ "\"banner_rations\":[" + String.join(",", rations) + "]}";
	}

	/**
	 * Saves the config as a fetched one, sets the app's channel, and drops the singletons that
	 * read them.
	 */
	public static void start(Context context, String savedConfig, String channel) throws Exception {
		context.getSharedPreferences(context.getPackageName(), 0).edit().putString("config_v2", savedConfig).commit();
		Bundle metaData = new Bundle();
		metaData.putString("UMENG_CHANNEL", channel);
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData = metaData;
		for (Class clazz : new Class[] { AdConfigManager.class, AdPicker.class }) {
			Field instance = clazz.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}
}
