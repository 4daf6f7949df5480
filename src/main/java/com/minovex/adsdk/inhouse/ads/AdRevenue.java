package com.minovex.adsdk.inhouse.ads;

/**
 * Revenue of one shown ad: its value in the currency, and how precise the figure is
 * (see the PRECISION_ constants).
 */
public class AdRevenue {

    public static final int PRECISION_UNKNOWN = 0;
    public static final int PRECISION_ESTIMATED = 1;
    public static final int PRECISION_PUBLISHER_DEFINED = 2;
    public static final int PRECISION_EXACT = 3;

    private final double value;
    private final String currencyCode;
    private final int precisionType;

    public AdRevenue(double value, String currencyCode, int precisionType) {
        this.value = value;
        this.currencyCode = currencyCode;
        this.precisionType = precisionType;
    }

    public double getValue() {
        return value;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    @Override
    public String toString() {
        return "AdRevenue{" + value + " " + currencyCode + ", precision=" + precisionType + "}";
    }
}
