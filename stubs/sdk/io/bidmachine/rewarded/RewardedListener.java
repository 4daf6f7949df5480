// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.rewarded;

import io.bidmachine.utils.BMError;

/** RewardedAd events, in this order: loaded (or load failed), impression, clicked, rewarded, closed. */
public interface RewardedListener {
    void onAdLoaded(RewardedAd ad);

    void onAdLoadFailed(RewardedAd ad, BMError error);

    void onAdImpression(RewardedAd ad);

    void onAdClicked(RewardedAd ad);

    void onAdRewarded(RewardedAd ad);
    void onAdExpired(RewardedAd ad);

    void onAdShowFailed(RewardedAd ad, BMError error);

    void onAdClosed(RewardedAd ad, boolean finished);
}
