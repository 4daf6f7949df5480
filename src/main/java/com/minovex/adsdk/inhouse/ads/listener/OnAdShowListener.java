/*
 * Show events of an ad; a show failure arrives as an SDKError, not a bare code.
 */
package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.SDKError;

public interface OnAdShowListener {
    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    void onAdShowError(SDKError error);
}
