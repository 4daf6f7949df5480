// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

/** A native ad: the texts that NativeAdView puts in the app's layout. */
public class NativeAd extends MSPAd {

    public NativeAd(String placementId, AdListener listener) {
        super(placementId, listener);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getBody() {
        return "Sponsored";
    }

    public String getAdvertiser() {
        return "MSP";
    }

    public String getCallToAction() {
        return "Open";
    }

    void onShown() {
        reportImpression();
    }

    void onClicked() {
        if (listener != null) listener.onAdClicked(this);
    }
}
