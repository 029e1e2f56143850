/*
 * Package-private class with no fields or methods, so it adds no behavior.
 */
package com.zaltadex.ad.banner;

class BannerHelper {
    
}
