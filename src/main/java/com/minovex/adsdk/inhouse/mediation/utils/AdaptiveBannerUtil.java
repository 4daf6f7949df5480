package com.minovex.adsdk.inhouse.mediation.utils;

/**
 * Whether the in-house banners may size themselves to the screen width (adaptive banners). On
 * until disabled, for the rest of the process.
 */
public final class AdaptiveBannerUtil {

    private static volatile boolean adaptiveBannerEnabled = true;

    private AdaptiveBannerUtil() {
    }

    public static void disableAdaptiveBanner() {
        adaptiveBannerEnabled = false;
    }

    public static boolean isAdaptiveBannerEnabled() {
        return adaptiveBannerEnabled;
    }
}
