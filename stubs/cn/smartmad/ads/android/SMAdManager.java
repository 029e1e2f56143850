/* Stand-in for the SmartMad ad network's SDK (not the real SDK): the settings its banner views read. */
package cn.smartmad.ads.android;

import android.content.Context;

public class SMAdManager {
    static String applicationId;

    public static void setApplicationId(Context context, String id) {
        applicationId = id;
    }

    public static void setAdRefreshInterval(int seconds) {
        // the stand-in answers once and does not refresh
    }

    public static void enableAdPrecache(Context context, String adSpaceId, int count) {
        // the stand-in keeps no ads in advance
    }
}
