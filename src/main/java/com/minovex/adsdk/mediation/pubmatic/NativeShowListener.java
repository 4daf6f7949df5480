/*
 * Receives PubMatic render callbacks for a native ad shown as a full-screen interstitial. Once the
 * ad renders into its template, it opens NativeInterstitialActivity with a
 * NativeInterstitialCloseListener that holds this object, so later close and failure reports reach
 * the same adapter and request id. Clicks, impressions and render failures go to the adapter under
 * the stored ad unit id. Open, close and leaving-app events are ignored, because closing is
 * reported through the activity's listener instead.
 */
package com.minovex.adsdk.mediation.pubmatic;

import com.minovex.adsdk.common.nativeview.NativeInterstitialActivity;
import app.core.AdError2;
import com.minovex.adsdk.common.util.AdLog;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.nativead.POBNativeAdListener;

class NativeShowListener implements POBNativeAdListener {
    /**
     * These are fixed at construction and stay package-visible, because
     * NativeInterstitialCloseListener reads adapter and adRequestId directly.
     */
    final PubmaticAdapter adapter;
    final String adUnitId;
    final String adRequestId;


    NativeShowListener(PubmaticAdapter adapter, String adUnitId, String adRequestId) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.adRequestId = adRequestId;
    }

    /**
     * Both click overloads send the same notifyAdClick, so an asset click and a whole-ad click are
     * reported identically against this request.
     */
    @Override
    public void onNativeAdClicked(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd, String s) {
        if (AdLog.isDebug()) {
            AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdClicked assets, adUnitId = " + adUnitId);
        }
        adapter.notifyAdClick(adUnitId, adRequestId);
    }

    @Override
    public void onNativeAdRenderingFailed(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd, POBError pobError) {
        if (AdLog.isDebug()) {
            AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdRenderingFailed, adUnitId = " + adUnitId);
        }
        adapter.notifyShowError(adUnitId, AdError2.SHOW_FAILED.withMessage(pobError.getErrorMessage()));
    }

    @Override
    public void onNativeAdClicked(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
        if (AdLog.isDebug()) {
            AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdClicked, adUnitId = " + adUnitId);
        }
        adapter.notifyAdClick(adUnitId, adRequestId);
    }

    @Override
    public void onNativeAdRendered(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
        // show native full screen view.
        NativeInterstitialActivity.launch(adUnitId, pobNativeAd, new NativeInterstitialCloseListener(this, pobNativeAd),
                adapter.getCurActivity());
    }

    @Override
    public void onNativeAdImpression(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
        if (AdLog.isDebug()) {
            AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdImpression, adUnitId = " + adUnitId);
        }
        adapter.notifyAdShowReceived(adUnitId, adRequestId, true);
    }

    @Override
    public void onNativeAdOpened(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
        //不用管
    }

    @Override
    public void onNativeAdClosed(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
        //不用管
    }

    @Override
    public void onNativeAdLeavingApplication(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
        //不用管
    }
}
