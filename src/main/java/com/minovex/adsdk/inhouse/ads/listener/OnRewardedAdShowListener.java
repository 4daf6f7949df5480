package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.ads.RewardItem;

/** Show events of a rewarded ad, with the reward the user earned. */
public interface OnRewardedAdShowListener extends OnAdShowListener {
    void onUserRewarded(RewardItem rewardItem);
}
