package com.minovex.adsdk.common;

/**
 * One load request of a mediation adapter: the placement that asked for the ad.
 */
public class AdRequest {

    private final String placement;

    public AdRequest(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }
}
