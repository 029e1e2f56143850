/*
 * Keeps a named, timestamped tally of counts keyed by a short type.
 */
package com.zaltadex.ad.banner.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 计数器
 */
public class HitCounter {

    public String name; // 计数器名字
    public long timestamp; // 时间戳
    /**
     * A raw map whose keys are boxed Short values, because add and getCount box a short; a key
     * stored as Integer would never match.
     */
    public Map counts = new HashMap();


    /**
     * 获得类型的计数，如果没有，返回0
     * @param type 类型
     * @return 计数
     */
    public int getCount(short type) {
        Integer value = (Integer) counts.get(type);
        return value == null ? 0 : value.intValue();
    }

    /**
     * 拷贝此计数器，生成一个新计数器
     * @return 计数器的拷贝
     */
    public HitCounter copy() {
        HitCounter hitCounter = new HitCounter();
        hitCounter.name = this.name;
        // The new map holds the same immutable boxed keys and values, so later adds on either
        // counter leave the other unchanged.
        hitCounter.counts.putAll(this.counts);
        hitCounter.timestamp = this.timestamp;
        return hitCounter;
    }

    /**
     * 增加指定类型的计数
     * @param type 类型
     * @param points 数量
     */
    public void add(short type, int points) {
        if (counts.get(type) == null) {
            counts.put(type, points);
        } else {
            // Sums with plain int arithmetic and no overflow check: add(3, 2) then add(3, 5)
            // leaves 7 for type 3.
            counts.put(type, ((Integer) counts.get(type)).intValue() + points);
        }
    }

    /**
     * 指定类型的计数加一
     * @param type 类型
     */
    public void increment(short type) {
        add(type, 1);
    }

    @Override
    public Object clone() {
        return copy();
    }
}
