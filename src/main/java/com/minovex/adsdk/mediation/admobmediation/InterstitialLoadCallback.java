/*
 * Receives the result of an interstitial load started by doLoadInterstitialAd and forwards it to
 * the adapter for the same ad unit and request id. On success the ad goes to notifyLoadSuccess
 * first and only then gets an InterstitialPaidListener, which reads this callback's adapter, ad
 * unit and request; a failure is converted with AdmobUtils.convertError and reported as a load
 * error.
 */
package com.minovex.adsdk.mediation.admobmediation;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.minovex.adsdk.common.BidRequest;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.mediation.admob.AdmobUtils;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final AdmobMediationAdapter adapter;
    final String adUnitId;
    final BidRequest request;

    InterstitialLoadCallback(AdmobMediationAdapter adapter, String adUnitId, BidRequest request) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.request = request;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        adapter.notifyLoadSuccess(adUnitId, adapter.getAdRequestId(request), interstitialAd);
        // Revenue from this ad is reported against the same unit and request through this
        // callback's fields.
        interstitialAd.setOnPaidEventListener(new InterstitialPaidListener(this, interstitialAd));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.info("ADSDK_Adapter.Admob","onAdFailedToLoad when load : " + loadAdError.getMessage());
        adapter.notifyLoadError(adUnitId, adapter.getAdRequestId(request), AdmobUtils.convertError(loadAdError));
    }
}
