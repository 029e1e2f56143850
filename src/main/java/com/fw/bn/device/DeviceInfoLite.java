/*
 * Readers for the same kind of device properties as DeviceInfo. They use StringUtils, start from
 * "", and swallow every exception, so a failed read returns "". getDeviceId falls back only to
 * the Wi-Fi MAC and stores nothing, so its result can be empty or can change between calls.
 * getScreenSize prefers the dimensions already held in DisplayConfig and queries the window
 * manager only when those are unusable.
 */
package com.fw.bn.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fw.bn.config.DisplayConfig;
import com.fw.bn.model.ScreenSize;

public final class DeviceInfoLite
{

            /**
          * 获取制造商
              *
              * @return 返回制造商
              * */
                public static String getManufacturer()
                {
                       // The empty initial value makes the isEmpty check always pass.
                       String manufacturer = "";
                   try
                              {
                            if (StringUtils.isEmpty(manufacturer))
                                    {
                            manufacturer = Build.MANUFACTURER;
                                }
                          } catch (Exception e)
                           {

                          }

                return manufacturer;
               }



          /**
            * 获取设备号
               * @param context
               * @return 返回设备号
              * */
                public static String getDeviceId(Context context) {
                  String deviceId = "";
                
                    try {
                          // A throw keeps deviceId as "".
                          deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        } catch (Exception e) {
                           ;
                    }

                    // An empty device id falls through to the MAC. The device id's value is not
                    // saved anywhere.
                    return StringUtils.isEmpty(deviceId) ? getMacAddress(context) : deviceId;
             }
            
            /**
            * 获取SDK版本
                  *
                   * @return 返回SDK版本
             * */
              public static String getSdkVersion() {
                  String sdkVersion = "";

                    try {
                         sdkVersion = Build.VERSION.SDK;
                   } catch (Exception e)  {
                       ;
                  }

                 return sdkVersion;
              }

             /**
                * 获取MAC地址
                 *
                  * @param context
                  * @return 返回MAC地址
                     * */
                 public static String getMacAddress(Context context)             
                {
                  String mac = "";
                   try {
                         // A null returned by getMacAddress is passed back unchanged; only a
                         // throw keeps "".
                         mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                     } catch (Exception e) {
                        ;
                    }

                  return mac;
             }
            
             /**
                  * 获取WIFI BSSID
               *
                * @param context
                * @return 返回WIFI BSSID
                 * */
               public static String getBssid(Context context) {
                   String bssid = "";
                    try {
                      // Gives the BSSID of the current connection; a null from getBSSID, as when
                      // not connected, is returned as is.
                      bssid = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getBSSID();
                      } catch (Exception e) {
                         ;
                     }
             
                    return bssid;
              }

              /**
               * 返回屏幕分辨率，宽、高
                  */
                  public static ScreenSize getScreenSize(Context context) {
                     ScreenSize size = new ScreenSize();
                        // Both preset sizes must be positive. For example, width 720 with height 0
                        // falls through to measuring the display.
                        if ((DisplayConfig.screenWidth > 0)
                                      && (DisplayConfig.screenHeight > 0)) {
                            size.setWidth(DisplayConfig.screenWidth);
                            size.setHeight(DisplayConfig.screenHeight);
                                                    } else {
                            // If the query throws, the ScreenSize is returned as newly
                            // constructed, with no size set here.
                            try {
                                    DisplayMetrics dm = new DisplayMetrics();
                                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
                                    size.setWidth(dm.widthPixels);
                                   size.setHeight(dm.heightPixels);
                             } catch (Exception e) {
                                    
                                   
                              }
                       }
                         return size;
                 }
}
