/*
 * Adapts a BidMachine banner to the Google Mobile Ads custom event banner interface.
 * requestBannerAd checks its inputs and parses appId and an optional pricePoint from the JSON
 * server parameter. It then initializes the BidMachine SDK once per process and loads a 320x50
 * banner. The listener on the BannerView forwards load, failure and click events to the AdMob
 * listener. The bannerView field holds the latest view so that the failure callback and onDestroy
 * can destroy it, while onPause and onResume do nothing.
 */
package com.minovex.adsdk.mediation.admobmediation.bidmachine.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.minovex.adsdk.common.DebugConfig;
import com.minovex.adsdk.common.util.AdLog;

import io.bidmachine.AdView;
import io.bidmachine.BidMachine;
import io.bidmachine.PriceFloorParams;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;
import io.bidmachine.banner.SimpleBannerListener;
import io.bidmachine.utils.BMError;

import org.json.JSONException;
import org.json.JSONObject;

public class BidmachineCustomEventBanner implements CustomEventBanner {

    final static String TAG = "ADSDK_" + BidmachineCustomEventBanner.class.getSimpleName();

    /**
     * Shared by requestBannerAd, the load-failure callback and onDestroy.
     */
    BannerView bannerView;

    @Override
    public void requestBannerAd(Context context, final CustomEventBannerListener listener, String serverParameter,
            AdSize size, MediationAdRequest mediationAdRequest, Bundle extras) {
        AdLog.log(TAG, "serverParameter = " + serverParameter);

        // The listener receives only the int from AdError.getCode(), never the message or domain
        // strings. Code 8 is used here for a missing context, listener or parameter, and code 3
        // for the later parse failures.
        if (isInvalidParams(context, listener, serverParameter)) {
            AdLog.log(TAG, "bidmachine requestBannerAd Parameters error");
            listener.onAdFailedToLoad(
                    new AdError(8, "requestBannerAd Parameters error", "unKnown").getCode());
            return;
        }

        String appId;
        String pricePoint = "";
        // For example, {"appId":"123","pricePoint":"0.25"} gives appId "123" and a floor of 0.25.
        // A missing key becomes an empty string through optString, and text that is not JSON fails
        // with code 3.
        try {
            JSONObject jo = new JSONObject(serverParameter);
            appId = jo.optString("appId", "");
            pricePoint = jo.optString("pricePoint", "");
        } catch (JSONException e) {
            e.printStackTrace();
            AdLog.log(TAG, "serverParameter wrong format：" + serverParameter);
            listener.onAdFailedToLoad(
                    new AdError(3, "serverParameter wrong format", "unKnown").getCode());
            return;
        }
        // An empty appId fails before the SDK or any view is touched.
        if (TextUtils.isEmpty(appId)) {
            AdLog.log(TAG, "appId is empty" + serverParameter);
            listener.onAdFailedToLoad(
                    new AdError(3, "appId empty", "unKnown").getCode());
            return;
        }
        initBidMachine(context, appId);
        bannerView = new BannerView(context);
        BannerRequest.Builder request = new BannerRequest.Builder();
        // The AdSize argument is not consulted, so every request asks for 320x50.
        request.setSize(BannerSize.Size_320x50);
        // An empty pricePoint adds no floor. A non-numeric one such as "abc" fails with code 3
        // after the view has been created but before load is called.
        if(!"".equals(pricePoint)){
            double minPricePoint;
            try {
                minPricePoint = Double.parseDouble(pricePoint);
            } catch (NumberFormatException e) {
                AdLog.log(TAG, "pricePoint wrong format：" + serverParameter);
                listener.onAdFailedToLoad(
                        new AdError(3, "pricePoint wrong format", "unKnown").getCode());
                return;
            }
            request.setPriceFloorParams(new PriceFloorParams().addPriceFloor(minPricePoint));
        }
        BannerRequest bannerRequest = request.build();

        // The listener is attached before load so that no callback is missed.
        bannerView.setListener(new SimpleBannerListener() {
            @Override
            public void onAdClicked(BannerView bannerView) {
                super.onAdClicked(bannerView);
                AdLog.log(TAG, "bigmachine custemevent Banner onAdClicked()");
                listener.onAdClicked();
                listener.onAdOpened();
            }

            @Override
            public void onAdExpired(BannerView bannerView) {
                super.onAdExpired(bannerView);
                AdLog.log(TAG, "bigmachine custemevent Banner onAdExpired()");
            }

            @Override
            public void onAdImpression(BannerView bannerView) {
                super.onAdImpression(bannerView);
                AdLog.log(TAG, "bigmachine custemevent Banner onAdImpression()");
            }

            @Override
            public void onAdLoadFailed(BannerView bannerView, BMError bmError) {
                super.onAdLoadFailed(bannerView, bmError);
                AdLog.log(TAG,
                        "bigmachine custemevent Banner  onAdLoadFailed(), error = " + bmError.getMessage());
                listener.onAdFailedToLoad(new AdError(BMError.NoContent.getCode(),bmError.getMessage(),"unknown").getCode());
                AdView loadedView = BidmachineCustomEventBanner.this.bannerView;
                if (loadedView != null) {
                    loadedView.destroy();
                }
            }

            @Override
            public void onAdLoaded(BannerView bannerView) {
                super.onAdLoaded(bannerView);
                AdLog.log(TAG, "bigmachine custemevent Banner  onAdLoaded()，adUnitId：");
                // Hands AdMob the view stored in the field, not the callback's argument.
                listener.onAdLoaded(BidmachineCustomEventBanner.this.bannerView);
            }

            @Override
            public void onAdShown(BannerView bannerView) {
                super.onAdShown(bannerView);
                AdLog.log(TAG, "bigmachine custemevent Banner onAdShown()");
            }
        });
        AdLog.log(TAG, "bidmachine custom event Banner request start");
        bannerView.load(bannerRequest);
    }

    /**
     * Initialization, logging and test mode are applied only on the first call in the process. A
     * later appId or a change to DebugConfig has no effect here.
     */
    private void initBidMachine(Context context, String appId) {
        if (!BidMachine.isInitialized()) {
            BidMachine.initialize(context, appId);
            BidMachine.setLoggingEnabled(!DebugConfig.isLogDisabled());
            BidMachine.setTestMode(!DebugConfig.isTestModeDisabled());
        }
    }

    /**
     * True when the context or listener is null, or the parameter is null or empty.
     */
    private boolean isInvalidParams(Context context,
            CustomEventBannerListener listener, String serverParameter) {
        return context == null || listener == null || TextUtils.isEmpty(serverParameter);
    }

    @Override
    public void onDestroy() {
        // Reads the field into a local before the null check. The field is not cleared afterwards,
        // so it still refers to the destroyed view.
        AdView view = bannerView;
        if (view != null) {
            view.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

}
