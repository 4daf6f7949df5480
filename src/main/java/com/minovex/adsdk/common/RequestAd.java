package com.minovex.adsdk.common;

/**
 * A load request as the AdMob adapter names it: it holds the network's ad object while it loads.
 * AdRequest is one.
 */
public interface RequestAd {
    Object getAd();

    void setAd(Object ad);
}
