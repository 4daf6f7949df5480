// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.banner;

import io.bidmachine.utils.BMError;

/** Banner events, in this order: loaded (or load failed), shown, impression, clicked. */
public interface BannerListener {
    void onAdLoaded(BannerView view);

    void onAdLoadFailed(BannerView view, BMError error);

    default void onAdShown(BannerView view) {
    }

    void onAdImpression(BannerView view);

    void onAdClicked(BannerView view);

    void onAdExpired(BannerView view);

    void onAdShowFailed(BannerView view, BMError error);
}
