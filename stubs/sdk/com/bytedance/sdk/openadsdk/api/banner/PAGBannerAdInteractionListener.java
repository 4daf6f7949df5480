// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.banner;

/** Banner events: showed (when the banner is first attached to a window), clicked, dismissed. */
public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
