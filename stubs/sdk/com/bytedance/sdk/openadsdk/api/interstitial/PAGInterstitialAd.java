// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.StandIn;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** A full-screen ad: showing it covers the activity with a placeholder ad until it is dismissed. */
public class PAGInterstitialAd extends PAGAd {
    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd(String placementId) {
        super(placementId);
    }

    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        StandIn.post(() -> {
            if (!PAGSdk.isInitSuccess()) {
                listener.onError(-1, "sdk not initialized");
            } else {
                listener.onAdLoaded(new PAGInterstitialAd(placementId));
            }
        });
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        StandIn.showFullScreen(activity,
                () -> {
                    if (listener != null) listener.onAdShowed();
                },
                null,
                () -> {
                    if (listener != null) listener.onAdDismissed();
                });
    }
}
