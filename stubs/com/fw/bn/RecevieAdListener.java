/* Stand-in for the Anzhi ad network's SDK: the listener of AdBanner, names spelt as its callers spell them. */
package com.fw.bn;

public interface RecevieAdListener {
    void onSucessedRecevieAd(AdBanner adBanner);

    void onFailedToRecevieAd(AdBanner adBanner);
}
