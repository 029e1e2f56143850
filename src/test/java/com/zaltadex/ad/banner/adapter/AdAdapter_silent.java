/*
 * An adapter that puts an empty View up through showAdWithTimeout and never itself reports success
 * or failure.
 */
package com.zaltadex.ad.banner.adapter;

import android.view.View;

import com.zaltadex.ad.banner.AdWhirlLayout;
import com.zaltadex.ad.banner.model.Ration;

/**
 * A network that never answers, for the timeout test.
 */
public class AdAdapter_silent extends AdWhirlAdapter {

    public AdAdapter_silent(AdWhirlLayout adWhirlLayout, Ration ration) {
        super(adWhirlLayout, ration);
    }

    @Override
    public void onAdapterHandle() {
        showAdWithTimeout(new View(getAdActivity()));
    }
}
