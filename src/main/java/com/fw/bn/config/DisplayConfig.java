package com.fw.bn.config;

/**
 * Screen size an app may preset; 0 until set, and DeviceInfoLite measures the display instead.
 */
public class DisplayConfig {
    public static int screenWidth = 0;
    public static int screenHeight = 0;
}
