package com.minovex.adsdk.mediation.facebook.bidding;

/** What a bidding rewarded video reports, with its completion (the reward) and close. */
public interface FacebookRewardedCallback extends FacebookBidCallback {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
