/*
 * Holds one banner style and four lists of rations, all created empty; the lists are raw and
 * declare no element type.
 */
package com.zaltadex.ad.banner.model;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {

    public BannerStyle style = new BannerStyle();
    public List rations = new ArrayList();
    public List pushRations = new ArrayList();
    public List wallRations = new ArrayList();
    public List splashRations = new ArrayList();
}
