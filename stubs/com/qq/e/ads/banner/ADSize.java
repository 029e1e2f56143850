/* Stand-in for the GDT (Tencent) ad network's SDK: banner sizes. */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
