package com.minovex.adsdk.common;

/**
 * A loaded ad as the AdMob adapter names it: the network's ad object, and whether it expired.
 * AdWrapper is one.
 */
public interface ResponseAd {
    Object getAd();

    boolean isExpired();
}
