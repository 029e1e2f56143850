/* Stand-in for the InMobi ad network's SDK: why IMAdView had no ad. */
package com.inmobi.androidsdk;

public enum k {
    INVALID_APP_ID
}
