// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.reward;

/** The reward a rewarded ad grants. */
public class PAGRewardItem {
    public final int rewardAmount;
    public final String rewardName;

    public PAGRewardItem(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }
}
