package com.minovex.adsdk.mediation.admobmediation;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** The views of one native ad layout: the ad view and the asset views the layout has (or null). */
final class NativeViewHolder {
    NativeAdView adView;
    MediaView mediaView;
    ImageView iconView;
    TextView headlineView;
    TextView bodyView;
    TextView callToActionView;
}
