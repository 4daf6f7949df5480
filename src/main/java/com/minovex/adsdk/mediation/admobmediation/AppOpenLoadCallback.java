/*
 * Receives the result of an app-open load started by AdmobMediationAdapter.doLoadAppOpenAd and
 * forwards it to that adapter under the same ad unit and request id. On success it first attaches
 * an AppOpenPaidListener, which reads this callback's fields, and then hands the AppOpenAd to
 * notifyLoadSuccess; on failure it converts the SDK error with AdmobUtils.convertError.
 */
package com.minovex.adsdk.mediation.admobmediation;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.minovex.adsdk.common.BidRequest;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.mediation.admob.AdmobUtils;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    /**
     * Read by AppOpenPaidListener so revenue is reported against the same adapter, unit and
     * request.
     */
    final AdmobMediationAdapter adapter;
    final String adUnitId;
    final BidRequest request;

    AppOpenLoadCallback(AdmobMediationAdapter adapter, String adUnitId, BidRequest request) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.request = request;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        // The paid listener is attached before the success report, the reverse of the
        // interstitial, rewarded and native callbacks.
        appOpenAd.setOnPaidEventListener(new AppOpenPaidListener(this, appOpenAd));
        AdLog.info("ADSDK_Adapter.Admob","AppOpenAd : onAdLoaded");
        adapter.notifyLoadSuccess(adUnitId, adapter.getAdRequestId(request), appOpenAd);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.info("ADSDK_Adapter.Admob","AppOpenAd onAdFailedToLoad when load : " + loadAdError.getMessage());
        adapter.notifyLoadError(adUnitId, adapter.getAdRequestId(request), AdmobUtils.convertError(loadAdError));
    }
}
