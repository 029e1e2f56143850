/* Stand-in for the InMobi ad network's SDK: the listener of IMAdView. */
package com.inmobi.androidsdk;

public interface h {
    void onAdRequestCompleted(IMAdView view);

    void onAdRequestFailed(IMAdView view, k errorCode);

    void onDismissAdScreen(IMAdView view);

    void onLeaveApplication(IMAdView view);

    void onShowAdScreen(IMAdView view);
}
