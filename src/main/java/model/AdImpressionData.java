package model;

import android.os.Bundle;

/**
 * One paid ad impression as the revenue events see it: the mediation platform ("admob", "max",
 * ...), the paying network and its source id, the ad unit and format, the revenue with its
 * currency and precision, the user's country, and the network's extra details.
 */
public class AdImpressionData {

    private final String platform;
    private final String network;
    private final String sourceId;
    private final String adUnitId;
    private final String format;
    private final double revenue;
    private final String currency;
    private final String precision;
    private final String country;
    private final Bundle extras;

    public AdImpressionData(String platform, String network, String sourceId, String adUnitId,
                            String format, double revenue, String currency, String precision,
                            String country, Bundle extras) {
        this.platform = platform;
        this.network = network;
        this.sourceId = sourceId;
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
        this.currency = currency;
        this.precision = precision;
        this.country = country;
        this.extras = extras != null ? extras : new Bundle();
    }

    public String getPlatform() {
        return platform;
    }

    public String getNetwork() {
        return network;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getFormat() {
        return format;
    }

    public boolean isBanner() {
        return format != null && format.toLowerCase(java.util.Locale.US).contains("banner");
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrecision() {
        return precision;
    }

    public String getCountry() {
        return country;
    }

    public Bundle getExtras() {
        return extras;
    }
}
