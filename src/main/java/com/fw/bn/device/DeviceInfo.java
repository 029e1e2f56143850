/*
 * Static readers of build and device properties; most return a default when the read throws.
 * getDeviceId builds an identifier through a chain of fallbacks: the telephony device id, then
 * the Wi-Fi MAC, then a value stored in the "SAVE_IMEI" preferences under "UDID". When no value is
 * stored yet, it generates one and saves it, so later calls return the same value.
 * getDisplayMetrics has no guard, so its failures reach the caller.
 */
package com.fw.bn.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fw.bn.model.ScreenSize;

public final class DeviceInfo {

    public static String getManufacturer() {
        // Starts empty, so the isEmpty check below always passes; a throw leaves "".
        String manufacturer = "";

        try {
            if (StringUtils.isEmpty(manufacturer)) {
                manufacturer = Build.MANUFACTURER;
            }
        } catch (Exception e) {
            ;
        }

        return manufacturer;
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;

        try {
            // A throw here, such as a SecurityException when the phone-state permission is
            // missing, leaves deviceId null so the fallbacks run.
            deviceId = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
        } catch (Exception e) {
            ;
        }

        if (StringUtils.isEmpty(deviceId)) {
            deviceId = getMacAddress(context);
        }

        // Reached only when both the telephony id and the MAC were empty.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = context.getSharedPreferences("SAVE_IMEI", Context.MODE_PRIVATE).getString(
                    "UDID", null);
            if (StringUtils.isEmpty(deviceId)) {
                // The generated id is the current epoch milliseconds followed by
                // StringUtils.randomString(3). commit writes it synchronously, so later calls read
                // it back instead of generating a new one.
                deviceId = new StringBuilder()
                        .append(System.currentTimeMillis())
                        .append(StringUtils.randomString(3)).toString();
                context.getSharedPreferences("SAVE_IMEI", Context.MODE_PRIVATE).edit()
                        .putString("UDID", deviceId).commit();
            }
        }
        return deviceId;
    }

    public static ScreenSize getDisplayMetrics(Context context) {
        ScreenSize size = new ScreenSize();

        // getMetrics fills dm in place with the default display's size in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        size.setWidth(dm.widthPixels);
        size.setHeight(dm.heightPixels);

        return size;
    }

    public static String getModel() {
        String model = "";

        try {
            if (StringUtils.isEmpty(model)) {
                model = Build.MODEL;
            }
        } catch (Exception e) {

        }

        return model;
    }

    public static String getSdkVersion() {
        String sdkVersion = "";

        try {
            // Build.VERSION.SDK holds the API level as a string.
            sdkVersion = Build.VERSION.SDK;
        } catch (Exception e) {

        }

        return sdkVersion;
    }

    private static String getMacAddress(Context context) {
        String mac = null;
        try {
            // A throw leaves mac null, which sends getDeviceId on to the stored id.
            mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress();
        } catch (Exception e) {}
        return mac;
    }

    public static String getOsVersion() {
        String osVersion = "";

        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
           ;
        }

        return osVersion;
    }
}
