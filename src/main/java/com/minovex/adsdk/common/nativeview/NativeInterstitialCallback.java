package com.minovex.adsdk.common.nativeview;

import android.view.View;

/**
 * The network side of a full-screen native ad shown by NativeInterstitialActivity: it binds the
 * ad into the inflated content view, and hears when the ad closed or could not be rendered.
 */
public interface NativeInterstitialCallback {

    /** Binds the ad into the content view; returns the view to show, or null when it cannot. */
    View render(Object adObject, View contentView);

    void onClosed(String adUnitId, Object adObject);

    void onRenderFailed(String adUnitId, String message, Object adObject);
}
