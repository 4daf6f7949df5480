package com.minovex.adsdk.inhouse.core;

/** How an ad unit is bought, as its config's "idType" names it. */
public enum AdUnitType {
    STANDARD("standard"),
    MEDIATION("mediation"),
    NETWORK_BIDDING("network_bidding");

    public final String value;

    AdUnitType(String value) {
        this.value = value;
    }
}
