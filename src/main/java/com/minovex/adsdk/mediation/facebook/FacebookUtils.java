package com.minovex.adsdk.mediation.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookBidAd;

import app.core.AdError2;

/** Audience Network helpers of the adapter: SDK settings, errors, banner sizes and destroying ads. */
public final class FacebookUtils {
    private FacebookUtils() {
    }

    /** Debug builds ask the network for test ads. */
    public static void init() {
        com.facebook.ads.AdSettings.setTestMode(AdLog.isDebug());
    }

    public static AdError2 toAdError2(AdError error) {
        if (error == null) {
            return AdError2.LOAD_ERROR;
        }
        return new AdError2(error.getErrorCode(), error.getErrorMessage());
    }

    public static AdSize toAdSize(BannerSize size) {
        if (size == BannerSize.HEIGHT_LARGE) {
            return AdSize.RECTANGLE_HEIGHT_250;
        }
        if (size == BannerSize.HEIGHT_MEDIUM) {
            return AdSize.BANNER_HEIGHT_90;
        }
        return AdSize.BANNER_HEIGHT_50;
    }

    /** Destroys a network ad or a bidding wrapper; anything else is left alone. */
    public static void destroy(Object ad) {
        if (ad instanceof Ad) {
            ((Ad) ad).destroy();
        } else if (ad instanceof FacebookBidAd) {
            ((FacebookBidAd<?>) ad).destroy();
        }
    }
}
