/*
 * Connects the in-house LiteAdSDK to the mediation layer. initialize pushes privacy, test and
 * logging options plus a config string into LiteAdSDK, starts the SDK, and reports the result to
 * the listener on the main thread. Each doLoad method builds an SDK ad keyed by the request id and
 * attaches listeners that forward loads, failures, revenue and expiry to the inherited report
 * methods. It then reports the load start and calls loadAd. A successful load goes through
 * storeLoadedAd into the shared adCache. Show methods receive an ad that has already been taken
 * out of that cache, report the show start, and display the ad in a container or in the home
 * activity.
 */
package com.minovex.adsdk.mediation.inhouse;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ViewGroup;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.LiteAdSDK;
import com.minovex.adsdk.inhouse.OnInitListener;
import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.AdRevenue;
import com.minovex.adsdk.inhouse.ads.BannerAd;
import com.minovex.adsdk.inhouse.ads.InterstitialAd;
import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.inhouse.ads.RewardItem;
import com.minovex.adsdk.inhouse.ads.RewardedAd;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;
import com.minovex.adsdk.inhouse.ads.listener.OnRewardedAdShowListener;

import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import app.ad.track.AdTrackingBundles;
import app.ad.track.WrappedAd;

import ads.core.AdPolicy;
import ads.core.AdTrackingParams;
import ads.core.LoadListener;

import app.core.AdError2;
import app.core.AppExecutors;
import app.core.AppLogger;
import app.core.RuntimeFlag;

/**
 * Supplies the LiteAdSDK calls for the load and show steps that InHouseMediationAdapter defines,
 * and reports every outcome back through the base class.
 */
public class InHouseAdapter extends InHouseMediationAdapter {



    /**
     * Allocates a new set on every call, so a caller can change the returned set without affecting
     * later calls. It holds fully qualified Activity class names from several ad network SDKs and
     * Google Play services, written as literal strings so this code needs no compile-time
     * dependency on those classes.
     */
    @Override
    public HashSet<String> getActivityClassNames() {
        HashSet<String> activities = new HashSet<>();
        activities.add("com.five_corp.ad.AdActivity");
        activities.add("com.five_corp.ad.AdReportDialogActivity");
        activities.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");
        activities.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");
        activities.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");
        activities.add("com.chartboost.sdk.view.CBImpressionActivity");
        activities.add("com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
        activities.add("com.chartboost.sdk.view.FullscreenAdActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTCeilingLandingPageActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdTransActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        activities.add("com.bytedance.sdk.openadsdk.activity.TTAdActivity");
        activities.add("com.inmobi.ads.rendering.InMobiAdActivity");
        activities.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        activities.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
        activities.add("io.bidmachine.rendering.ad.view.ExpandActivity");
        activities.add("io.bidmachine.iab.mraid.MraidActivity");
        activities.add("io.bidmachine.iab.vast.activity.VastActivity");
        activities.add("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        activities.add("com.google.android.gms.common.api.GoogleApiActivity");
        activities.add("com.google.android.gms.ads.AdActivity");
        activities.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        activities.add("com.google.android.gms.ads.NotificationHandlerActivity");
        activities.add("sg.bigo.ads.ad.splash.AdSplashActivity");
        activities.add("sg.bigo.ads.ad.splash.LandscapeAdSplashActivity");
        activities.add("sg.bigo.ads.controller.form.AdFormActivity");
        activities.add("sg.bigo.ads.api.AdActivity");
        activities.add("sg.bigo.ads.api.PopupAdActivity");
        activities.add("sg.bigo.ads.api.LandingStyleableActivity");
        activities.add("sg.bigo.ads.api.LandscapeAdActivity");
        activities.add("sg.bigo.ads.api.CompanionAdActivity");
        activities.add("sg.bigo.ads.api.LandscapeCompanionAdActivity");
        activities.add("sg.bigo.ads.core.mraid.MraidVideoActivity");
        activities.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        activities.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        activities.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        activities.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        activities.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        activities.add("com.zmaticoo.sdk.flow.components.AdActivity");
        activities.add("com.mbridge.msdk.activity.MBCommonActivity");
        activities.add("com.mbridge.msdk.out.LoadingActivity");
        activities.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
        return activities;
    }

    /**
     * The options are built and applied before the config check, so LiteAdSDK receives them even
     * when initialization then stops early. Debug and full logging both follow
     * AppLogger.isLoggable(). The test and mute flags come from the bundle through toBoolean. US
     * privacy and the CCPA string come from AdPolicy. User, GDPR and LGPD consent are always
     * passed as true, and COPPA is always passed as false. The placementId argument is not read
     * here.
     */
    @Override
    public void initialize(Application app, String placementId, Map<String, Object> bundle, LoadListener listener) {
        AdOptions options = new AdOptions.Builder(app)
                .setDebug(AppLogger.isLoggable())
                .setTestMode(AdTrackingBundles.toBoolean(bundle.get("isTestMode")))
                .setAdMute(AdTrackingBundles.toBoolean(bundle.get("isAdMute")))
                .setPrintFullLog(AppLogger.isLoggable())
                .setUSPrivacyAgreed(AdPolicy.isEnabled())
                .setUserConsent(true)
                .setGDPRConsent(true)
                .setCoppa(false)
                .setCCPAString(AdPolicy.getPolicyCode())
                .setLGPDConsent(true).build();
        LiteAdSDK.setOptions(options);
        // Without a "config" key, the listener gets a configError and LiteAdSDK.init is never
        // reached. That listener call happens on the calling thread, not through runOnMain.
        if (!bundle.containsKey("config")) {
            listener.onError(AdError2.configError.withMessage("config is null"));
            return;
        }
        // Adaptive banners are switched off before the config is applied and before init, so the
        // setting is already in place when any banner is created.
        if (RuntimeFlag.getEnabled()) {
            LiteAdSDK.disableAdaptiveBanner();
        }
        LiteAdSDK.updateConfig(bundle.get("config").toString());
        // Every initialize call passes a newly generated random UUID string as the first init
        // argument. Both callbacks deliver to the listener through AppExecutors.runOnMain, so the
        // LoadListener runs on the main thread whichever thread the SDK uses.
        LiteAdSDK.init(UUID.randomUUID().toString(), new OnInitListener() {
            @Override
            public void onInitFailed(SDKError sdkError) {
                // An init failure is reported as a configError that carries the SDK's own message
                // text.
                AppExecutors.runOnMain(() -> listener.onError(AdError2.configError.withMessage(sdkError.getMessage())));
                AppLogger.logInfo("ADSDK_InHouseAdapter", "init sdk failed error:" + sdkError.getMessage());
            }

            @Override
            public void onInitSuccess() {
                AppLogger.logInfo("ADSDK_InHouseAdapter", "init sdk success");
                AppExecutors.runOnMain(() -> listener.onSuccess());
            }
        });
    }

    /**
     * For banners, every listener, including the show listener, is attached before loading. The
     * SDK ad is constructed with requestId, but loadAd receives params.getRequestId(). The extra
     * map is accepted but not read.
     */
    @Override
    public void doLoadBanner(String requestId, AdTrackingParams params, BannerSize size, Map<String, Object> extra) {
        BannerAd bannerAd = new BannerAd(requestId, AdTrackingBundles.toSdkBannerSize(size));
        bannerAd.setAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoadFailed(int errorId, String error) {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "Banner onAdLoadFailed " + error);
                // Banner load failures go through networkErrorBundle with both the numeric error
                // id and the message. The interstitial and rewarded paths keep only the message,
                // wrapped in AdError2.loadError.
                reportLoadFailed(requestId, params, AdTrackingBundles.networkErrorBundle(errorId, error));
            }

            @Override
            public void onAdLoaded(LiteAd ad) {
                // cacheStatus compares the ad currently cached under this requestId, which may be
                // null, with the new ad. It returns a flag that storeLoadedAd receives as its
                // first argument, and a bundle. The lines below add waterfall and plan identifiers
                // to that bundle, passing each id through stringOrVoid first.
                Pair<Boolean, Bundle> cacheStatus = AdTrackingBundles.cacheStatus(adCache.get(requestId), ad);
                Bundle notify = cacheStatus.second;
                notify.putInt("wf_hit_index", ad.getWfHitIndex());
                notify.putString("original_plan_id", AdTrackingBundles.stringOrVoid(ad.getOriginalPlanId()));
                notify.putString("original_strategy_id", AdTrackingBundles.stringOrVoid(ad.getOriginalStrategyId()));
                notify.putString("original_domain_id", AdTrackingBundles.stringOrVoid(ad.getOriginalDomainId()));
                notify.putString("original_plan_group_id", AdTrackingBundles.stringOrVoid(ad.getOriginalPlanGroupId()));
                notify.putString("original_plan_group_condition_id", AdTrackingBundles.stringOrVoid(ad.getOriginalPlanGroupConditionId()));
                // The banner is wrapped together with params, so the show step can later recover
                // the tracking params from the cache entry. storeLoadedAd releases the wrapper
                // instead of caching it if this requestId is no longer in enabledPlacements.
                storeLoadedAd(new WrappedAd(params, bannerAd), requestId, params.getRequestId(), notify, cacheStatus.first);
                AppLogger.logMessage("ADSDK_InHouseAdapter", "Banner onLoad " + requestId);
            }
        });
        // For banners the show listener is set at load time rather than in doShowBanner.
        // Impression and close callbacks are deliberately left empty, so only clicks and show
        // errors are tracked.
        bannerAd.setAdShowListener(new OnAdShowListener() {
            @Override
            public void onAdClicked() {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "Banner onAdClicked " + requestId);
                reportClicked(requestId, params, AdTrackingBundles.fullAdBundle(bannerAd));
            }

            @Override
            public void onAdShowError(SDKError error) {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "Banner onAdDisplayFailed " + requestId);
                // A show failure sends two bundles: a mediation-level error bundle and an error
                // bundle that also describes the ad.
                reportShowFailed(requestId, params, AdTrackingBundles.mediationErrorBundle(error), AdTrackingBundles.errorBundle(bannerAd, error));
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // The revenue and expiry listeners capture requestId and params, so their reports are
        // attributed to the same request as the load.
        bannerAd.setAdRevenueListener(adRevenue -> reportBannerRevenue(requestId, params, bannerAd, adRevenue));
        bannerAd.setAdExpiredListener(ad -> reportBannerExpired(requestId, params, ad));
        // The load start is reported before loadAd, so it comes before any load callback, even one
        // delivered synchronously from inside loadAd.
        reportLoadStart(requestId, params);
        bannerAd.loadAd(params.getRequestId());
    }

    private void reportBannerRevenue(String requestId, AdTrackingParams params, BannerAd bannerAd, AdRevenue adRevenue) {
        reportRevenue(requestId, params, AdTrackingBundles.adWithRevenueBundle(bannerAd, adRevenue));
    }

    /**
     * The expiry age is in milliseconds. For example, an ad cached at elapsedRealtime 1,000,000
     * and expiring at 4,600,000 reports 3,600,000. elapsedRealtime is monotonic and keeps counting
     * during deep sleep, so changes to the wall clock do not affect the age.
     */
    private void reportBannerExpired(final String requestId, final AdTrackingParams params, final LiteAd ad) {
        reportExpired(requestId, params, (SystemClock.elapsedRealtime() - ad.getCachedSystemClockTime()));
    }

    /**
     * Follows the banner pattern, but the show listener is attached only in doShowInterstitial,
     * and loadAd receives the caller's placement instead of params.getRequestId().
     */
    @Override
    public void doLoadInterstitial(String requestId, AdTrackingParams params, final String placement) {
        AppLogger.logMessage("ADSDK_InHouseAdapter", "loadInterstitialAd：" + requestId);
        final InterstitialAd interstitialAd = new InterstitialAd(requestId);
        interstitialAd.setAdRevenueListener(adRevenue -> reportInterstitialRevenue(requestId, params, interstitialAd, adRevenue));
        interstitialAd.setAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoadFailed(int errorId, String errorMsg) {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onError: " + errorMsg);
                reportLoadFailed(requestId, params, AdError2.loadError.withMessage(errorMsg));
            }

            @Override
            public void onAdLoaded(LiteAd litesdkInterstitialAd) {
                // The log message calls getAdRevenue().getValue() while building its text, so that
                // call runs on every load, whether or not logging is enabled.
                AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onAdLoaded "
                        + requestId + " adValue：" + litesdkInterstitialAd.getAdRevenue().getValue() + " precision：");
                Pair<Boolean, Bundle> cacheStatus = AdTrackingBundles.cacheStatus(adCache.get(requestId), litesdkInterstitialAd);
                Bundle notify = cacheStatus.second;
                notify.putInt("wf_hit_index", litesdkInterstitialAd.getWfHitIndex());
                notify.putString("original_plan_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalPlanId()));
                notify.putString("original_strategy_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalStrategyId()));
                notify.putString("original_domain_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalDomainId()));
                notify.putString("original_plan_group_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalPlanGroupId()));
                notify.putString("original_plan_group_condition_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalPlanGroupConditionId()));
                // cacheStatus.second is the same Bundle object as notify, so the waterfall and
                // plan fields added above are included in the loaded report.
                storeLoadedAd(new WrappedAd(params, interstitialAd), requestId, placement, cacheStatus.second, cacheStatus.first);
            }
        });
        interstitialAd.setAdExpiredListener(ad -> reportInterstitialExpired(requestId, params, ad));
        reportLoadStart(requestId, params);
        interstitialAd.loadAd(placement);
    }


    /**
     * Logs on every revenue event without an isLoggable check, and then forwards a bundle that
     * combines the ad with its revenue.
     */
    private void reportInterstitialRevenue(String requestId, AdTrackingParams params, InterstitialAd interstitialAd, AdRevenue adRevenue) {
        AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onAdRevenuePaid "
                + requestId + " adValue：" + adRevenue.getValue() + " Precision：" + adRevenue.getPrecisionType());
        reportRevenue(requestId, params, AdTrackingBundles.adWithRevenueBundle(interstitialAd, adRevenue));
    }

    /**
     * Computes the expiry age the same way as the banner case: elapsed time since the SDK cached
     * the ad, in milliseconds.
     */
    private void reportInterstitialExpired(final String requestId, final AdTrackingParams params, final LiteAd ad) {
        reportExpired(requestId, params, (SystemClock.elapsedRealtime() - ad.getCachedSystemClockTime()));
    }


    /**
     * Has the same structure as doLoadInterstitial, but builds a RewardedAd. Its show listener,
     * including the reward callback, is attached in doShowRewarded.
     */
    @Override
    public void doLoadRewarded(String requestId, AdTrackingParams params, final String placement) {
        AppLogger.logMessage("ADSDK_InHouseAdapter", "loadRewardedVideoAd：" + requestId);
        final RewardedAd rewardedAd = new RewardedAd(requestId);
        rewardedAd.setAdRevenueListener(adRevenue -> reportRewardedRevenue(requestId, params, rewardedAd, adRevenue));
        rewardedAd.setAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoadFailed(int errorId, String errorMsg) {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onError: " + errorMsg);
                reportLoadFailed(requestId, params, AdError2.loadError.withMessage(errorMsg));
            }

            @Override
            public void onAdLoaded(LiteAd litesdkInterstitialAd) {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onAdLoaded " + requestId
                        + " adValue：" + litesdkInterstitialAd.getAdRevenue() + " precision：");
                Pair<Boolean, Bundle> cacheStatus = AdTrackingBundles.cacheStatus(adCache.get(requestId), litesdkInterstitialAd);
                Bundle notify = cacheStatus.second;
                notify.putInt("wf_hit_index", litesdkInterstitialAd.getWfHitIndex());
                notify.putString("original_plan_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalPlanId()));
                notify.putString("original_strategy_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalStrategyId()));
                notify.putString("original_domain_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalDomainId()));
                notify.putString("original_plan_group_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalPlanGroupId()));
                notify.putString("original_plan_group_condition_id", AdTrackingBundles.stringOrVoid(litesdkInterstitialAd.getOriginalPlanGroupConditionId()));
                // Like the interstitial path, this passes the placement and the shared notify
                // bundle to storeLoadedAd.
                storeLoadedAd(new WrappedAd(params, rewardedAd), requestId, placement, cacheStatus.second, cacheStatus.first);
            }
        });
        rewardedAd.setAdExpiredListener(ad -> reportRewardedExpired(requestId, params, ad));
        reportLoadStart(requestId, params);
        rewardedAd.loadAd(placement);
    }

    private void reportRewardedRevenue(String requestId, AdTrackingParams params, RewardedAd rewardedAd, AdRevenue adRevenue) {
        // The log string is only concatenated when logging is enabled, so no work is spent on it
        // when logging is off.
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_InHouseAdapter",
                    "InterstitialAd onAdRevenuePaid " + requestId + " adValue：" + adRevenue.getValue() + " Precision：" + adRevenue.getPrecisionType());
        }
        reportRevenue(requestId, params, AdTrackingBundles.adWithRevenueBundle(rewardedAd, adRevenue));
    }

    private void reportRewardedExpired(final String requestId, final AdTrackingParams params, final LiteAd ad) {
        reportExpired(requestId, params, (SystemClock.elapsedRealtime() - ad.getCachedSystemClockTime()));
    }


    /**
     * The show start is reported before showAd, so a failure always comes after a start event. Any
     * Throwable from showAd is caught and reported as a showError with an empty bundle, which
     * keeps the exception from escaping. The -100 is passed through unchanged. Unlike the
     * full-screen ads, a banner needs no Activity.
     */
    @Override
    public void doShowBanner(String requestId, AdTrackingParams params, ViewGroup container, BannerAd ad) {
        reportShowStart(requestId, params, false, AdTrackingBundles.fullAdBundle(ad));
        try {
            ad.showAd(container, -100);
        } catch (Throwable throwable) {
            reportShowFailed(requestId, params, AdError2.showError.withMessage("banner show error"), new Bundle());
        }
    }

    @Override
    public void doShowInterstitial(String requestId, AdTrackingParams params, final InterstitialAd interstitialAd) {
        // The show listener is attached before the Activity check. It only fires once showAd has
        // been called.
        interstitialAd.setAdShowListener(new OnAdShowListener() {
            @Override
            public void onAdClicked() {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onAdClicked " + requestId);
                reportClicked(requestId, params, AdTrackingBundles.fullAdBundle(interstitialAd));
            }

            @Override
            public void onAdShowError(SDKError sdkError) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onAdDisplayFailed " + requestId);
                }
                reportShowFailed(requestId, params, AdTrackingBundles.mediationErrorBundle(sdkError), AdTrackingBundles.errorBundle(interstitialAd, sdkError));
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClosed() {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onAdHidden " + requestId);
                // A close is reported with the full ad bundle. The shown interstitial is not added
                // to shownAdCache, so nothing here releases it.
                reportClosed(requestId, params, AdTrackingBundles.fullAdBundle(interstitialAd));
            }
        });
        AppLogger.logMessage("ADSDK_InHouseAdapter", "showInterstitialAd: " + requestId);
        Activity activity = getHomeActivity();
        // The caller has already removed this ad from adCache. With no home Activity, only
        // reportShowError is sent, with no show start, and the ad cannot be shown again under this
        // requestId.
        if (activity == null) {
            reportShowError(requestId, AdError2.showError.withMessage("home activity is null"));
            return;
        }
        reportShowStart(requestId, params, false, AdTrackingBundles.fullAdBundle(interstitialAd));
        interstitialAd.showAd(activity);
    }

    @Override
    public void doShowRewarded(String requestId, AdTrackingParams params, final RewardedAd ad) {
        // The reward is reported with the ad's bundle only. The RewardItem content is not
        // forwarded.
        ad.setRewardedAdShowListener(new OnRewardedAdShowListener() {
            @Override
            public void onAdClicked() {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "Rewarded onAdClicked " + requestId);
                reportClicked(requestId, params, AdTrackingBundles.fullAdBundle(ad));
            }

            @Override
            public void onAdClosed() {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "Rewarded onAdHidden " + requestId);
                reportClosed(requestId, params, AdTrackingBundles.fullAdBundle(ad));
            }

            @Override
            public void onUserRewarded(RewardItem rewardItem) {
                reportRewarded(requestId, params, AdTrackingBundles.fullAdBundle(ad));
            }

            @Override
            public void onAdShowError(SDKError sdkError) {
                AppLogger.logMessage("ADSDK_InHouseAdapter", "InterstitialAd onAdDisplayFailed " + requestId);
                reportShowFailed(requestId, params, AdTrackingBundles.mediationErrorBundle(sdkError), AdTrackingBundles.errorBundle(ad, sdkError));
            }

            @Override
            public void onAdImpression() {
            }

        });
        AppLogger.logMessage("ADSDK_InHouseAdapter", "doShowRewardedAd: " + requestId);
        Activity activity = getHomeActivity();
        // Same rule as the interstitial: without a home Activity, an error is reported without a
        // show start, and the removed ad is not put back into the cache.
        if (activity == null) {
            reportShowError(requestId, AdError2.showError.withMessage("home activity is null"));
            return;
        }
        reportShowStart(requestId, params, false, AdTrackingBundles.fullAdBundle(ad));
        ad.showAd(activity);
    }

    /**
     * An unknown id returns an empty Bundle. A cached entry whose wrapper is null passes null to
     * fullAdBundle. Because shown ads have been removed from adCache, this only describes ads that
     * are loaded but not yet shown.
     */
    @Override
    public Bundle getAdInfo(String adId) {
        if (adCache.containsKey(adId)) {
            WrappedAd wrappedAd = adCache.get(adId);
            return AdTrackingBundles.fullAdBundle(wrappedAd != null ? wrappedAd.getPayload() : null);
        }
        return new Bundle();
    }

    @Override
    public String getMediationName() {
        return Mediation.IN_HOUSE.name;
    }

    /**
     * A null map, an empty map, or a null "config" value is logged and ignored. Otherwise only the
     * config string is pushed to LiteAdSDK. Options are not reapplied and the SDK is not
     * re-initialized.
     */
    @Override
    public void updateConfig(Map<String, Object> config) {
        if (config == null || config.isEmpty() || config.get("config") == null) {
            AppLogger.logInfo("ADSDK_InHouseAdapter", "config error");
            return;
        }
        LiteAdSDK.updateConfig(config.get("config").toString());
    }
}
