/*
 * Wraps a bidding interstitial. loadAd, reached through requestBid, builds an InterstitialAd for
 * adUnitId and loads it with the bid payload. Display and dismissal go straight to the typed
 * callback, while error, load, click and impression go through the base class hooks. The base
 * class's showAd reports the bid as shown before calling show here.
 */
package com.minovex.adsdk.mediation.facebook.bidding;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** A bidding interstitial: the network's InterstitialAd, shown full-screen by showAd. */
public class FacebookInterstitialAd extends FacebookBidAd<FacebookInterstitialCallback> {
    private InterstitialAd interstitialAd;
    private String position;

    @Override
    protected void loadAd(Context context) {
        interstitialAd = new InterstitialAd(context, adUnitId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withBid(getBidPayload()).withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Display and dismissal exist only for interstitials, so they bypass the base
                // class hooks; each is skipped when no callback is set.
                if (callback != null) callback.onInterstitialDisplayed();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (callback != null) callback.onInterstitialDismissed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                onFailed(adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                onClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                onImpression();
            }
        }).build());
    }

    /** The position the next show is for. */
    public void attachTo(String position) {
        this.position = position;
    }

    @Override
    public boolean isReady() {
        // All three must hold: an ad object exists, its load has finished, and the network has not
        // invalidated it.
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    protected void show() {
        // Before loadAd has run there is no ad, and show does nothing.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    protected Ad getAd() {
        return interstitialAd;
    }
}
