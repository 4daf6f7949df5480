package com.minovex.adsdk.common;

/**
 * Layouts of the full-screen native ad (NativeInterstitialActivity), read at run time from the
 * app's R.
 */
public final class ResIds {
    public static int activityLayout = kjv.bible.kingjamesbible.R.layout.native_interstitial_activity;
    public static int nativeAdLayout = kjv.bible.kingjamesbible.R.layout.native_interstitial_ad;
}
