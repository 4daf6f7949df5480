// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.StandIn;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** A full-screen ad: showing it covers the activity with a placeholder ad until it is dismissed. */
public class PAGRewardedAd extends PAGAd {
    private PAGRewardedAdInteractionListener listener;

    private PAGRewardedAd(String placementId) {
        super(placementId);
    }

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        StandIn.post(() -> {
            if (!PAGSdk.isInitSuccess()) {
                listener.onError(-1, "sdk not initialized");
            } else {
                listener.onAdLoaded(new PAGRewardedAd(placementId));
            }
        });
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, this show never fires onAdClicked or onUserEarnedRewardFail, and the
     * reward it reports is always amount 1 named reward.
     */
    public void show(Activity activity) {
        StandIn.showFullScreen(activity,
                () -> {
                    if (listener != null) listener.onAdShowed();
                },
                () -> {
                    if (listener != null) listener.onUserEarnedReward(new PAGRewardItem(1, "reward"));
                },
                () -> {
                    if (listener != null) listener.onAdDismissed();
                });
    }
}
