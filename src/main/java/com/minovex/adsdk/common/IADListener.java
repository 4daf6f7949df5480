package com.minovex.adsdk.common;

import app.core.AdError2;

/**
 * Callbacks of one placement's ad, each named by the platform that served it. Every callback is
 * a no-op by default, so a listener overrides only the events it needs. AdListener2 is the
 * SDK's class form of it.
 */
public interface IADListener {

    default void onADLoaded(String platform) {
    }

    default void onError(String platform, AdError2 error) {
    }

    default void onADWillShow(String platform) {
    }

    default void onADClick(String platform) {
    }

    default void onADClose(String platform) {
    }

    default void onRewardedVideoCompleted(String platform) {
    }
}
