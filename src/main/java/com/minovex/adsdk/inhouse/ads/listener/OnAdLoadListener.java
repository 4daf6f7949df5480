/*
 * Reports a load's outcome: the loaded ad, or an error code and message.
 */
package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.ads.LiteAd;

public interface OnAdLoadListener {
    void onAdLoaded(LiteAd ad);

    void onAdLoadFailed(int errorCode, String errorMessage);
}
