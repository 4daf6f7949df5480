/*
 * Wraps AppLovin MAX ad objects for app open, native, rewarded, interstitial and banner formats
 * behind the mediation adapter base class. Each create method builds the MAX object, applies
 * per-unit extra parameters, and wires revenue and event listeners that forward to inherited
 * callbacks keyed by the unit id. It then records the load start and starts the load. Rewarded,
 * interstitial and banner loads first go through an Amazon bid request via ApsAdLoader, whose
 * result is attached as a local extra parameter before MAX loads. The matching show method takes
 * the loaded object and reports onShow with the pair it removes from adInfoPairs for that unit, so
 * each stored pair feeds at most one show. Listeners look up the load and show tracking params
 * when each event fires, not when the ad is created.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Mediation;

import ads.core.AdFlags;
import ads.core.AdInstance;
import ads.core.AdTrackingParams;
import ads.core.LoadListener;

import ads.maxreport.AdLayoutIds;
import ads.maxreport.AdViewIds;
import ads.maxreport.MaxAdBundles;
import ads.maxreport.MaxAdWrapper;
import ads.maxreport.MaxBundles;
import ads.maxreport.MaxInitializer;

import app.core.AdError2;
import app.core.AppLogger;
import app.core.DeviceTypes;
import app.core.RuntimeFlag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MaxAdapter extends MaxMediationAdapter {


    /**
     * Opens AppLovin's mediation debugger screen for the SDK instance obtained from the given
     * activity.
     */
    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    /**
     * Initialization is handed whole to MaxInitializer, which receives the load listener as given.
     */
    @Override
    public void initialize(Application application, String ccsAppId, Map<String, Object> settings, LoadListener loadListener) {
        MaxInitializer.initialize(application, ccsAppId, settings, loadListener);
    }

    /**
     * Holds, per unit id, the SystemClock.elapsedRealtime() of the latest successful native load.
     * onNativeAdExpired removes the entry and uses it to compute the ad's age. Only the native
     * path writes here, and a later load for the same unit overwrites the earlier time.
     */
    private final HashMap<String, Long> loadTimes = new HashMap<>();

    /**
     * Reads the inherited loadCallbacks map at call time, so a listener fired long after creation
     * reports to whatever params are registered for the unit then.
     */
    private AdTrackingParams getLoadListener(String adUnitId) {
        return loadCallbacks.get(adUnitId);
    }

    /**
     * Same lookup as for load, but against showCallbacks. Revenue, click, hide, reward and
     * display-failure events all report through this one.
     */
    private AdTrackingParams getShowListener(String adUnitId) {
        return showCallbacks.get(adUnitId);
    }

    /**
     * Returns the MaxAppOpenAd as soon as loadAd is called. The result arrives later through
     * onAdLoaded or onAdLoadFailed, which hand it to storeLoadedAd or onLoadFailed.
     */
    @Override
    public MaxAppOpenAd createAppOpenAd(String unitId, AdTrackingParams info, Map<String, Object> settings) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "loadAppOpenAd：" + unitId);
        }
        final Context context = getContext();

        MaxAppOpenAd appOpenAd = new MaxAppOpenAd(unitId, context);
        MaxAdBundles.applyUid2ToAppOpenAd(context, appOpenAd);

        // When the settings ask for immediate retry, MAX's automatic retries are turned off with
        // this extra parameter. Every other format repeats the same check.
        if (MaxAdBundles.isRetryImmediate(settings)) {
            appOpenAd.setExtraParameter("disable_auto_retries", "true");
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage("ADSDK_ApplovinMax", "disable app open auto retry, adUnitId:" + unitId);
            }
        }

        appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "AppOpenAd onAdRevenuePaid " + unitId + " adValue："
                            + ad.getRevenue() + " Precision："
                            + ad.getRevenuePrecision());
                }

                // The third argument is null because app open ads carry no Amazon bid unit id.
                // Rewarded, interstitial and banner pass their apsAdUnitId here instead.
                onRevenuePaid(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, null));
            }
        });

        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "AppOpenAd onAdLoaded " + unitId + " adValue："
                            + ad.getRevenue() + " precision："
                            + ad.getRevenuePrecision());
                }
                // Stores the MaxAppOpenAd object itself, which later reaches showAppOpenAd, not
                // the MaxAd. The pair holds the MaxAd with an empty string where other formats put
                // the Amazon unit id.
                storeLoadedAd(unitId, MaxAdapter.this.getLoadListener(unitId), appOpenAd, MaxBundles.createAdBundle(getContext(), ad, null), new Pair<>(ad, ""));
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "AppOpenAd onAdDisplayed " + unitId);
                }
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "AppOpenAd onAdHidden " + unitId);
                }
                onHidden(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, null));
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "AppOpenAd onAdClicked " + unitId);
                }
                onClicked(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, null));
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "AppOpenAd onAdLoadFailed " + unitId);
                }
                // Keys the report with the captured unitId, not the adUnitId the SDK passes in.
                onLoadFailed(unitId, MaxAdapter.this.getLoadListener(unitId), MaxAdBundles.mapMaxError(maxError));
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "AppOpenAd onAdDisplayFailed " + unitId);
                }
                onDisplayFailed(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildErrorBundle(maxError), MaxAdBundles.buildAdErrorBundle(ad, null, maxError));
            }
        });

        // Called before loadAd, so whatever it records comes before any load callback for this
        // request.
        recordLoadStart(unitId, info);
        appOpenAd.loadAd();

        return appOpenAd;
    }

    /**
     * Reports onShow before showAd, so the show is counted even if display then fails through
     * onAdDisplayFailed. Unlike rewarded and interstitial, it needs no activity, because
     * MaxAppOpenAd.showAd takes none.
     */
    @Override
    public void showAppOpenAd(String unitId, AdTrackingParams listener, MaxAppOpenAd ad) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "showAppOpenAd: " + unitId);
        }

        // Removing the pair means a second show of the same unit without a new load passes
        // whatever createPairBundle builds from a missing entry.
        onShow(unitId, listener, false, MaxBundles.createPairBundle(getContext(), adInfoPairs.remove(unitId)));
        ad.showAd();
    }


    /**
     * Makes the banner and its container visible, replaces the container's contents with the
     * banner, then reports the show. The banner view is the one cached in adCache and already
     * loaded by createBannerAd.
     */
    @Override
    public void showBannerAd(String unitId, AdTrackingParams listener, MaxAdView bannerAdView, ViewGroup v) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "showBanner: " + unitId);
        }
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "showBanner bannerAdView address: " + bannerAdView.hashCode());
        }
        bannerAdView.setVisibility(View.VISIBLE);
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        // Clears the container first. If the banner was already a child of v, it is removed here,
        // and the parent check below then finds no parent.
        v.removeAllViews();
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // A view that still has a parent cannot be added to another ViewGroup; Android throws
        // IllegalStateException. Only the banner is removed from the old parent; any other
        // children it holds stay.
        if (bannerAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
        }
        // The banner fills the container's width, takes its own height, and is centred.
        v.addView(bannerAdView, bannerLayoutParams);
        onShow(unitId, listener, false, MaxBundles.createPairBundle(getContext(), adInfoPairs.remove(unitId)));
        // Marks the unit as displayed in CallbackDispatcher, the same dispatcher through which
        // bindBannerListeners runs banner revenue reports keyed by this unit id.
        CallbackDispatcher.markDisplayed(unitId);
    }

    @Override
    public String getMediationName() {
        return Mediation.MAX.name;
    }

    /**
     * Returns the loader immediately. On success the stored object is the MaxAd, and rendering
     * waits for showNativeAd. This path sets no test-mode parameter and makes no Amazon request.
     */
    @Override
    public MaxNativeAdLoader createNativeAdLoader(String unitId, AdTrackingParams info, Map<String, Object> settings) {
        final Context context = getContext();

        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(unitId, context);
        MaxAdBundles.applyUid2ToNativeLoader(context, nativeAdLoader);

        if (MaxAdBundles.isRetryImmediate(settings)) {
            nativeAdLoader.setExtraParameter("disable_auto_retries", "true");
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage("ADSDK_ApplovinMax", "disable native auto retry, adUnitId:" + unitId);
            }
        }

        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "Native onAdRevenuePaid " + unitId + "adValue："
                            + ad.getRevenue() + " Precision："
                            + ad.getRevenuePrecision());
                }
                onRevenuePaid(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, null));
            }
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "native onNativeAdLoaded " + unitId);
                }
                // Timestamp taken with elapsedRealtime, which is not affected by wall-clock
                // changes, so the age computed on expiry stays correct.
                loadTimes.put(unitId, SystemClock.elapsedRealtime());
                // Unlike app open, the stored object is the MaxAd rather than the loader. The
                // bundle's third argument is an empty string, not null.
                storeLoadedAd(unitId, getLoadListener(unitId), ad, MaxBundles.createAdBundle(getContext(), ad, ""), new Pair<>(ad, ""));
            }

            @Override
            public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "native onNativeAdLoadFailed " + unitId);
                }
                onLoadFailed(unitId, MaxAdapter.this.getLoadListener(unitId), MaxAdBundles.mapMaxError(maxError));
            }

            @Override
            public void onNativeAdClicked(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "native onAdClicked " + unitId);
                }

                onClicked(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, null));
            }

            @Override
            public void onNativeAdExpired(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "native onNativeAdExpired " + unitId);
                }
                // Destroys the expired ad through its loader before reporting the expiry.
                // Reporting goes to the load listener, because the ad was never shown.
                nativeAdLoader.destroy(ad);
                // The reported value is the ad's age, not a future time. Loaded at elapsed 10,000
                // ms and expired at 3,610,000 ms, it reports 3,600,000. With no recorded load time
                // it reports 0.
                Long loadTime = loadTimes.remove(unitId);
                long willExpiredTimeInMillis = 0L;
                if (loadTime != null) {
                    willExpiredTimeInMillis = SystemClock.elapsedRealtime() - loadTime;
                }
                onExpired(unitId, MaxAdapter.this.getLoadListener(unitId), willExpiredTimeInMillis);
            }
        });
        recordLoadStart(unitId, info);
        nativeAdLoader.loadAd();
        return nativeAdLoader;

    }

    /**
     * Binds the shared AdViewIds to the given layout. Each call inflates a fresh MaxNativeAdView,
     * so every show renders into a new view.
     */
    private MaxNativeAdView createNativeAdView(int layoutId) {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(AdViewIds.adTitleTv)
                .setBodyTextViewId(AdViewIds.adDescTv)
                .setIconImageViewId(AdViewIds.adIconImg)
                .setMediaContentViewGroupId(AdViewIds.adMediaView)
                .setOptionsContentViewGroupId(AdViewIds.adChoicesContainer)
                .setCallToActionButtonId(AdViewIds.adBtn)
                .build();
        return new MaxNativeAdView(binder, getContext());
    }


    /**
     * Resolves the layout, renders the loaded ad into a new view, and swaps that view into the
     * container. Only then does it report onShow. Unlike the banner path, it does not call
     * CallbackDispatcher.markDisplayed.
     */
    @Override
    public void showNativeAd(String unitId, AdTrackingParams listener, MaxNativeAdLoader nativeAdLoader, MaxAd nativeAd, ViewGroup v, int layoutId) {
        // -100 selects the default native banner layout for the device type
        if (layoutId == -100) {
            // Tablets get the _90 layout and every other device the _50 one. Any other layoutId is
            // passed on unchanged.
            if (DeviceTypes.isTablet(getContext())) {
                layoutId = AdLayoutIds.ad_max_native_banner_90;
            } else {
                layoutId = AdLayoutIds.ad_max_native_banner_50;
            }
        }
        MaxNativeAdView maxNativeAdView = createNativeAdView(layoutId);
        // The wall-clock measurement feeds only the log line below and does not affect rendering.
        long t = System.currentTimeMillis();
        nativeAdLoader.render(maxNativeAdView, nativeAd);
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "render native ad cost time:" + (System.currentTimeMillis() - t));
        }

        // Removing all children first drops any earlier native view, so a container holds one
        // native ad at a time.
        v.removeAllViews();
        v.setVisibility(View.VISIBLE);
        v.addView(maxNativeAdView);
        onShow(unitId, listener, false, MaxBundles.createPairBundle(getContext(), adInfoPairs.remove(unitId)));

    }


    /**
     * MAX's getInstance keeps one rewarded object per unit id, unlike the constructors used for
     * interstitial and app open. The listeners set below replace those set by an earlier call for
     * the same unit.
     */
    @Override
    public MaxRewardedAd createRewardedAd(String unitId, AdTrackingParams info, Map<String, Object> settings) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "loadRewardAd：" + unitId);
        }
        final Context context = getContext();
        // The Amazon unit id for rewarded comes from the settings. It is captured by every
        // listener so that revenue, load, click and error bundles carry it.
        final String apsAdUnitId = ApsAdLoader.getApsAdUnitId(AdType.REWARDED, settings);

        final MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(unitId, context);
        MaxAdBundles.applyUid2ToRewardedAd(context, rewardedAd);

        if (MaxAdBundles.isRetryImmediate(settings)) {
            rewardedAd.setExtraParameter("disable_auto_retries", "true");
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage("ADSDK_ApplovinMax", "disable reward auto retry, adUnitId:" + unitId);
            }
        }

        // In test mode a local extra flag is set on the ad. Rewarded, interstitial and banner set
        // it; app open and native do not.
        if (AdFlags.isTestMode()) {
            rewardedAd.setLocalExtraParameter("pm_test_mode", true);
        }

        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "RewardedAd onAdRevenuePaid " + unitId + " adValue："
                            + ad.getRevenue() + " Precision："
                            + ad.getRevenuePrecision());
                }
                onRevenuePaid(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }
        });

        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "RewardedAd onAdLoaded " + unitId + " adValue："
                            + ad.getRevenue() + " precision："
                            + ad.getRevenuePrecision());
                }
                // Stores the rewarded object and pairs the MaxAd with the Amazon unit id, which
                // showRewardedAd later turns into the onShow bundle.
                storeLoadedAd(unitId, MaxAdapter.this.getLoadListener(unitId), rewardedAd, MaxBundles.createAdBundle(getContext(), ad, apsAdUnitId), new Pair<>(ad, apsAdUnitId));
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                AppLogger.logMessage("ADSDK_ApplovinMax", "RewardedAd onAdLoadFailed " + unitId);
                onLoadFailed(unitId, MaxAdapter.this.getLoadListener(unitId), MaxAdBundles.mapMaxError(maxError));
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {

                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "RewardedAd onAdDisplayed " + unitId);
                }
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "RewardedAd onAdHidden " + unitId);
                }
                // Only rewarded and interstitial clear activeAds on hide. The entry is dropped
                // before onHidden is reported.
                activeAds.remove(unitId);
                onHidden(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {

                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "RewardedAd onAdDisplayFailed " + unitId);
                }
                onDisplayFailed(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildErrorBundle(maxError), MaxAdBundles.buildAdErrorBundle(ad, apsAdUnitId, maxError));
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "RewardedAd onAdClicked " + unitId);
                }
                // Rewarded ad clicked
                onClicked(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }

            @Override
            public void onUserRewarded(@NonNull MaxAd ad, @NonNull MaxReward reward) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "RewardedAd onUserRewarded " + unitId);
                }
                // The reward is reported through the show listener with the same revenue-style
                // bundle used for clicks and hides.
                onRewarded(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }

        });
        // Recorded before the Amazon request starts, so whatever it captures comes before both the
        // bid request and the MAX load.
        recordLoadStart(unitId, info);

        // Each of the three Amazon outcomes ends in rewardedAd.loadAd, so MAX always loads.
        // Success attaches the bid response, failure attaches the error under its own key, and
        // skip attaches nothing. Loading starts from the callback, so the object returned below
        // may not yet be loading.
        ApsAdLoader.loadRewarded(getContext(), apsAdUnitId, new ApsAdLoader.ApsLoadCallback() {
            @Override
            public void onSkip() {
                rewardedAd.loadAd();
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
                rewardedAd.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                rewardedAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                rewardedAd.loadAd();
            }
        });
        return rewardedAd;
    }

    /**
     * Needs a current activity. If there is none, it reports onShowError and returns before
     * onShow, so the unit's pair stays in adInfoPairs for a later attempt.
     */
    @Override
    public void showRewardedAd(String unitId, AdTrackingParams listener, MaxRewardedAd ad) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "showRewardAd: " + unitId);
        }
        Activity activity = getActivity();
        if (activity == null) {
            onShowError(unitId, AdError2.factory.create("home activity is null"));
            return;
        }
        onShow(unitId, listener, false, MaxBundles.createPairBundle(getContext(), adInfoPairs.remove(unitId)));
        ad.showAd(activity);
    }

    /**
     * Follows the rewarded flow: Amazon unit id, retry and test-mode flags, listeners, then an
     * Amazon request that always ends in loadAd. A new MaxInterstitialAd is constructed on each
     * call.
     */
    @Override
    public MaxInterstitialAd createInterstitialAd(String unitId, AdTrackingParams info, Map<String, Object> settings) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "loadInterAd：" + unitId);
        }

        final Context context = getContext();
        final String apsAdUnitId = ApsAdLoader.getApsAdUnitId(AdType.INTERSTITIAL, settings);

        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(unitId, context);
        MaxAdBundles.applyUid2ToInterstitial(context, interstitialAd);

        if (MaxAdBundles.isRetryImmediate(settings)) {
            interstitialAd.setExtraParameter("disable_auto_retries", "true");
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage("ADSDK_ApplovinMax", "disable inter auto retry, adUnitId:" + unitId);
            }
        }

        if (AdFlags.isTestMode()) {
            interstitialAd.setLocalExtraParameter("pm_test_mode", true);
        }

        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "InterstitialAd onAdRevenuePaid " + unitId + " adValue："
                            + ad.getRevenue() + " Precision："
                            + ad.getRevenuePrecision());
                }
                onRevenuePaid(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }
        });

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "InterstitialAd onAdLoaded " + unitId + " adValue："
                            + ad.getRevenue() + " precision："
                            + ad.getRevenuePrecision());
                }
                storeLoadedAd(unitId, MaxAdapter.this.getLoadListener(unitId), interstitialAd, MaxBundles.createAdBundle(getContext(), ad, apsAdUnitId), new Pair<>(ad, apsAdUnitId));
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {

                AppLogger.logMessage("ADSDK_ApplovinMax", "InterstitialAd onAdDisplayed " + unitId);
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                AppLogger.logMessage("ADSDK_ApplovinMax", "InterstitialAd onAdHidden " + unitId);
                // As with rewarded, the active entry is cleared before the hide is reported.
                activeAds.remove(unitId);
                onHidden(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {

                AppLogger.logMessage("ADSDK_ApplovinMax", "InterstitialAd onAdClicked " + unitId);
                onClicked(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "InterstitialAd onAdLoadFailed " + adUnitId);
                }
                // Here the SDK-supplied adUnitId keys both the listener lookup and the report,
                // where the other formats use the captured unitId.
                onLoadFailed(adUnitId, MaxAdapter.this.getLoadListener(adUnitId), MaxAdBundles.mapMaxError(maxError));
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "InterstitialAd onAdDisplayFailed " + unitId);
                }
                onDisplayFailed(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildErrorBundle(maxError), MaxAdBundles.buildAdErrorBundle(ad, apsAdUnitId, maxError));
            }
        });
        recordLoadStart(unitId, info);

        // Every Amazon outcome leads to interstitialAd.loadAd. A bid response or error is attached
        // first under its own local key.
        ApsAdLoader.loadInterstitial(getContext(), apsAdUnitId, new ApsAdLoader.ApsLoadCallback() {
            @Override
            public void onSkip() {
                interstitialAd.loadAd();
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                interstitialAd.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                interstitialAd.loadAd();
            }
        });
        return interstitialAd;
    }

    /**
     * Builds the MAX view in one of three sizes. HEIGHT_LARGE gives an MREC fixed at 300x250 dp.
     * Otherwise the view is a full-width banner whose height is either MAX's fixed banner height
     * or the adaptive height. dpToPx scales dp by screen density, so a 50 dp height at density 3.0
     * gives 150 px.
     */
    private MaxAdView createBannerView(String unitId, BannerSize bannerSize, Map<String, Object> settings) {
        final Context context = getContext();

        MaxAdView banner;
        int height;
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            banner = new MaxAdView(unitId, MaxAdFormat.MREC, context);
            // The MREC branch sets explicit pixel sizes and never assigns height, which only the
            // banner branches use.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(context, 300), AppLovinSdkUtils.dpToPx(context, 250));
            banner.setLayoutParams(params);
        } else {
            if (RuntimeFlag.useFixedBannerSize()) {
                height = MaxAdFormat.BANNER.getSize().getHeight();
                banner = new MaxAdView(unitId, context);
            } else {
                // The adaptive height depends on the screen width, so it is read from the context.
                // The adaptive banner below is anchored, as the banner is placed.
                height = MaxAdFormat.BANNER.getAdaptiveSize(context).getHeight();
                banner = new MaxAdView(unitId, context);
                banner.setExtraParameter("adaptive_banner", "true");
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(context, height));
            banner.setLayoutParams(params);
        }

        // Auto refresh is paused as soon as the view is created, so new ads arrive only when
        // createBannerAd calls loadAd on this view.
        banner.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        banner.stopAutoRefresh();
        // UID2 data is applied here at creation and again after every successful load in
        // onAdLoaded.
        MaxAdBundles.applyUid2ToAdView(context, banner);
        banner.setGravity(Gravity.CENTER);

        if (MaxAdBundles.isRetryImmediate(settings)) {
            banner.setExtraParameter("disable_auto_retries", "true");
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage("ADSDK_ApplovinMax", "disable banner auto retry, adUnitId:" + unitId);
            }
        }

        if (AdFlags.isTestMode()) {
            banner.setLocalExtraParameter("pm_test_mode", true);
        }

        return banner;
    }

    /**
     * Fetches or creates the cached banner view for the unit and rebinds its listeners to the
     * current info. It then runs the Amazon request, and each outcome ends in loadAd. Nothing is
     * returned: the view stays in adCache, and onAdLoaded hands it to storeLoadedAd.
     */
    @Override
    public void createBannerAd(String unitId, AdTrackingParams info, BannerSize bannerSize, Map<String, Object> settings) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "loadBannerAd：" + unitId);
        }

        MaxAdView bannerAdView = getBannerAdView(unitId, info, bannerSize, settings);
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "loadBannerAd bannerAdView address: " + bannerAdView.hashCode());
        }
        // The same Amazon unit id is computed again here; getBannerAdView has already derived it
        // for the listeners.
        final String apsAdUnitId = ApsAdLoader.getApsAdUnitId(AdType.BANNER, settings);

        recordLoadStart(unitId, info);
        ApsAdLoader.loadBanner(getContext(), apsAdUnitId, bannerSize, new ApsAdLoader.ApsLoadCallback() {
            @Override
            public void onSkip() {
                bannerAdView.loadAd();
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                bannerAdView.setLocalExtraParameter("amazon_ad_error", adError);
                bannerAdView.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                bannerAdView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                bannerAdView.loadAd();
            }
        });

    }


    /**
     * Keeps one MaxAdView per unit id in the inherited adCache and reuses it on later loads.
     * bannerSize and settings therefore take effect only when the view is first created, so a
     * later call with a different size reuses the original view. Listeners are rebound in both
     * branches so the captured apsAdUnitId follows the latest call. Anything cached under a banner
     * unit id must be a MaxAdView, or the cast throws ClassCastException.
     */
    private MaxAdView getBannerAdView(String unitId, AdTrackingParams info, BannerSize bannerSize, Map<String, Object> settings) {
        Object object = adCache.get(unitId);
        String apsAdUnitId = ApsAdLoader.getApsAdUnitId(AdType.BANNER, settings);
        MaxAdView bannerAdView;
        if (object == null) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "getBannerAdView create MaxAdView");
            bannerAdView = createBannerView(unitId, bannerSize, settings);
            adCache.put(unitId, bannerAdView);
            Context context = getContext();
            bindBannerListeners(context, bannerAdView, unitId, info, apsAdUnitId);
        } else {
            bannerAdView = (MaxAdView) object;
            Context context = getContext();
            bindBannerListeners(context, bannerAdView, unitId, info, apsAdUnitId);
        }
        return bannerAdView;
    }


    /**
     * Sets the revenue and event listeners on the view, replacing any set by an earlier load of
     * the same cached banner.
     */
    private void bindBannerListeners(Context context, MaxAdView bannerAdView, String unitId, AdTrackingParams info, String apsAdUnitId) {
        bannerAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                // Banner revenue is not reported directly. It is handed to
                // CallbackDispatcher.runOn under the unit id, the key showBannerAd later passes to
                // markDisplayed.
                CallbackDispatcher.runOn(unitId, () -> reportRevenue(unitId, ad, apsAdUnitId));
            }

            private void reportRevenue(String unitId, @NonNull MaxAd ad, String apsAdUnitId) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "Banner onAdRevenuePaid " + unitId + " adValue："
                            + ad.getRevenue() + " Precision："
                            + ad.getRevenuePrecision());
                }

                MaxAdapter.this.onRevenuePaid(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }
        });

        bannerAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                // Stores the view itself as the loaded object, so the same cached MaxAdView is
                // what later reaches showBannerAd. UID2 is then applied again for the view's next
                // request.
                storeLoadedAd(unitId, MaxAdapter.this.getLoadListener(unitId), bannerAdView, MaxBundles.createAdBundle(getContext(), ad, apsAdUnitId), new Pair<>(ad, apsAdUnitId));
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "Banner onLoad " + unitId);
                }
                MaxAdBundles.applyUid2ToAdView(context, bannerAdView);
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "Banner onAdLoadFailed " + maxError);
                }
                // Like interstitial, this uses the SDK's adUnitId rather than the captured unitId.
                MaxAdapter.this.onLoadFailed(adUnitId, MaxAdapter.this.getLoadListener(adUnitId), MaxAdBundles.mapMaxError(maxError));
            }

            // Displayed, hidden, expanded and collapsed events are deliberately ignored for
            // banners; showBannerAd reports the show itself.
            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "Banner onAdClicked " + unitId);
                }
                MaxAdapter.this.onClicked(unitId, getShowListener(unitId), MaxAdBundles.buildRevenueBundle(getContext(), ad, apsAdUnitId));
            }

            @Override
            public void onAdExpanded(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_ApplovinMax", "Banner onAdDisplayFailed " + unitId);
                }
                MaxAdapter.this.onDisplayFailed(unitId, MaxAdapter.this.getShowListener(unitId), MaxAdBundles.buildErrorBundle(maxError), MaxAdBundles.buildAdErrorBundle(ad, apsAdUnitId, maxError));
            }
        });
    }


    /**
     * False when no pending instance exists for the unit; otherwise the instance's own hasPayload
     * decides.
     */
    @Override
    public boolean hasPayload(String unitId) {
        AdInstance adInstance = pendingAds.get(unitId);
        if (adInstance == null) {
            return false;
        }
        return adInstance.hasPayload();
    }

    /**
     * Only a MaxAdWrapper produces a filled bundle. No pending instance, or any other type, yields
     * an empty Bundle, so callers never get null.
     */
    @Override
    public Bundle getAdBundle(String unitId) {
        AdInstance adInstance = pendingAds.get(unitId);

        if (adInstance instanceof MaxAdWrapper) {
            return ((MaxAdWrapper) adInstance).createAdBundle(getContext());
        } else {
            return new Bundle();
        }
    }

    /**
     * Neither bidding nor direct mode is offered by this adapter; both checks always return false.
     */
    @Override
    public boolean isBiddingSupported() {
        return false;
    }

    @Override
    public boolean isDirectSupported() {
        return false;
    }

    /**
     * Mirrors showRewardedAd. Without an activity it reports onShowError and skips onShow, leaving
     * the unit's pair in adInfoPairs. Otherwise it reports the show and then displays the ad on
     * that activity.
     */
    @Override
    public void showInterstitialAd(String unitId, AdTrackingParams listener, MaxInterstitialAd ad) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_ApplovinMax", "showInterAd: " + unitId);
        }
        Activity activity = getActivity();
        if (activity == null) {
            onShowError(unitId, AdError2.factory.create("home activity is null"));
            return;
        }
        onShow(unitId, listener, false, MaxBundles.createPairBundle(getContext(), adInfoPairs.remove(unitId)));
        ad.showAd(activity);
    }

    /**
     * Returns the activity names from MaxAdBundles unchanged.
     */
    @Override
    public HashSet<String> getActivityNames() {
        return MaxAdBundles.getAdActivityNames();
    }
}
