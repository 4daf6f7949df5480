// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.device.ads;

import android.view.View;

/** Interstitial events: loaded (or failed), open, impression fired, (video completed), closed. */
public interface DTBAdInterstitialListener {
    void onAdLoaded(View view);

    void onAdFailed(View view);

    void onAdClicked(View view);

    void onAdLeftApplication(View view);

    void onAdOpen(View view);

    void onAdClosed(View view);

    void onImpressionFired(View view);

    default void onVideoCompleted(View view) {
    }
}
