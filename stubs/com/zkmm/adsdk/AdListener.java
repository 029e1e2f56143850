/* Stand-in for the Adwo ad network's SDK: the listener of ZKMMAdView. */
package com.zkmm.adsdk;

public interface AdListener {
    void onReceiveAd(ZKMMAdView view);

    void onFailedToReceiveAd(ZKMMAdView view, ErrorCode errorCode);
}
