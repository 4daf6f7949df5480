package com.minovex.adsdk.common;

/**
 * One load request of a mediation adapter: the placement that asked for the ad, and the
 * network's ad object while it loads.
 */
public class AdRequest implements RequestAd {

    private final String placement;
    /** The network's ad object while it loads, so an abandoned load can be destroyed. */
    private Object ad;

    public AdRequest(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }
}
