/*
 * Callbacks through which an ad reports its load result, display, click and close.
 */
package com.minovex.learnings;

public interface AdListener {

    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClosed();
}
