/*
 * Display settings whose defaults are background 255,255,255 and text 0,0,0 per channel, each with
 * alpha 1, plus a 30-second refreshSeconds that the SmartMad adapter reads.
 */
package com.zaltadex.ad.banner.model;

/**
 * 广告视图显示的基本信息
 */
public class BannerStyle {

    public int backgroundRed = 255;

    public int backgroundGreen = 255;

    public int backgroundBlue = 255;

    public int backgroundAlpha = 1;

    public int textRed = 0;

    public int textGreen = 0;

    public int textBlue = 0;

    public int textAlpha = 1;

    // 请求广告间隔秒数
    public int refreshSeconds = 30;

    public int locationOn = 1;

    public int transition = 1;

}
