/*
 * Connects the full-screen native interstitial screen back to the adapter. It supplies the
 * rendered PubMatic view, and it reports a close or a render failure through the
 * NativeShowListener that created it, using the ad unit id the screen passes in.
 */
package com.minovex.adsdk.mediation.pubmatic;

import android.view.View;

import com.minovex.adsdk.common.nativeview.NativeInterstitialCallback;
import app.core.AdError2;

class NativeInterstitialCloseListener implements NativeInterstitialCallback {
    final NativeShowListener listener;
    final com.pubmatic.sdk.nativead.POBNativeAd nativeAd;

    NativeInterstitialCloseListener(NativeShowListener listener, com.pubmatic.sdk.nativead.POBNativeAd nativeAd) {
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClosed(String s, Object ad) {
        // Only a PubMatic native ad is destroyed here, but the close is reported whatever object
        // the screen passes.
        if (ad instanceof com.pubmatic.sdk.nativead.POBNativeAd) {
            ((com.pubmatic.sdk.nativead.POBNativeAd) ad).destroy();
        }

        listener.adapter.notifyAdClose(s, listener.adRequestId);
    }

    @Override
    public void onRenderFailed(String s, String error, Object o) {
        listener.adapter.notifyShowError(s, AdError2.SHOW_FAILED.withMessage(error));
    }

    @Override
    public View render(Object ad, View adContainer) {
        return nativeAd.getAdView();
    }
}
