// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The binder's layout; rendering an ad writes "Ad" in its title view. */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    void showAd() {
        View title = findViewById(binder.titleTextViewId);
        if (title instanceof TextView) ((TextView) title).setText("Ad");
    }
}
