/*
 * Requests APS bids for banner, interstitial and rewarded slots that are tagged for the MAX
 * network, and reports each outcome through an ApsLoadCallback. Every load method first calls
 * isApsUnavailable. If it returns true, the method calls onSkip on the calling thread and sends no
 * request. Otherwise it builds a DTBAdRequest with a single size and passes the SDK's onSuccess or
 * onFailure straight to the caller's callback, doing nothing when that callback is null.
 * getApsAdUnitId chooses which ad unit ID to use from an extras map.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazon.aps.ads.model.ApsAdNetwork;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;

import java.util.Map;

import app.core.AppLogger;

class ApsAdLoader {

    private static final String TAG = "ADSDK_ApplovinMax_Aps";

    /**
     * TextUtils.isEmpty treats null as empty, so a null ID causes a skip just as an empty string
     * does or as uninitialized registration does.
     */
    private static boolean isApsUnavailable(String adUnitId) {
        return !AdRegistration.isInitialized() || TextUtils.isEmpty(adUnitId);
    }

    public static void loadBanner(Context context, String adUnitId, BannerSize bannerSize, final ApsLoadCallback loadCallback) {
        AppLogger.logMessage(TAG, "Banner load start");
        if (isApsUnavailable(adUnitId)) {
            if (AppLogger.isDebugEnabled()) {
                // The ID is tested first, so when both conditions hold the log reports the empty
                // ID rather than the init state.
                AppLogger.logMessage(TAG, "Banner not load, " + (TextUtils.isEmpty(adUnitId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            if (loadCallback != null) {
                loadCallback.onSkip();
            }
            return;
        }
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logMessage(TAG, "Banner DTBAdRequest start：" + adUnitId);
        }
        DTBAdSize dtbAdBanner;
        // Only HEIGHT_LARGE gets a 300x250 slot. Every other BannerSize value falls through to the
        // MAX banner format's own dimensions.
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            // 300x250 banner ad size
            dtbAdBanner = new DTBAdSize(300, 250, adUnitId);
        } else {
            // Taking width and height from MaxAdFormat.BANNER keeps the APS slot the same size as
            // the MAX banner it will bid into.
            AppLovinSdkUtils.Size size = MaxAdFormat.BANNER.getSize();
            dtbAdBanner = new DTBAdSize(size.getWidth(), size.getHeight(), adUnitId);
        }

        // Create the APSAdRequest.
        DTBAdRequest adRequest = new DTBAdRequest(context, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        // The request carries exactly one size, so any response belongs to this slot.
        adRequest.setSizes(dtbAdBanner);

        // Perform the load request
        adRequest.loadAd(new DTBAdCallback() {
            // The SDK calls these methods after loadAd has already returned, so the caller always
            // learns the result asynchronously, unlike the synchronous onSkip path.
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.logMessage(TAG, "Banner DTBAdCallback onFailure：" + adError.getCode() + " " + adError.getMessage());
                }
                if(loadCallback != null) {
                    loadCallback.onFailure(adError);
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.logMessage(TAG, "Banner DTBAdCallback onSuccess");
                }
                if(loadCallback != null) {
                    loadCallback.onSuccess(dtbAdResponse);
                }
            }
        });
    }

    public static void loadInterstitial(Context context, String adUnitId, final ApsLoadCallback loadCallback) {
        AppLogger.logMessage(TAG, "Inter load start");
        if (isApsUnavailable(adUnitId)) {
            if (AppLogger.isDebugEnabled()) {
                AppLogger.logMessage(TAG, "Inter not load, " + (TextUtils.isEmpty(adUnitId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            if (loadCallback != null) {
                loadCallback.onSkip();
            }
            return;
        }
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logMessage(TAG, "Inter DTBAdRequest start：" + adUnitId);
        }
        // Interstitials ask for a 320x480 video slot, not a display size.
        DTBAdSize.DTBVideo dtbAdSize = new DTBAdSize.DTBVideo(320, 480, adUnitId);
        // Create the APSAdRequest.
        DTBAdRequest adRequest = new DTBAdRequest(context, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        adRequest.setSizes(dtbAdSize);

        // Perform the load request
        adRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.logMessage(TAG, "Inter DTBAdCallback onFailure：" + adError.getCode() + " " + adError.getMessage());
                }
                if(loadCallback != null) {
                    loadCallback.onFailure(adError);
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.logMessage(TAG, "Inter DTBAdCallback onSuccess");
                }
                if(loadCallback != null) {
                    loadCallback.onSuccess(dtbAdResponse);
                }
            }
        });

    }

    public static void loadRewarded(Context context, String adUnitId, final ApsLoadCallback loadCallback) {
        AppLogger.logMessage(TAG, "Reward load start");
        if (isApsUnavailable(adUnitId)) {
            if (AppLogger.isDebugEnabled()) {
                AppLogger.logMessage(TAG, "Reward not load, " + (TextUtils.isEmpty(adUnitId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            if (loadCallback != null) {
                loadCallback.onSkip();
            }
            return;
        }
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logMessage(TAG, "Reward DTBAdRequest start：" + adUnitId);
        }
        // This is the same 320x480 video slot as the interstitial. The two formats differ only in
        // the ad unit ID the caller passes and in the log labels.
        DTBAdSize.DTBVideo dtbAdSize = new DTBAdSize.DTBVideo(320, 480, adUnitId);
        // Create the APSAdRequest.
        DTBAdRequest adRequest = new DTBAdRequest(context, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        adRequest.setSizes(dtbAdSize);

        // Perform the load request
        adRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.logMessage(TAG, "Reward DTBAdCallback onFailure：" + adError.getCode() + " " + adError.getMessage());
                }
                if(loadCallback != null) {
                    loadCallback.onFailure(adError);
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.logMessage(TAG, "Reward DTBAdCallback onSuccess");
                }
                if(loadCallback != null) {
                    loadCallback.onSuccess(dtbAdResponse);
                }
            }
        });
    }

    /**
     * Maps each type to its extras key: INTERSTITIAL to apsInterId, REWARDED to apsRewardId,
     * BANNER to apsBannerId. Any other type, or an absent key, returns null, and the load methods
     * then skip that null as an empty ID.
     */
    public static String getApsAdUnitId(AdType adType, Map<String, Object> extra) {
        if (adType == AdType.INTERSTITIAL) {
            return (String) (extra.containsKey("apsInterId") ? extra.get("apsInterId") : null);
        } else if (adType == AdType.REWARDED) {
            return (String) (extra.containsKey("apsRewardId") ? extra.get("apsRewardId") : null);
        } else if (adType == AdType.BANNER) {
            return (String) (extra.containsKey("apsBannerId") ? extra.get("apsBannerId") : null);
        }
        return null;
    }

    /**
     * onSkip lets callers tell apart "no request was sent" and onFailure, which reports a request
     * the SDK actually attempted.
     */
    interface ApsLoadCallback extends DTBAdCallback {
        void onSkip();
    }
}
