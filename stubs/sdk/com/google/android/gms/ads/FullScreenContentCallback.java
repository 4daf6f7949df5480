// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads;

/** Full-screen ad events, in this order: showed, impression, (clicked), dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
