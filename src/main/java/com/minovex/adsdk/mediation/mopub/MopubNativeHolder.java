package com.minovex.adsdk.mediation.mopub;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

/**
 * One ad unit's MoPub native loader, with the binder and renderer of its current layout.
 */
class MopubNativeHolder {

    final MoPubNative moPubNative;
    ViewBinder viewBinder;
    MoPubStaticNativeAdRenderer renderer;

    MopubNativeHolder(MoPubNative moPubNative) {
        this.moPubNative = moPubNative;
    }

    void destroy() {
        moPubNative.destroy();
    }
}
