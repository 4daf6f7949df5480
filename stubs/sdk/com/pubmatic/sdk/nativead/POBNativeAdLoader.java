// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.nativead;

import android.content.Context;

import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType;

/** Loads native ads for one ad unit. Each load fills. */
public class POBNativeAdLoader {
    private final String adUnitId;
    private POBNativeAdLoaderListener listener;

    public POBNativeAdLoader(Context context, String publisherId, int profileId, String adUnitId, POBNativeTemplateType type) {
        this.adUnitId = adUnitId;
    }

    public void setAdLoaderListener(POBNativeAdLoaderListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        POBNativeAd.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdReceived(this, new POBNativeAd());
            }
        });
    }
}
