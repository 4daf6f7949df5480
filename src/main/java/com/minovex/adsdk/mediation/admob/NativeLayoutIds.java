package com.minovex.adsdk.mediation.admob;

/**
 * View ids of the AdMob native ad layout, read at run time from the app's R.
 */
public final class NativeLayoutIds {
    public static int nativeAdView = kjv.bible.kingjamesbible.R.id.nativeAdView;
}
