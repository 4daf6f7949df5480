// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.interstitial;

import io.bidmachine.utils.BMError;

/** InterstitialAd events, in this order: loaded (or load failed), impression, clicked, closed. */
public interface InterstitialListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdLoadFailed(InterstitialAd ad, BMError error);

    void onAdImpression(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onAdExpired(InterstitialAd ad);

    void onAdShowFailed(InterstitialAd ad, BMError error);

    void onAdClosed(InterstitialAd ad, boolean finished);
}
