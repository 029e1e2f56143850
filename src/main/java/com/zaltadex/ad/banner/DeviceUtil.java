/*
 * Static helpers: a screen density cached once per process, and lowercase hex encoding of byte
 * arrays such as digests.
 */
package com.zaltadex.ad.banner;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

public class DeviceUtil {
	/**
	 * Minus one means the density has not been read yet; after the first call the cached value is
	 * returned for every activity.
	 */
	private static double density = -1;

	public static double getDensity(Activity activity) {
		if (density == -1) {
			try {
				ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
				// Apps targeting SDK levels below 4 get a density of 1, as does any failure while
				// reading it.
				if (ai.targetSdkVersion < 4)
					density = 1;
				else {
					DisplayMetrics metrics = new DisplayMetrics();
					activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
					density = metrics.density;
				}
			} catch (Exception e) {
				density = 1;
			}
		}
		return density;
	}

	public static String toHex(byte hash[]) {
		StringBuffer buf = new StringBuffer();

		// Emit the high nibble, then the low nibble, of each byte:
		for (int x = 0, i, j; x < hash.length; x++) {
			i = hash[x];
			// The unsigned shift plus mask drops sign extension, so byte -1 gives nibbles 15 and
			// 15, written "ff"; byte 60 gives "3c".
			j = (i >>> 4) & 0xf;

			for (int y = 0; y < 2; y++) {
				if (j >= 0 && j <= 9)
					buf.append((char)(j + '0'));
				else
					buf.append((char)((j - 10) + 'a'));

				// The second pass switches to the low nibble, so each byte yields exactly two
				// characters.
				j = i & 0xf;
			}
		}

		return buf.toString();
	}
}
