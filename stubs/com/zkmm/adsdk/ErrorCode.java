/* Stand-in for the Adwo ad network's SDK: why ZKMMAdView had no ad. */
package com.zkmm.adsdk;

public class ErrorCode {
    private final String errorString;

    public ErrorCode(String errorString) {
        this.errorString = errorString;
    }

    public String getErrorString() {
        return errorString;
    }
}
