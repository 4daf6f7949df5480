/*
 * Receives each NativeAd from the AdLoader built in doLoadNativeAd, reports it as loaded for the
 * captured ad unit and request, and then attaches a NativePaidListener. Load failures do not pass
 * through this class but through that AdLoader's AdListener.
 */
package com.minovex.adsdk.mediation.admobmediation;

import com.google.android.gms.ads.nativead.NativeAd;
import com.minovex.adsdk.common.BidRequest;

class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    final AdmobMediationAdapter adapter;
    final String adUnitId;
    final BidRequest request;

    NativeLoadListener(AdmobMediationAdapter adapter, String adUnitId, BidRequest request) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.request = request;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adapter.notifyLoadSuccess(adUnitId, adapter.getAdRequestId(request), nativeAd);
        nativeAd.setOnPaidEventListener(new NativePaidListener(this, nativeAd));
    }
}
