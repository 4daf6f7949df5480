/*
 * Fetches a BidMachine banner for AdMob through the custom event banner interface. requestBannerAd
 * checks its inputs, reads a JSON serverParameter for a required appId and an optional pricePoint,
 * and initializes the BidMachine SDK with that appId. It then builds a 320x50 BannerRequest and
 * loads it into a BannerView kept in a field. Listener callbacks pass load success, load failure
 * and clicks on to the AdMob listener. onDestroy releases that view, and onPause and onResume do
 * nothing.
 */
package com.minovex.adsdk.mediation.admob.bidmachine.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.minovex.adsdk.common.DebugConfig;
import logging.Logger;
import com.minovex.adsdk.mediation.admob.AdmobUtils;

import io.bidmachine.BidMachine;
import io.bidmachine.PriceFloorParams;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;
import io.bidmachine.banner.SimpleBannerListener;
import io.bidmachine.utils.BMError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集成api 使用的banner
 */
public class BidmachineCustomEventBanner implements CustomEventBanner {
    /**
     * Prefix for every Logger call in this class.
     */
    static final String logTag = "ADSDK_" + BidmachineCustomEventBanner.class.getSimpleName();
    /**
     * View from the most recent requestBannerAd call; replaced by each call, destroyed by
     * onDestroy or after a failed load.
     */
    BannerView bannerView;


    /**
     * Runs only while the SDK reports it is not initialized, so a later request with another appId
     * leaves the first initialization in place; logging and test mode are enabled only on that
     * first pass, and only when DebugConfig has not disabled them.
     */
    private void initBidMachine(Context context, String sellerId) {
        if (!BidMachine.isInitialized()) {
            BidMachine.initialize(context, sellerId);
            if (!DebugConfig.isLogDisabled()) {
                BidMachine.setLoggingEnabled(true);
            }
            if (!DebugConfig.isTestModeDisabled()) {
                BidMachine.setTestMode(true);
            }
        }
    }


    /**
     * True when context or listener is null, or serverParameter is null or empty, since
     * TextUtils.isEmpty treats both alike.
     */
    private boolean hasInvalidParams(Context context, CustomEventBannerListener adListener, String serverParameter) {
        return context == null || adListener == null || TextUtils.isEmpty(serverParameter);
    }

    /**
     * Does nothing when no request has created a view yet.
     */
    @Override
    public void onDestroy() {
        if (bannerView!=null){
            bannerView.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * On every failure path AdMob receives only the integer from getCode(); the message and domain
     * strings stay inside the AdError object.
     */
    @Override
    public void requestBannerAd(Context context, final CustomEventBannerListener listener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        Logger.info(logTag, "serverParameter = " + serverParameter);
        if (hasInvalidParams(context, listener, serverParameter)) {
            Logger.info(logTag, "bidmachine requestBannerAd Parameters error");
            listener.onAdFailedToLoad(new AdError(8, "requestBannerAd Parameters error", "unKnown").getCode());

            return;
        }
        // Devices below API 19 fail before any parsing or SDK work.
        if (AdmobUtils.isBelowApi19()) {
            listener.onAdFailedToLoad(new AdError(3, "bidmachine BannerAd load fail: Build VERSION is lower than 19", "unKnown").getCode());
            return;
        }
        // Starting from "" lets a missing key and an empty value take the same path below.
        String applicationId = "";
        String pricePoint = "";
        try {
            // For example {"appId":"abc","pricePoint":"0.5"} gives applicationId "abc" and
            // pricePoint "0.5"; text that is not JSON throws and ends the request as a failure.
            JSONObject jsonObject = new JSONObject(serverParameter);
            applicationId = jsonObject.optString("appId", "");
            pricePoint = jsonObject.optString("pricePoint", "");
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.info(logTag, "serverParameter wrong format\uff1a" + serverParameter);
            listener.onAdFailedToLoad(new AdError(3, "serverParameter wrong format", "unKnown").getCode());
            return;
        }

        // appId is required because it is the seller id given to initBidMachine.
        if (TextUtils.isEmpty(applicationId)) {
            Logger.info(logTag, "appId is empty" + serverParameter);
            listener.onAdFailedToLoad(new AdError(3, "appId empty", "unKnown").getCode());
            return;
        }


        // The SDK must be initialized before a BannerView is created and loaded.
        initBidMachine(context, applicationId);


        bannerView = new BannerView(context);
        BannerRequest.Builder bannerRequestbuilder = new BannerRequest.Builder();
        // Size is fixed at 320x50 whatever adSize AdMob passes in.
        bannerRequestbuilder.setSize(BannerSize.Size_320x50);

        final String pp = pricePoint;
        // An empty pricePoint means no floor. "0.5" becomes a single floor of 0.5, and a value
        // such as "abc" fails the whole request before any load starts.
        if (!"".equals(pp)) {
            // bid floor
            try {
                bannerRequestbuilder.setPriceFloorParams(new PriceFloorParams().addPriceFloor(Double.parseDouble(pp)));
            } catch (NumberFormatException e) {
                Logger.info(logTag, "pricePoint wrong format" + serverParameter);
                listener.onAdFailedToLoad(new AdError(3, "pricePoint wrong format", "unKnown").getCode());
                return;
            }
        }

        BannerRequest request =bannerRequestbuilder.build();
        // The listener is set before load so no callback is missed.
        bannerView.setListener(new SimpleBannerListener(){

            @Override
            public void onAdLoaded(BannerView bannerView) {
                super.onAdLoaded(bannerView);
                Logger.info(logTag, "bigmachine custemevent Banner  onAdLoaded()\uff0cadUnitId\uff1a");
                listener.onAdLoaded(BidmachineCustomEventBanner.this.bannerView);
            }

            @Override
            public void onAdLoadFailed(BannerView bannerView, BMError error) {
                super.onAdLoadFailed(bannerView, error);
                Logger.info(logTag, "bigmachine custemevent Banner  onAdLoadFailed(), error = " + error.getMessage());
                // Every BidMachine failure is reported under the NoContent code, whatever the real
                // error; only the message differs. The view is destroyed after AdMob has been
                // told.
                listener.onAdFailedToLoad(new AdError(BMError.NoContent.getCode(), error.getMessage(), "unknown").getCode());
                if (BidmachineCustomEventBanner.this.bannerView!=null){
                    BidmachineCustomEventBanner.this.bannerView.destroy();
                }
            }

            @Override
            public void onAdShown(BannerView bannerView) {
                super.onAdShown(bannerView);
                Logger.info(logTag, "bigmachine custemevent Banner onAdShown()");
            }

            @Override
            public void onAdImpression(BannerView bannerView) {
                super.onAdImpression(bannerView);
                Logger.info(logTag, "bigmachine custemevent Banner onAdImpression()");
            }

            @Override
            public void onAdClicked(BannerView bannerView) {
                super.onAdClicked(bannerView);
                Logger.info(logTag,"bigmachine custemevent Banner onAdClicked()");
                // Clicks are forwarded to AdMob as onAdClicked and onAdOpened; shows, impressions
                // and expiry are only logged.
                listener.onAdClicked();
                listener.onAdOpened();
            }

            @Override
            public void onAdExpired(BannerView bannerView) {
                super.onAdExpired(bannerView);
                Logger.info(logTag,"bigmachine custemevent Banner onAdExpired()");
            }
        });

        Logger.info(logTag, "bidmachine custom event Banner request start");
        // Loading is asynchronous; the result arrives through the listener set above.
        bannerView.load(request);
    }


}
