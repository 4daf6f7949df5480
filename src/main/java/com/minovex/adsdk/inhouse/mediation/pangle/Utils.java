/*
 * Static helpers that wrap Pangle error codes and messages into AdError bundles, map the in-house
 * banner size to a Pangle size and build the value bundle reported for an ad. The only state is
 * the constant bidder code table.
 */
package com.minovex.adsdk.inhouse.mediation.pangle;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

import java.util.HashMap;
import java.util.Map;

/** Pangle's errors, sizes and ad details in the in-house mediation's terms. */
public class Utils {

    private static final String VOID_STR = "void";

    /** Pangle's bidder code of each winning platform, for loss notices. */
    public static final Map<String, String> PANGLE_BIDDER_CODE_MAP = new HashMap<>();

    static {
        // Every platform maps to the same string.
        PANGLE_BIDDER_CODE_MAP.put("max", "max");
        PANGLE_BIDDER_CODE_MAP.put("admob", "admob");
        PANGLE_BIDDER_CODE_MAP.put("bidmachine", "bidmachine");
        PANGLE_BIDDER_CODE_MAP.put("pangle", "pangle");
    }

    /**
     * The code is stored as a string, so code 3 becomes "3". A null message is stored as "void".
     * The result is typed as a bidding request failure.
     */
    public static AdError getAdBiddingError(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("network_error_code", String.valueOf(code));
        bundle.putString("network_error_message", message == null ? VOID_STR : message);
        return AdError.AdLoadBiddingRequestFail.createExtraBundleError(bundle);
    }

    /**
     * Builds the same bundle as getAdBiddingError, but typed as a load failure.
     */
    public static AdError convertAdapterInitError(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("network_error_code", String.valueOf(code));
        bundle.putString("network_error_message", message == null ? VOID_STR : message);
        return AdError.AdLoadFail.createExtraBundleError(bundle);
    }

    public static PAGBannerSize getPAGBannerSize(BannerSize bannerSize) {
        // Only HEIGHT_LARGE gets 300x250. HEIGHT_SMALL and HEIGHT_MEDIUM both get 320x50, so a
        // 90dp request yields a 50-high Pangle banner.
        return bannerSize == BannerSize.HEIGHT_LARGE ? PAGBannerSize.BANNER_W_300_H_250 : PAGBannerSize.BANNER_W_320_H_50;
    }

    /** The ad's value in USD: 0, as Pangle reports none to the app. */
    public static Bundle getAdUnitBundle(Object ad) {
        Bundle bundle = new Bundle();
        bundle.putDouble("ad_value", 0.0D);
        bundle.putString("currency", "USD");
        return bundle;
    }
}
