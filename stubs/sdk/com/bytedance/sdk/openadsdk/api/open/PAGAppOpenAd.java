// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.StandIn;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** A full-screen ad: showing it covers the activity with a placeholder ad until it is dismissed. */
public class PAGAppOpenAd extends PAGAd {
    private PAGAppOpenAdInteractionListener listener;

    private PAGAppOpenAd(String placementId) {
        super(placementId);
    }

    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        StandIn.post(() -> {
            if (!PAGSdk.isInitSuccess()) {
                listener.onError(-1, "sdk not initialized");
            } else {
                listener.onAdLoaded(new PAGAppOpenAd(placementId));
            }
        });
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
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
