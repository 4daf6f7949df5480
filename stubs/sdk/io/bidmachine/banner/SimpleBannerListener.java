// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.banner;

import io.bidmachine.utils.BMError;

/** A banner listener that does nothing; callers override what they need. */
public class SimpleBannerListener implements BannerListener {
    @Override
    public void onAdLoaded(BannerView view) {
    }

    @Override
    public void onAdLoadFailed(BannerView view, BMError error) {
    }

    @Override
    public void onAdShown(BannerView view) {
    }

    @Override
    public void onAdImpression(BannerView view) {
    }

    @Override
    public void onAdClicked(BannerView view) {
    }

    @Override
    public void onAdExpired(BannerView view) {
    }

    @Override
    public void onAdShowFailed(BannerView view, BMError error) {
    }
}
