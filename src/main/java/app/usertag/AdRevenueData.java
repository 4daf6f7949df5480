/*
 * Carries revenue details for a single ad event, filled in through setters. Reads of the format
 * and ad unit id never return null or empty text, because "void" stands in for a missing value.
 * Network, precision and currency are stored here but never read by the code shown.
 */
package app.usertag;

import android.text.TextUtils;

import java.util.Locale;

public class AdRevenueData {

    private String network;
    private String adUnitId;
    private String adFormat;
    private double revenue;
    private String precision;
    private String currency;

    public String getAdType() {
        return valueOrVoid(adFormat);
    }

    public String getAdUnitId() {
        return valueOrVoid(adUnitId);
    }

    public double getRevenue() {
        return revenue;
    }

    /**
     * Null and empty both map to "void", so getAdType() never returns null and the toLowerCase
     * call below always has text to work on.
     */
    String valueOrVoid(String v) {
        return TextUtils.isEmpty(v) ? "void" : v;
    }

    public boolean isPaidInterstitial() {
        // The format is compared ignoring case, and Locale.US keeps lowercasing the same on every
        // device locale; e.g. "Interstitial" with revenue 0.02 gives true, while the same format
        // with revenue 0 gives false.
        return TextUtils.equals(getAdType().toLowerCase(Locale.US), "interstitial") && getRevenue() > 0;
    }

    public void setAdType(String adType) {
        this.adFormat = adType;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }
}
