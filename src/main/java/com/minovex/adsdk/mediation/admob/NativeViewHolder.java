package com.minovex.adsdk.mediation.admob;

import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** The views of one native ad layout: the ad view and the asset views the layout has (or null). */
class NativeViewHolder {
    UnifiedNativeAdView adView;
    MediaView mediaView;
    View iconView;
    View headlineView;
    View bodyView;
    View callToActionView;
}
