/*
 * Connects the MSP SDK to the mediation layer. initSdk checks the app key and numeric app id
 * before starting the SDK. Each load builds an AdRequest and runs it on a new AdLoader whose
 * listener reports under the mediation id. A successful load fetches the ad back from the loader,
 * may start a one-hour expiry, and passes it on the main thread to storeLoadedAd in the parent
 * class. Showing ends that expiry and reports the show. Clicks, impressions and dismissals go out
 * with a revenue bundle built from the ad, and each load's MSP request id is kept for
 * reportAdValue.
 */
package com.minovex.adsdk.mediation.msp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.minovex.adsdk.common.Mediation;
import com.almevia.msp.api.AdFormat;
import com.almevia.msp.api.AdListener;
import com.almevia.msp.api.AdLoader;
import com.almevia.msp.api.AdRequest;
import com.almevia.msp.api.BannerAdView;
import com.almevia.msp.api.InterstitialAd;
import com.almevia.msp.api.MSPAd;
import com.almevia.msp.api.MSPInitStatus;
import com.almevia.msp.api.MSPInitializationParameters;
import com.almevia.msp.api.NativeAd;
import com.almevia.msp.api.NativeAdView;
import com.almevia.msp.api.NativeAdViewBinder;
import logging.Logger;
import com.almevia.prebidadapter.MSP;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ads.core.AdFlags;
import ads.core.AdInstance;
import ads.core.AdTrackingParams;
import ads.core.LoadListener;
import ads.msp.ImpressionTracker;
import ads.msp.MspAdUtils;
import ads.msp.MspBaseAd;
import ads.msp.MspCacheBundle;
import ads.msp.NativeAdLayoutIds;
import ads.msp.NativeAdViewIds;

import app.core.AdError2;
import app.core.AppExecutors;
import app.core.AppLogger;
import com.minovex.library.base.ScreenUtils;

/**
 * Adapter for the MSP SDK. Interstitial requests load as interstitials, native requests as
 * multi-format banner or native ads, and each loaded ad is held under its mediation id until
 * shown.
 */
public class MspAdapter extends MspMediationAdapter {
    private static final String tag = "ADSDK_MspAdapter";

    /**
     * Starts at -1, so a failed parse in initSdk leaves a negative id, which the check after it
     * rejects; only 0 or more passes.
     */
    private int appId=-1;
    private String appKey;


    /**
     * Returns a new set on each call, holding the fully qualified names of the activities used to
     * display ads and handle click-throughs.
     */
    @Override
    public HashSet<String> getAdActivityClasses() {
        HashSet<String> activityClass = new HashSet<>();
        activityClass.add("org.prebid.mobile.rendering.views.browser.AdBrowserActivity");
        activityClass.add("com.almevia.android.ads.browser.BrowserActivity");
        activityClass.add("com.almevia.android.ads.AdActivity");
        activityClass.add("com.facebook.ads.AudienceNetworkActivity");
        return activityClass;
    }

    @Override
    public void initSdk(Application application, String appId, Map<String, Object> mediationInfo, LoadListener listener) {
        // Any failure here is swallowed, such as a non-numeric appId or an appKey entry that is
        // not a String, and the fields keep their earlier values for the check below to judge.
        // Example: appId "abc" on a first call leaves this.appId at -1, so initialization fails.
        try {
            if (mediationInfo.containsKey("appKey")) {
                appKey = (String) mediationInfo.get("appKey");
            }else{
                appKey = "";
            }
            this.appId = Integer.parseInt(appId);
        }catch (Throwable ignore){ }

        // Failures are reported on the main thread, just as the success path is.
        if (TextUtils.isEmpty(appKey) || this.appId < 0) {
            AppExecutors.runOnMain(() -> listener.onError(AdError2.INIT_FAILED.withMessage("appKey or appId error")));
            return;
        }

        if (AppLogger.isLoggable()) {
            AppLogger.logMessage(tag, "init msp appId = " + this.appId + ", appKey set = " + !TextUtils.isEmpty(appKey));
        }
        // Fixed init values: no do-not-sell, not age-restricted, consent given, test mode off and an
        // empty consent string; the network config's entries are the extra parameters; the MES and
        // Nova hosts use the SDK defaults.
        MSPInitializationParameters params = new MSPInitializationParameters() {
            @Override
            public int getAppId() {
                return MspAdapter.this.appId;
            }

            @Override
            public int getOrgId() {
                return 1060;
            }

            @NonNull
            @Override
            public String getPrebidAPIKey() {
                return MspAdapter.this.appKey;
            }

            @NonNull
            @Override
            public String getPrebidHostUrl() {
                return "https://msp.newsbreak.com/openrtb2/auction";
            }

            @NonNull
            @Override
            public String getMesHostUrl() {
                return MSPInitializationParameters.DefaultImpls.getMesHostUrl(this);
            }

            @NonNull
            @Override
            public String getNovaServerApiHost() {
                return MSPInitializationParameters.DefaultImpls.getNovaServerApiHost(this);
            }

            @NonNull
            @Override
            public Map<String, Object> getParameters() {
                return mediationInfo;
            }

            @Override
            public boolean isDoNotSell() {
                return false;
            }

            @Override
            public boolean isAgeRestrictedUser() {
                return false;
            }

            @Override
            public boolean hasUserConsent() {
                return true;
            }

            @Override
            public boolean isInTestMode() {
                return false;
            }

            @NonNull
            @Override
            public String getConsentString() {
                return "";
            }
        };

        // Log.VERBOSE is the lowest android.util.Log priority and Integer.MAX_VALUE is above all
        // of them, so SDK logging is fully on only while mediation is enabled.
        Logger.INSTANCE.setLogLevel((AdFlags.isMediationEnabled()) ? Log.VERBOSE : Integer.MAX_VALUE);
        // Both outcomes are posted with AppExecutors.runOnMain, so the listener runs on the main
        // thread whatever thread the SDK calls back on.
        MSP.INSTANCE.init(application, params, (status, message) -> {
            if (status == MSPInitStatus.SUCCESS) {
                AppLogger.logMessage(tag, "init msp success: ");
                AppExecutors.runOnMain(listener::onSuccess);
            } else {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage(tag, "init msp fail: " + message);
                }
                AppExecutors.runOnMain(() -> listener.onError(AdError2.INIT_FAILED.withMessage(message)));
            }
        }, false);
    }

    /**
     * Builds an interstitial request whose placement is the mediation id, then loads it on a new
     * AdLoader. The listener captures id, params and that loader, so each request reports under
     * its own id.
     */
    @Override
    public void loadInterstitialAd(String id, AdTrackingParams params) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage(tag, "loadInterstitialAd：" + id);
        }
        AdRequest.Builder builder = new AdRequest.Builder(AdFormat.INTERSTITIAL)
                .setContext(getAppContext())
                .setPlacement(id);
        MspAdUtils.applyTestParams(builder);

        AdRequest request = builder.build();
        AdLoader adLoader = new AdLoader();
        adLoader.loadAd(id, new AdListener() {
            // Only the map variant of onAdLoaded acts; this one does nothing.
            @Override
            public void onAdLoaded(@NonNull String unitId) {

            }

            @Override
            public void onAdLoaded(@NonNull String unitId, @NonNull Map<String, ?> map) {
                // The MSP request id, when it is present as a String, is kept for the loss notice
                // that reportAdValue sends.
                Object request_id = map.get("request_id");
                if (request_id instanceof String) {
                    saveRequestId(id, (String)request_id);
                    if (AppLogger.isLoggable()) {
                        AppLogger.logMessage(tag, "InterstitialAd onAdLoaded msp request id : " + request_id);
                    }
                }

                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage(tag, "InterstitialAd onAdLoaded: " + id);
                }
                // The loaded ad is fetched back from the same loader by unit id. If none is there,
                // the load is reported as failed with "no cache ad" rather than as a success.
                MSPAd ad = adLoader.getAd(unitId);
                if (ad == null) {
                    AppExecutors.runOnMain(() -> reportNoCachedAd(id, params));
                    return;
                }
                // Only ads that pass this MspAdUtils network check get the one-hour expiry here,
                // while native loads start it for every ad.
                if(MspAdUtils.isFacebookNetwork(ad)){
                    scheduleTimeout(id, params);
                }
                // storeLoadedAd runs on the main thread, the same thread as the error reports.
                AppExecutors.runOnMain(() -> showCachedAd(ad, id, params));
            }

            @Override
            public void onError(@NonNull String unitId, @NonNull Map<String, ?> errMap) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage(tag, "InterstitialAd onError: " + unitId);
                }
                AppExecutors.runOnMain(() -> reportLoadError(id, params, unitId + ", " + errMap));
            }

            // Errors without a detail map are ignored; only the two-argument form fails the load.
            @Override
            public void onError(@NonNull String unitId) {
            }

            @Override
            public void onAdClicked(@NonNull MSPAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage(tag, "InterstitialAd onAdClicked " + id);
                }
                notifyAdClick(id, params, MspAdUtils.buildRevenueBundle(ad));
            }

            @Override
            public void onAdDismissed(@NonNull MSPAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage(tag, "InterstitialAd onAdDismissed " + id);
                }
                notifyAdClose(id, params, MspAdUtils.buildRevenueBundle(ad));
            }

            @Override
            public void onAdImpression(@NonNull MSPAd ad) {
                if(AppLogger.isLoggable()){
                    AppLogger.logMessage(tag,"InterstitialAd onAdImpression " + id);
                }
                // The billing URL is sent at impression, while the notify URL is sent when the ad
                // is shown.
                ImpressionTracker.getInstance().sendBillingUrl(ad);
                notifyAdImpression(id, params, MspAdUtils.buildRevenueBundle(ad));
            }

            // Stores the ad and reports load success through storeLoadedAd; nothing is displayed
            // here.
            private void showCachedAd(MSPAd ad, String id, AdTrackingParams params) {
                Bundle cacheBundle = MspCacheBundle.buildCacheBundle(ad);
                storeLoadedAd(ad, id, params, cacheBundle);
            }

            private void reportLoadError(String id, AdTrackingParams params, String errMsg) {
                notifyLoadFail(id, params, AdError2.LOAD_FAILED.withMessage(errMsg));
            }

            private void reportNoCachedAd(String id, AdTrackingParams params) {
                notifyLoadFail(id, params, AdError2.LOAD_FAILED.withMessage("no cache ad"));
            }

        }, request);

        // Load start is reported after the request has been handed to the loader.
        notifyLoadStart(id, params);
    }

    /**
     * Requests a multi-format ad that can come back as a banner or as a native ad; showNativeAd
     * tells the two apart by type.
     */
    @Override
    public void loadNativeAd(String id, AdTrackingParams params, Map<String, Object> extras) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage(tag, "loadNativeAd：" + id);
        }
        Context context = getAppContext();
        // An anchored adaptive banner size for the full screen width in the current orientation,
        // sent in the request alongside the fixed size chosen below.
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, ScreenUtils.getWidth(context));

        AdRequest.Builder builder = new AdRequest.Builder(AdFormat.MULTI_FORMAT)
                .setContext(getAppContext())
                .setPlacement(id)
                .setAdaptiveBannerSize(new com.almevia.msp.api.AdSize(
                        size.getWidth(),
                        size.getHeight(),
                        false,
                        true));
        // The fixed size depends on the extras: 320x50 when MspAdUtils.isBannerType says banner,
        // otherwise 300x250.
        if (MspAdUtils.isBannerType(extras)) {
            builder.setAdSize(new com.almevia.msp.api.AdSize(320, 50, false, false));
        } else {
            builder.setAdSize(new com.almevia.msp.api.AdSize(300, 250, false, false));
        }
        MspAdUtils.applyTestParams(builder);

        AdRequest request = builder.build();

        AdLoader adLoader = new AdLoader();
        adLoader.loadAd(id, new AdListener() {
            @Override
            public void onAdLoaded(@NonNull String unitId) {

            }

            @Override
            public void onAdLoaded(@NonNull String unitId, @NonNull Map<String, ?> map) {
                Object request_id = map.get("request_id");
                if (request_id instanceof String) {
                    saveRequestId(id, (String)request_id);
                }
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage(tag, "NativeAd onAdLoaded: " + id);
                }
                // As with interstitials, a missing ad turns the load callback into a "no cache ad"
                // failure.
                MSPAd ad = adLoader.getAd(unitId);
                if (ad == null) {
                    AppExecutors.runOnMain(() -> reportNoCachedAd(id, params));
                    return;
                }
                // Every native ad gets the one-hour expiry, whatever network it came from.
                scheduleTimeout(id, params);
                AppExecutors.runOnMain(() -> showCachedAd(ad, id, params));
            }

            @Override
            public void onError(@NonNull String unitId, @NonNull Map<String, ?> errMap) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage(tag, "NativeAd onError: " + unitId);
                }
                AppExecutors.runOnMain(() -> reportLoadError(id, params, unitId + ", " + errMap));
            }

            @Override
            public void onError(@NonNull String unitId) {
            }

            @Override
            public void onAdClicked(@NonNull MSPAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage(tag, "NativeAd onAdClicked " + id);
                }
                notifyAdClick(id, params, MspAdUtils.buildRevenueBundle(ad));
            }

            // Native and banner ads report no close event.
            @Override
            public void onAdDismissed(@NonNull MSPAd ad) {

            }

            @Override
            public void onAdImpression(@NonNull MSPAd ad) {
                if(AppLogger.isLoggable()){
                    AppLogger.logMessage(tag,"NativeAd onAdImpression " + id);
                }
                ImpressionTracker.getInstance().sendBillingUrl(ad);
                notifyAdImpression(id, params, MspAdUtils.buildRevenueBundle(ad));
            }

            private void showCachedAd(MSPAd ad, String id, AdTrackingParams params) {
                Bundle cacheBundle = MspCacheBundle.buildCacheBundle(ad);
                storeLoadedAd(ad, id, params, cacheBundle);
            }

            private void reportLoadError(String id, AdTrackingParams params, String errMsg) {
                notifyLoadFail(id, params, AdError2.LOAD_FAILED.withMessage(errMsg));
            }

            private void reportNoCachedAd(String id, AdTrackingParams params) {
                notifyLoadFail(id, params, AdError2.LOAD_FAILED.withMessage("no cache ad"));
            }
        }, request);
        notifyLoadStart(id, params);
    }

    /**
     * Needs a foreground activity from getTopActivity. Without one, the show fails and the ad is
     * not shown.
     */
    @Override
    public void showInterstitialAd(String id, AdTrackingParams params, InterstitialAd ad) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage(tag, "showInterstitialAd: " + id);
        }
        Activity activity = getTopActivity();
        if (activity == null) {
            notifyShowFail(id, AdError2.SHOW_FAILED.withMessage("home activity is null"));
            return;
        }
        ad.show(activity);
        // recordShown ends the expiry started at load, so a shown ad is not later reported as
        // expired.
        recordShown(id);
        ImpressionTracker.getInstance().sendNotifyUrl(ad);
        notifyAdShow(id, params,false, MspAdUtils.buildRevenueBundle(ad));
    }

    /**
     * Builds a view for the ad and makes it the container's only child. A BannerAdView supplies
     * its own view, while a NativeAd is inflated from layout through a binder that maps the title,
     * body, call-to-action and media view ids. Any other ad type leaves adView null and fails the
     * show with "ad is null".
     */
    @Override
    public void showNativeAd(String id,
                             AdTrackingParams params,
                             MSPAd ad,
                             ViewGroup container,
                             int layout) {
        // -100 means no layout was given: pick a banner layout by screen size
        if (layout == -100) {
            if (ScreenUtils.isLargeScreen(getAppContext())) {
                layout = NativeAdLayoutIds.ad_msp_native_banner_90;
            } else {
                layout = NativeAdLayoutIds.ad_msp_native_banner_50;
            }
        }
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage(tag, "showNativeAd: " + id);
        }
        View adView = null;
        if (ad instanceof BannerAdView) {
            AppLogger.logMessage(tag, "showNativeAd: banner");
            adView = (View) ((BannerAdView)ad).getAdView();
        }
        if (ad instanceof NativeAd) {
            AppLogger.logMessage(tag, "showNativeAd: native");
            NativeAdViewBinder nativeAdViewBinder = new NativeAdViewBinder.Builder()
                    .layoutResourceId(layout)
                    .titleTextViewId(NativeAdViewIds.adTitleTv)
                    .bodyTextViewId(NativeAdViewIds.adDescTv)
                    .callToActionViewId(NativeAdViewIds.adBtn)
                    .mediaViewId(NativeAdViewIds.adMediaView)
                    .build();
            adView = new NativeAdView((NativeAd) ad, nativeAdViewBinder, getAppContext());
        }
        if (adView == null) {
            notifyShowFail(id, AdError2.SHOW_FAILED.withMessage("ad is null"));
            return;
        }

        // Old views are removed first so the container holds only this ad, and it is made visible
        // in case it was hidden.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(adView);

        recordShown(id);
        ImpressionTracker.getInstance().sendNotifyUrl(ad);
        notifyAdShow(id, params,false,MspAdUtils.buildRevenueBundle(ad));
    }

    /**
     * Returns the held ad's bundle, or an empty Bundle when none is held. The show methods remove
     * the holder, so after a show this returns an empty Bundle.
     */
    @Override
    public Bundle getAdInfo(String id) {
        AdInstance holder = adHolders.get(id);
        if (holder instanceof MspBaseAd) {
            return ((MspBaseAd)holder).getAdBundle();
        }
        return new Bundle();
    }

    @Override
    public String getPlatformName() {
        return Mediation.MSP.name;
    }

    /**
     * Removes the id from adExpireMonitor, the monitor that scheduleTimeout started for it at
     * load.
     */
    protected void recordShown(String id) {
        adExpireMonitor.remove(id);
    }

    // reports the ad as expired one hour after it was loaded
    protected void scheduleTimeout(String id, AdTrackingParams params) {
        // The load time is captured here so the expiry report can carry the ad's age in
        // milliseconds, measured from this moment.
        long start = System.currentTimeMillis();
        adExpireMonitor.start(id, 3600_000L, (errMsg) -> {
            reportElapsedResult(id, params, start, errMsg);
        });
    }

    private void reportElapsedResult(String id, AdTrackingParams params, long start, String errMsg) {
        notifyAdExpired(id, params, (System.currentTimeMillis() - start));
    }

    /**
     * Sends MSP a loss notice for the ad held under mediationId, naming the winning bidder and its
     * price as a float. It uses the request id saved at load, or an empty string when none was
     * saved.
     */
    @Override
    public void reportAdValue(String mediationId, String winnerBidder,double winnerPrice) {
        MspBaseAd holder = (MspBaseAd)adHolders.get(mediationId);
        String mspRequestId = requestIds.getOrDefault(mediationId, "");
        // Any failure is caught and only logged, including when no ad is held under the id.
        try {
            MSP.INSTANCE.notifyLoss(
                    winnerBidder,
                    (float) winnerPrice,
                    mspRequestId,
                    (MSPAd)holder.getPayload()
            );
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage(tag, "notifyLoss sent, mediationId=" + mediationId
                        + ", winnerBidder=" + winnerBidder
                        + ", winnerPrice=" + winnerPrice
                        + ", mspRequestId=" + mspRequestId);
            }
        } catch (Throwable e) {
            AppLogger.logInfo(tag, "notifyLoss error: " + e.getMessage());
        }
    }
}
