// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.POBError;

/** Native load events. */
public interface POBNativeAdLoaderListener {
    void onFailedToLoad(POBNativeAdLoader loader, POBError error);

    void onAdReceived(POBNativeAdLoader loader, POBNativeAd ad);
}
