// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.POBError;

/** Native ad events. A render reports rendered, then impression. */
public interface POBNativeAdListener {
    void onNativeAdClicked(POBNativeAd ad, String assetId);

    void onNativeAdRenderingFailed(POBNativeAd ad, POBError error);

    void onNativeAdClicked(POBNativeAd ad);

    void onNativeAdRendered(POBNativeAd ad);

    void onNativeAdImpression(POBNativeAd ad);

    void onNativeAdOpened(POBNativeAd ad);

    void onNativeAdClosed(POBNativeAd ad);

    void onNativeAdLeavingApplication(POBNativeAd ad);
}
