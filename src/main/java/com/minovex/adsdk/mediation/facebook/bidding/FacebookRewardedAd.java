/*
 * Wraps a bidding rewarded video. loadAd, reached through requestBid, builds a RewardedVideoAd for
 * adUnitId and loads it with the bid payload. Completion and close go straight to the typed
 * callback, while error, load, click and impression go through the base class hooks. The base
 * class's showAd reports the bid as shown, then calls show here to play the video.
 */
package com.minovex.adsdk.mediation.facebook.bidding;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/** A bidding rewarded video: the network's RewardedVideoAd, shown full-screen by showAd. */
public class FacebookRewardedAd extends FacebookBidAd<FacebookRewardedCallback> {
    private RewardedVideoAd rewardedVideoAd;
    private String position;

    @Override
    protected void loadAd(Context context) {
        rewardedVideoAd = new RewardedVideoAd(context, adUnitId);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withBid(getBidPayload()).withAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // Completion and close exist only for rewarded videos, so they bypass the base
                // class hooks; each is skipped when no callback is set.
                if (callback != null) callback.onRewardedVideoCompleted();
            }

            @Override
            public void onRewardedVideoClosed() {
                if (callback != null) callback.onRewardedVideoClosed();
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
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    protected void show() {
        // Before loadAd has run there is no ad, and show does nothing.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        }
    }

    @Override
    protected Ad getAd() {
        return rewardedVideoAd;
    }
}
