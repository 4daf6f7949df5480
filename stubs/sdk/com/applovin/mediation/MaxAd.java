// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.mediation;

/** A loaded ad of one unit: it reports the revenue the SDK settings give (see AppLovinSdk.price). */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;

    public MaxAd(String adUnitId, MaxAdFormat format, double revenue) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getCreativeId() {
        return adUnitId + "-creative";
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return "publisher_defined";
    }
}
