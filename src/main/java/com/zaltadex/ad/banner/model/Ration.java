/*
 * One ad source entry: an id, a weight and two keys, defaulting to empty strings or zero.
 */
package com.zaltadex.ad.banner.model;

/**
 * 广告
 */
public class Ration {

    public String id = "";
    public double weight = 0; // 权重值
    // 广告密钥
    public String key = "";
    // 第二个密钥
    public String secondaryKey = "";

}
