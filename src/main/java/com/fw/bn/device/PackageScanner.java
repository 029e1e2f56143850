/*
 * Reads the package manager to report installed packages. It builds a comma-joined list of the
 * packages not flagged as system apps, or checks whether one named package is present. Both
 * methods are static, so the singleton instance holds no state and is not needed to call them.
 */
package com.fw.bn.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public final class PackageScanner {

    private static PackageScanner instance = null;

    private PackageScanner() {
    }

    /**
     * Creates the instance lazily, without synchronization.
     */
    public static PackageScanner getInstance() {
        if (instance == null) {
            instance = new PackageScanner();
        }
        return instance;
    }

    // Lists only non-system packages; includeApp is not consulted.
    public static String getUserPackageNames(Context context, boolean includeApp) {
        StringBuffer sb = new StringBuffer();
        PackageManager pkgMgr = context.getPackageManager();
        List<PackageInfo> apps = pkgMgr.getInstalledPackages(0);
        for (int i = 0; i < apps.size(); i++) {
            PackageInfo pinfo = apps.get(i);
            // Tests the FLAG_SYSTEM bit of the application flags; packages with the bit set are
            // left out.
            boolean isSystemApp = ((pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            if (!isSystemApp) {
                // Every name gets a leading comma, and the substring(1) below removes the first
                // one: a.b and c.d give ",a.b,c.d", which becomes "a.b,c.d". With no non-system
                // package the buffer is empty, and substring(1) throws
                // StringIndexOutOfBoundsException.
                sb.append(",");
                sb.append(pinfo.packageName);
            }
        }
        return sb.toString().substring(1);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        // Names that StringUtils.isEmpty rejects return false without a lookup.
        if (!StringUtils.isEmpty(packageName)) {
            try {
                // An unknown package makes getPackageInfo throw NameNotFoundException, which
                // becomes false. The result object itself is discarded.
                context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        return installed;
    }
}
