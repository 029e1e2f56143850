package com.zaltadex.ad.util;

import android.util.Log;

/**
 * Log helper over android.util.Log; the tag is the simple name of the caller's class, or of the
 * class given as the caller.
 */
public class Logger {

	private static String tag(Object caller) {
		Class clazz = (caller instanceof Class) ? (Class) caller : caller.getClass();
		return clazz.getSimpleName();
	}

	public static void log(Object caller, String message) {
		Log.v(tag(caller), message);
	}

	public static void debug(Object caller, String message) {
		Log.d(tag(caller), message);
	}

	public static void info(Object caller, String message) {
		Log.i(tag(caller), message);
	}

	public static void warn(Object caller, String message) {
		Log.w(tag(caller), message);
	}

	public static void error(Object caller, String message, Throwable throwable) {
		Log.e(tag(caller), message, throwable);
	}
}
