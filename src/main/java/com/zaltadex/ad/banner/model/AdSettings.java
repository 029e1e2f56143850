package com.zaltadex.ad.banner.model;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {

    /**
     * Every field starts non-null, so callers need no null checks.
     */
    public BannerStyle style = new BannerStyle();
    public List rations = new ArrayList();
    public List events = new ArrayList();
    public List pendingRations = new ArrayList();
    public List failedRations = new ArrayList();
}
