/*
 * Gates, loads, shows and traces ads through AdFacade for the app's named placements. initialize
 * runs once, and only after consent and for non-subscribers. It builds the request, assigns
 * platform layouts and banner sizes, and on SDK success preloads the splash, result and detail
 * placements. Load, readiness and show paths check the subscription state, the per-placement
 * removal rules (isPlacementRemoved, shouldRemoveSplash) or both before calling the SDK, and most
 * of them report their outcome to ResultAdTrace. The only state held here is the one-shot init
 * flag and a set of registered placement ids.
 */
package com.selravel.ads;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import ads.AdFacade;
import ads.AdRequest2;
import ads.callback.DeviceIdHelper;
import ads.core.AdListener2;
import ads.core.LoadListener;

import app.config.AbTestHelper;
import app.consent.GdprDialog;
import app.core.AdError2;
import app.login.LoginManager;
import app.purchase.PurchaseHelper;
import app.remind.FeatureFlags;
import app.resources.LayoutIds;

import com.drarania.usertag.data.tag.MediaSourceTag;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import consent.UsPrivacyHelper;

import logging2.Logger2;

import prefs.PrefsHelper;

import java.util.HashSet;
import java.util.Set;

public class AdManager {

    /**
     * Placement ids added by registerPlacement and queried by isRegistered. The set is static, so
     * it lives for the process, and nothing here removes entries.
     */
    private static Set<String> registeredPlacements = new HashSet<>();
    /**
     * One-shot guard for initialize, cleared before the SDK is set up. A call stopped by the
     * consent or subscription check leaves it true, so that call does not use up the single
     * initialization.
     */
    private static boolean canInitialize = true;


    //初始化广告sdk完成回调
    /** Minutes the keep-alive job waits on top of its hour; a debug screen may set them. */
    public static int getJobIntervalMinutes() {
        return com.minovex.library.base.Prefs.getInt("job_service_pried_time", 0);
    }

    /**
     * Preloads the two result-screen placements, result and resultBottom, and passes scene to the
     * trace as the load reason. When called off the main looper it re-posts itself to the main
     * thread and returns, so the checks and loads always run on main.
     */
    public static void loadResultAds(String scene) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                MainThread.post(() -> loadResultAds(scene));
                return;
            }
            // A pending consent dialog stops the loads with cause privacy_pending. Subscribers are
            // stopped next, with cause subscription.
            if (GdprDialog.shouldShowDialog()) {
                ResultAdTrace.traceFailure(scene, "privacy_pending");
                return;
            }
            if (PurchaseHelper.isSubscribed()) {
                ResultAdTrace.traceFailure(scene, "subscription");
                return;
            }
            // Each placement goes through loadPlacement's own removal check. Only resultBottom is
            // subject to isPlacementRemoved, so result still loads when resultBottom is removed.
            loadPlacement("result", scene);
            loadPlacement("resultBottom", scene);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }


    /**
     * Calls AdFacade.resume for the placement unless isPlacementRemoved says it is removed.
     * Subscription is not checked on this path.
     */
    public static void showAdIfAllowed(String placementId) {
        if (AdManager.isPlacementRemoved(placementId)) {
            return;
        }

        AdFacade.resume(placementId);
    }

    /**
     * For subscribers the call returns at once, so ResultAdTrace is not touched.
     */
    public static void registerListener(String placementId, AdListener2 listener) {
        if (PurchaseHelper.isSubscribed()) {
            return;
        }
        ResultAdTrace.registerListener(placementId, listener);
    }

    /**
     * Passes a null listener, which the ADListenerProxy in loadAdWithListener wraps and then never
     * forwards to.
     */
    public static void loadAd(String scene, String placementId, String position) {
        loadAdWithListener(scene, placementId, null, position);
    }

    // scene 当前页面是哪个，比如 vod_detail
    public static void loadAdWithListener(String scene, String placementId, AdListener2 adListener, String position) {
        boolean adsEnabled = isAdsEnabled();
        if (!adsEnabled) {
            // Subscribers get a closed-show trace with cause internal_ads_disabled rather than a
            // silent return.
            ResultAdTrace.traceShowClosed(placementId, position, scene, "internal_ads_disabled");
            return;
        }

        // Only the splash placement has this extra rule, and a removed splash returns without any
        // trace.
        if ("splash_v2".equals(placementId) && shouldRemoveSplash()) {
            return;
        }

        ResultAdTrace.registerListener(placementId, new ADListenerProxy(adListener) {
            @Override
            public void onADWillShow(String adId) {
                super.onADWillShow(adId);
            }
        });
        ResultAdTrace.traceShowRequest(placementId, position, scene);
        try {
            AdFacade.show(placementId, position, scene);
        } catch (RuntimeException error) {
            ResultAdTrace.traceShowFailure(placementId, error);
            throw error;
        }
    }

    /**
     * Shows the placement inside container and records subType as the position in traces. Removed
     * placements and subscribers are traced as closed, each with its own cause. Any exception is
     * traced and logged but not rethrown.
     */
    public static void showBanner(String scene, String placementId, ViewGroup container, String subType) {
        try {
            if (isPlacementRemoved(placementId)) {
                ResultAdTrace.traceShowClosed(placementId, subType, scene, "placement_removed");
                return;
            }
            if (PurchaseHelper.isSubscribed()) {
                ResultAdTrace.traceShowClosed(placementId, subType, scene, "subscription");
                return;
            }
            ResultAdTrace.traceShowRequest(placementId, subType, scene);
            AdFacade.showInContainer(placementId, container, subType, scene);
        } catch (Exception e) {
            ResultAdTrace.traceShowFailure(placementId, e);
            CrashlyticsUtil.logException(e);
        }
    }

    static InitCallback getInitCallback() {
        return null;
    }

    public static void clearListener(String placementId) {
        ResultAdTrace.registerListener(placementId, null);
    }

    /**
     * The view is destroyed first and traceShown runs after it. If destroyView throws, the trace
     * is skipped and the exception is logged.
     */
    public static void destroyAd(String placementId) {
        try {
            AdFacade.destroyView(placementId);
            ResultAdTrace.traceShown(placementId);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * Each of the six native placements gets a layout for both platforms, and all six get the
     * large banner height. This all happens before AdFacade.initialize, so the settings are
     * already registered when onSuccess starts loading those placements.
     */
    private static void configureAdSdk(AdRequest2 request) {
        Platform maxPlatform = Platform.APPLOVINMAX;
        AdFacade.setPlatform("resultBottom", maxPlatform, LayoutIds.ad_max_native);
        AdFacade.setPlatform("vodBottom", maxPlatform, LayoutIds.ad_max_native);
        AdFacade.setPlatform("vodDetail", maxPlatform, LayoutIds.ad_max_native);
        AdFacade.setPlatform("meVodDetail", maxPlatform, LayoutIds.ad_max_native);
        AdFacade.setPlatform("meVodBottom", maxPlatform, LayoutIds.ad_max_native);
        AdFacade.setPlatform("dodDetail", maxPlatform, LayoutIds.ad_max_native);

        Platform mspPlatform = Platform.MSP;
        AdFacade.setPlatform("resultBottom", mspPlatform, LayoutIds.ad_msp_native);
        AdFacade.setPlatform("vodBottom", mspPlatform, LayoutIds.ad_msp_native);
        AdFacade.setPlatform("vodDetail", mspPlatform, LayoutIds.ad_msp_native);
        AdFacade.setPlatform("meVodDetail", mspPlatform, LayoutIds.ad_msp_native);
        AdFacade.setPlatform("meVodBottom", mspPlatform, LayoutIds.ad_msp_native);
        AdFacade.setPlatform("dodDetail", mspPlatform, LayoutIds.ad_msp_native);

        AdFacade.setBannerSize("resultBottom", BannerSize.HEIGHT_LARGE);
        AdFacade.setBannerSize("vodBottom", BannerSize.HEIGHT_LARGE);
        AdFacade.setBannerSize("vodDetail", BannerSize.HEIGHT_LARGE);
        AdFacade.setBannerSize("meVodDetail", BannerSize.HEIGHT_LARGE);
        AdFacade.setBannerSize("meVodBottom", BannerSize.HEIGHT_LARGE);
        AdFacade.setBannerSize("dodDetail", BannerSize.HEIGHT_LARGE);

        // The post-init loads are started only from this listener. On error nothing is loaded, and
        // RewardAdManager is told of the failure.
        AdFacade.initialize(request, new LoadListener() {

            @Override
            public void onError(AdError2 error) {
                ResultAdTrace.traceError(error);
                RewardAdManager.onSdkInitFailed(error);
                Logger2.e("AdManager", "MinovexAd init fail", error.getCode(), error.getMessage());
            }

            @Override
            public void onSuccess() {
                Logger2.e("AdManager", "ADSDK init success");
                // Pending trace events are flushed first. Loads then start in this order:
                // splash_v2, the result placements with scene sdk_init, the RewardAdManager
                // notice, vodDetail, and vodBottom only for long-term users.
                ResultAdTrace.flushTrace();
                Logger2.info("AdManager", "load splash ad");
                preloadAd("splash_v2",
                        new AdListener2() {
                            @Override
                            public void onADLoaded(String adId) {
                                getInitCallback();
                            }
                        });
                loadResultAds("sdk_init");
                RewardAdManager.onSdkInitialized();

                // These go through preloadAd with a null listener, so its subscription and removal
                // checks still apply.
                loadAd("vodDetail");
                if (isLongTermUser()) {
                    loadAd("vodBottom");
                }
            }
        });
    }

    public static String getAdSdkVersion() {
        return AdFacade.generateRequestId();
    }

    /** A new request id, the first argument of isAdReady and showAd. */
    public static String getAdUnitId() {
        return getAdSdkVersion();
    }

    /**
     * Same as isInterstitialLoaded with the waterfall path on, so it also logs an impression and a
     * ready state.
     */
    public static boolean isAdReady(String scene, String placementId, String position) {
        return isInterstitialLoaded(scene, placementId, position);
    }

    /** Shows the placement's ad; the listener hears its events until it closes. */
    public static void showAd(String scene, String placementId, AdListener2 listener, String position) {
        loadAdWithListener(scene, placementId, listener, position);
    }


    /**
     * Starts the ad SDK at most once per process. It returns early while consent is pending, while
     * a subscription is active, or after an earlier entry. Only the first call that passes all
     * three checks clears canInitialize and runs doInitialize, so a call blocked by consent can
     * still initialize later.
     */
    public static void initialize(Application application) {
        if (GdprDialog.shouldShowDialog() || PurchaseHelper.isSubscribed() || !canInitialize) {
            return;
        }
        canInitialize = false;
        doInitialize(application);
    }

    /**
     * Steps run in order: report the user's email, set up the library AdsManager, and build the
     * request with debug, auto-load and logging off and the US privacy flag from UsPrivacyHelper.
     * Then it configures placements, starts the SDK and forwards every SDK callback event to
     * analytics.
     */
    private static void doInitialize(Application application) {
        Logger2.e("AdManager", "初始化广告sdk");
        initAdGroup(application);
        com.minovex.library.ads.AdsManager.init(application, new AppInitConfig());
        AdRequest2 adRequest = new AdRequest2.Builder(application)
                .setAppId("YOUR_AD_APP_ID")
                .setConfigPath("config/ad_config.json")
                .setDebugMode(false)
                .setAutoLoad(false)
                .setLogEnabled(false)
                .setUsPrivacy(UsPrivacyHelper.isUsPrivacyAgreed(application))
                .build();

        configureAdSdk(adRequest);

        AdFacade.registerCallback(event -> AnalyzeHelper.getInstance().reportAdSdkEvent());
    }

    /**
     * Sends the email only when the user is logged in and the email is non-empty. Otherwise
     * nothing is sent.
     */
    private static void initAdGroup(Context application) {
        if (LoginManager.getInstance().isLoggedIn() && !StringUtil.isEmpty(LoginManager.getInstance().getUserEmail())) {
            AdFacade.sendEvent(application, LoginManager.getInstance().getUserEmail());
        }
    }

    /**
     * Interstitial check with the waterfall path on, which also logs an impression and a ready
     * state.
     */
    public static boolean isInterstitialLoaded(String scene, String placementId, String position) {
        return checkAdLoaded(scene, placementId, true, position, AdType.INTERSTITIAL);
    }

    public static boolean isInterstitialLoaded(String scene, String placementId, String position, boolean autoLoadWaterfall) {
        return checkAdLoaded(scene, placementId, autoLoadWaterfall, position, AdType.INTERSTITIAL);
    }

    /**
     * Subscribers and removed placements get false, with the cause traced. With isLoadWaterfall
     * true it logs an impression, asks AdFacade.isReady, and logs ready or not_ready for native
     * and interstitial types only. With false it only asks AdFacade.isValid and skips analytics.
     * Either way the result is traced as existing_ready_check or existing_valid_check.
     */
    public static boolean checkAdLoaded(String scene, String placementId, boolean isLoadWaterfall, String position, AdType adType) {
        Logger2.debug("AdManager", "isLoaded: placementId = " + placementId +
                ", userTrigger = " + isLoadWaterfall + ", position = " + position);
        if (!isAdsEnabled()) {
            ResultAdTrace.traceReady(placementId, position, scene, false, "internal_ads_disabled");
            return false;
        }
        if (isPlacementRemoved(placementId)) {
            ResultAdTrace.traceReady(placementId, position, scene, false, "placement_removed");
            return false;
        }
        boolean isAdLoaded;
        if (isLoadWaterfall) {
            AnalyzeHelper.getInstance().logAdImpression(placementId, position, adType, scene);
            isAdLoaded = AdFacade.isReady(placementId, position, scene);
            String isAdReady = isAdLoaded ? "ready" : "not_ready";
            if (AdType.NATIVE == adType) {
                AnalyzeHelper.getInstance().logNativeReadyState(position, isAdReady);
            } else if (AdType.INTERSTITIAL == adType) {
                AnalyzeHelper.getInstance().logInterstitialReadyState(position, isAdReady);
            }

        } else {
            isAdLoaded = AdFacade.isValid(placementId, position);
        }
        ResultAdTrace.traceReady(placementId, position, scene, isAdLoaded, isLoadWaterfall ? "existing_ready_check" : "existing_valid_check");
        return isAdLoaded;
    }

    /**
     * Native counterpart of isInterstitialLoaded, with the waterfall path on.
     */
    public static boolean isNativeLoaded(String scene, String placementId, String position) {
        return checkAdLoaded(scene, placementId, true, position, AdType.NATIVE);
    }

    public static boolean isNativeLoaded(String scene, String placementId, String position, boolean autoLoadWaterfall) {
        return checkAdLoaded(scene, placementId, autoLoadWaterfall, position, AdType.NATIVE);
    }

    public static boolean isRegistered(String placementId) {
        return registeredPlacements.contains(placementId);
    }

    /**
     * Only vodDetail, dodDetail and resultBottom can be removed, and only by A/B group. Group 1
     * keeps them, and group 2 removes them on install day. Group 3 removes them for organic users,
     * and group 4 always removes them. Any other group removes them only for organic users on
     * install day. If the date math throws, the placement is kept. Example: in group 2,
     * daysBetween gives 0 on install day, so the placement is removed; the next day it gives 1, so
     * it is shown.
     */
    public static boolean isPlacementRemoved(String placementId) {
        String group = AbTestHelper.getInstance().getAdmobGroup();
        Logger2.info("isRemoveAdPlacement", "media_source" + DeviceIdHelper.getInstance().getMediaSource());
        Logger2.info("isRemoveAdPlacement", "group:" + group);
        if (TextUtils.equals(placementId, "vodDetail") || TextUtils.equals(placementId, "dodDetail")
                || TextUtils.equals(placementId, "resultBottom")) {
            if (TextUtils.equals("1", group)) {
                return false;
            }
            if (TextUtils.equals("2", group)) {
                // If the key is absent, the stored install time read here is 0L.
                long timestamp = PrefsHelper.getLong("key_install_new_version_time", 0L);
                int currentDiff = 0;
                try {
                    currentDiff = DateUtils.daysBetween(timestamp, System.currentTimeMillis());
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
                return currentDiff <= 0;
            }
            if (TextUtils.equals("3", group)) {
                return DeviceIdHelper.hasTag(MediaSourceTag.ORGANIC);
            }
            if (TextUtils.equals("4", group)) {
                return true;
            }
            // In the default branch, non-organic users keep the placement before any date math
            // runs.
            if (!DeviceIdHelper.hasTag(MediaSourceTag.ORGANIC)) {
                return false;
            }
            long timestamp = PrefsHelper.getLong("key_install_new_version_time", 0L);
            int currentDiff = 0;
            try {
                currentDiff = DateUtils.daysBetween(timestamp, System.currentTimeMillis());
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
            return currentDiff <= 0;
        }
        return false;
    }

    /**
     * Maps AdStrategy's disable strategy to whether splash_v2 is skipped. Strategy 1 removes it on
     * install day (getDaysSinceInstall 0 or less), and strategy 2 never removes it. Any other
     * value, including the initial 0, removes it on install day only when FeatureFlags allows
     * splash removal.
     */
    public static boolean shouldRemoveSplash() {
        int strategy = AdStrategy.getInstance().getDisableStrategy();
        Logger2.info("AdManager", "remove splash, strategy:" + strategy);

        if (strategy == 1) {
            return DateUtils.getDaysSinceInstall() <= 0;
        } else if (strategy == 2) {
            return false;
        } else {
            return DateUtils.getDaysSinceInstall() <= 0 && FeatureFlags.isSplashRemovalEnabled();
        }
    }


    /**
     * The subscription check used by loadAdWithListener and checkAdLoaded is true for every
     * non-subscriber.
     */
    public static boolean isAdsEnabled() {
        return !PurchaseHelper.isSubscribed();
    }

    /**
     * True from day 14 after install onward; day 13 still counts as new.
     */
    public static boolean isLongTermUser() {
        return DateUtils.getDaysSinceInstall() > 13;
    }

    /**
     * Loads the result ads with scene home_fallback, plus three detail placements through the
     * checked preload path.
     */
    public static void loadFallbackAds() {
        loadResultAds("home_fallback");
        loadAd("dodDetail");
        loadAd("meVodBottom");
        loadAd("meVodDetail");
    }

    public static void loadAd(String placementId) {
        try {
            preloadAd(placementId, null);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * Loads a placement for non-subscribers when isPlacementRemoved allows it. The listener is
     * registered before AdFacade.load. The trace records explicit_load as the reason, then
     * traceStarted after load returns. Failures are traced as preload failures and logged, never
     * rethrown.
     */
    public static void preloadAd(String placementId, AdListener2 adListener) {
        try {
            if (PurchaseHelper.isSubscribed()) {
                return;
            }
            if (isPlacementRemoved(placementId)) {
                return;
            }
            ResultAdTrace.registerListener(placementId, adListener);
            ResultAdTrace.traceReason(placementId, "explicit_load");
            AdFacade.load(placementId);
            ResultAdTrace.traceStarted(placementId);
        } catch (Exception e) {
            ResultAdTrace.tracePreloadFailure(placementId, e);
            CrashlyticsUtil.logException(e);
        }
    }

    public static void registerPlacement(String placementId) {
        registeredPlacements.add(placementId);
    }

    /**
     * Calls AdFacade.pause for the placement unless it is removed. Subscription is not checked.
     */
    public static void showInterstitialAd(String placementId) {
        if (AdManager.isPlacementRemoved(placementId)) {
            return;
        }
        AdFacade.pause(placementId);
    }

    /**
     * Loader used by loadResultAds, with no subscription check or listener registration. A removed
     * placement is traced with the caller's reason and cause placement_removed.
     */
    private static void loadPlacement(String placementId, String reason) {
        try {
            if (isPlacementRemoved(placementId)) {
                ResultAdTrace.traceEventWithCause(placementId, reason, "placement_removed");
                return;
            }
            ResultAdTrace.traceReason(placementId, reason);
            AdFacade.load(placementId);
            ResultAdTrace.traceStarted(placementId);
        } catch (Exception e) {
            ResultAdTrace.tracePreloadFailure(placementId, e);
            CrashlyticsUtil.logException(e);
        }
    }


    public interface InitCallback {
    }


}
