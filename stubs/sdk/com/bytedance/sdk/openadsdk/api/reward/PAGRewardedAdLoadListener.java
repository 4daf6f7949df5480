// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGRewardedAd ad);
}
