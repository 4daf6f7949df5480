package ads;

import android.os.Bundle;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Platform;

/**
 * What is known about a filled (loaded or shown) ad: its unit, network, type, value and the
 * network's extra details. Empty until a subclass fills it.
 */
public class AdFilledData {

    protected String adUnitId;
    protected String adSource;
    protected Platform platform;
    protected String adNetworkId;
    protected AdType adType;
    /** Value in USD per thousand impressions. */
    protected double adValue;
    protected double waterfallName;
    protected String paymentNetwork;
    protected String idType;
    protected String creativeId;
    protected String currency;
    protected String precision;
    protected String networkName;
    protected String countryCode;
    protected Bundle extras;

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdType getAdType() {
        return adType;
    }

    public Platform getPlatform() {
        return platform;
    }

    /** The ad's value in USD per thousand impressions. */
    public double getRevenue() {
        return adValue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrecision() {
        return precision;
    }

    public String getAdNetworkId() {
        return adNetworkId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNetworkName() {
        return networkName;
    }

    /**
     * The placement the ad was loaded or shown for: the unit id here holds the placement name.
     */
    public String getPlacement() {
        return adUnitId;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "AdFilledData{adUnitId=" + adUnitId + ", platform=" + platform + ", adType=" + adType
                + ", adValue=" + adValue + ", networkName=" + networkName + "}";
    }
}
