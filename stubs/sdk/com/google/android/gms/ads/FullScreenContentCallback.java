// A stand-in for the newer Google Mobile Ads API classes (com.google.android.gms.ads) that the served play-services-ads 19.0.1 lacks, not the real library.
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
