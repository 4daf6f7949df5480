// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads;

/** Banner and native ad events, in this order: loaded (or failed to load), impression, (clicked, opened), closed. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** The error code form of the older API. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    /** The older API's tap that left the app. */
    public void onAdLeftApplication() {
    }
}
