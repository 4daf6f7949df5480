// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view that holds a native ad of the older API: the asset views it is given pass their taps to
 * the ad, and once it is on screen with its ad, the ad reports the impression.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void asset(View view) {
        view.setOnClickListener(v -> {
            if (nativeAd != null) {
                nativeAd.performClick();
            }
        });
    }

    public void setHeadlineView(View view) {
        asset(view);
    }

    public void setIconView(View view) {
        asset(view);
    }

    public void setImageView(View view) {
        asset(view);
    }

    public void setBodyView(View view) {
        asset(view);
    }

    public void setCallToActionView(View view) {
        asset(view);
    }

    public void setMediaView(MediaView view) {
        asset(view);
    }

    /** Binds the ad; post runs once the view is attached, so the impression counts on screen. */
    public void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
        post(ad::recordImpression);
    }
}
