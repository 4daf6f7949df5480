/*
 * Receives the result of a rewarded load started by doLoadRewardedVideoAd and forwards it to the
 * adapter for the same ad unit and request id. On success the ad goes to notifyLoadSuccess and
 * then gets a RewardedPaidListener that reads this callback's fields; a failure is logged with the
 * ad unit, converted by AdmobUtils.convertError and reported as a load error.
 */
package com.minovex.adsdk.mediation.admobmediation;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.minovex.adsdk.common.BidRequest;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.mediation.admob.AdmobUtils;

class RewardedLoadCallback extends RewardedAdLoadCallback {

    final AdmobMediationAdapter adapter;
    final String adUnitId;
    final BidRequest request;

    RewardedLoadCallback(AdmobMediationAdapter adapter, String adUnitId, BidRequest request) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.request = request;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        adapter.notifyLoadSuccess(adUnitId, adapter.getAdRequestId(request), rewardedAd);
        // Attached after the success report, so revenue is later reported against this same unit
        // and request.
        rewardedAd.setOnPaidEventListener(new RewardedPaidListener(this, rewardedAd));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.error("ADSDK_Adapter.Admob","rewarded video errror " + adUnitId);
        adapter.notifyLoadError(adUnitId, adapter.getAdRequestId(request), AdmobUtils.convertError(loadAdError));
    }
}
