package com.zaltadex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppInfo {

	private static final String PREFS_NAME = "zaltadex_app_info";
	private static final String FIRST_RUN_KEY = "first_run_time";

	/**
	 * The UMENG_CHANNEL meta-data of the app's manifest, or null when there is none.
	 */
	public static String getUmengChannel(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null && ai.metaData.get("UMENG_CHANNEL") != null) {
				return ai.metaData.get("UMENG_CHANNEL").toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}

	/**
	 * The time of the first call, saved so that later calls return it unchanged.
	 */
	public static long getFirstRunTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		long firstRunTime = prefs.getLong(FIRST_RUN_KEY, -1L);
		if (firstRunTime == -1L) {
			firstRunTime = System.currentTimeMillis();
			prefs.edit().putLong(FIRST_RUN_KEY, firstRunTime).commit();
		}
		return firstRunTime;
	}
}
