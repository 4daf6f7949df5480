// A stand-in for the newer Google Mobile Ads API classes (com.google.android.gms.ads) that the served play-services-ads 19.0.1 lacks, not the real library.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
