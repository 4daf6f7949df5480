package com.minovex.adsdk.mediation.facebook.bidding;

/** What a bidding interstitial reports, with its display and dismissal. */
public interface FacebookInterstitialCallback extends FacebookBidCallback {
    void onInterstitialDisplayed();

    void onInterstitialDismissed();
}
