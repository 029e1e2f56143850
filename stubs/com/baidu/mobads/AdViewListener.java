/* Stand-in for the Baidu ad network's SDK: the listener of AdView. */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdClick(JSONObject object);

    void onAdFailed(String reason);

    void onAdReady(AdView view);

    void onAdShow(JSONObject object);

    void onAdSwitch();

    void onVideoClickAd();

    void onVideoClickClose();

    void onVideoClickReplay();

    void onVideoError();

    void onVideoFinish();

    void onVideoStart();
}
