/*
 * Connects AppLovin to the SDK's MediationAdapter. init configures and starts the AppLovin SDK.
 * The doLoad methods fetch interstitial, rewarded and banner ads and report through
 * notifyLoadSuccess or notifyLoadError. The doShow methods display what was loaded and relay show,
 * click, close and completion events through the notify methods. The mAppLovinSdk field set in
 * init is used by every load and by the interstitial show, so init must run first. Each format
 * passes a different object to notifyLoadSuccess: the AppLovinAd for interstitials, the
 * AppLovinIncentivizedInterstitial loader for rewarded video and the AppLovinAdView for banners.
 * Each show method casts cachedAd.getAd() to the matching type. Splash and native ads are reported
 * as unsupported on both load and show.
 */
package com.minovex.adsdk.mediation.applovin;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AdsContext;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.CachedAd;
import com.minovex.adsdk.common.DebugConfig;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.LoadingAd;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.SplashOptions;
import com.minovex.adsdk.common.util.AdErrorType;
import logging.Logger;

import java.util.Arrays;
import java.util.Map;

public class ApplovinAdapter extends MediationAdapter {
    private static final String TAG = "ADSDK_ApplovinAdapter";

    /**
     * Null until init runs; every later AppLovin call goes through this instance.
     */
    private AppLovinSdk mAppLovinSdk;

    @Override
    public String getPlatform() {
        return Platform.APPLOVIN.getName();
    }

    @Override
    public void init(Application application, String sourceID, final InitListener listener, Map<String, Object> extra) {
        super.init(application, sourceID, listener, extra);
        final AppLovinSdkSettings applovinSdkSettings = new AppLovinSdkSettings();

        // Privacy flag is set on the application before the SDK instance is created.
        AppLovinPrivacySettings.setDoNotSell(false, application);

        // Verbose logging follows DebugConfig's log switch.
        applovinSdkSettings.setVerboseLogging(!DebugConfig.isLogDisabled());
        // In test mode this device's advertising id is registered as a test device; nothing is
        // registered when no id comes back.
        if(!DebugConfig.isTestModeDisabled()) {
            String advertisingId = ads.core.AdvertisingIdProvider.getInstance().getAdvertisingId(application);
            if(!TextUtils.isEmpty(advertisingId)) {
                applovinSdkSettings.setTestDeviceAdvertisingIds(Arrays.asList(advertisingId));
            }
        }

        // sourceID is used as the SDK key for this instance.
        mAppLovinSdk = AppLovinSdk.getInstance(sourceID, applovinSdkSettings, application);

        // listener.onSuccess is called only from this callback, after user consent is set to true;
        // a null listener is tolerated.
        mAppLovinSdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                Logger.info(TAG, "applovin init success");
                AppLovinPrivacySettings.setHasUserConsent(true, AdsContext.getInstance().getAppContext());
                if(listener != null) {
                    listener.onSuccess();
                }
            }
        });

    }

    /**
     * Returns false when nothing is cached for the unit or the entry has expired. Readiness is
     * asked only of interstitial dialog or incentivized objects; any other cached object, such as
     * the AppLovinAd an interstitial load passes on or a banner view, counts as valid once present
     * and not expired.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if(!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        CachedAd cachedAd = mCacheMaps.get(adUnitId);
        if(cachedAd.isExpired()) {
            return false;
        }
        if(cachedAd.getAd() instanceof AppLovinInterstitialAdDialog) {
            // interstitial
            return ((AppLovinInterstitialAdDialog)cachedAd.getAd()).isAdReadyToDisplay();
        } else if(cachedAd.getAd() instanceof AppLovinIncentivizedInterstitial) {
            // rewarded video
            return ((AppLovinIncentivizedInterstitial)cachedAd.getAd()).isAdReadyToDisplay();
        }
        return true;
    }


    /**
     * Splash and native loads fail at once with UNSUPPORTED, and the passed listener is never
     * used.
     */
    @Override
    public void doLoadSplashAd(final String adUnitId, final LoadingAd loadingAd, SplashOptions options, Adapter.LoadListener listener) {
        notifyLoadError(adUnitId, AdErrorType.UNSUPPORTED);
    }

    @Override
    public void doLoadNativeAd(final String adUnitId, final LoadingAd loadingAd, Adapter.LoadListener listener) {
        notifyLoadError(adUnitId, AdErrorType.UNSUPPORTED);
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, final LoadingAd loadingAd, Adapter.LoadListener listener) {
        // adUnitId is used as the AppLovin zone id. The received AppLovinAd itself is passed on,
        // and a dialog to show it is made only at show time.
        mAppLovinSdk.getAdService().loadNextAdForZoneId(adUnitId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Logger.info(TAG, "loadInterstitialAd() adReceived: " + adUnitId);
                notifyLoadSuccess(adUnitId, appLovinAd);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Logger.error(TAG, "loadInterstitialAd() failedToReceiveAd: " + adUnitId + ": " + errorCode);
                notifyLoadError(adUnitId, Utils.converAdError(errorCode));
            }
        });
    }

    @Override
    public void doLoadRewardedVideoAd(final String adUnitId, final LoadingAd loadingAd, Adapter.LoadListener listener) {
        // On success the loader is passed on instead of the received ad, because showing a
        // rewarded ad is done on the loader.
        final AppLovinIncentivizedInterstitial rewardedLoader = AppLovinIncentivizedInterstitial.create(adUnitId, mAppLovinSdk);
        rewardedLoader.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Logger.info(TAG, "loadRewardedVideoAd()  adReceived: " + adUnitId);
                notifyLoadSuccess(adUnitId, rewardedLoader);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Logger.error(TAG, "loadRewardedVideoAd() failedToReceiveAd: " + adUnitId + ": " + errorCode);
                notifyLoadError(adUnitId, Utils.converAdError(errorCode));
            }
        });
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, final LoadingAd loadingAd, BannerSize bannerSize, Adapter.LoadListener listener) {
        // Size comes from Utils.getAdSize, and the view is bound to the application context.
        final AppLovinAdView adView = new AppLovinAdView(mAppLovinSdk, Utils.getAdSize(bannerSize), adUnitId, getApplicationCtx());
        // Storing the view on loadingAd lets destroyLoadingAd release it if the load is abandoned.
        loadingAd.setAd(adView);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Logger.info(TAG, "loadBannerAd() adReceived: " + adUnitId);
                notifyLoadSuccess(adUnitId, adView);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Logger.error(TAG, "loadBannerAd() failedToReceiveAd:" + adUnitId + ": " + errorCode);
                // The failed view is destroyed before the error is reported.
                adView.destroy();
                notifyLoadError(adUnitId, Utils.converAdError(errorCode));
            }
        });
        // Starts the load only after the listener is set, so the result is not missed.
        adView.loadNextAd();
    }

    @Override
    protected void doShowSplashAd(String adUnitId, CachedAd cachedAd, final ViewGroup container) {
        Logger.warn(TAG, "not support splash ad");
        notifyShowError(adUnitId, com.minovex.adsdk.common.util.AdErrorType.UNSUPPORTED);
    }

    @Override
    protected void doShowNativeAd(String adUnitId, CachedAd cachedAd, final ViewGroup container, int nativeTemplateRes) {
        Logger.error(TAG, "not support native ad");
        notifyShowError(adUnitId, com.minovex.adsdk.common.util.AdErrorType.UNSUPPORTED);
    }

    @Override
    protected void doShowInterstitialAd(final String adUnitId, CachedAd cachedAd) {
        // This cast depends on doLoadInterstitialAd passing the AppLovinAd to notifyLoadSuccess.
        AppLovinAd interstitialAd = (AppLovinAd) cachedAd.getAd();

        // A new dialog bound to the application context is made for each show.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd
                .create(mAppLovinSdk, AdsContext.getInstance().getAppContext());

        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Logger.info(TAG, "showInterstitialAd() adDisplayed: " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Logger.info(TAG, "showInterstitialAd() adHidden: " + adUnitId);
                notifyAdClose(adUnitId);
            }
        });

        interstitialAdDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                Logger.info(TAG, "showInterstitialAd() adClicked: " + adUnitId);
                notifyAdClick(adUnitId);
            }
        });

        // Shows the preloaded ad; displayed, hidden and click callbacks become show, close and
        // click.
        interstitialAdDialog.showAndRender(interstitialAd);
    }

    @Override
    protected void doShowRewardedVideoAd(final String adUnitId, CachedAd cachedAd) {
        AppLovinIncentivizedInterstitial rewardedLoader  = (AppLovinIncentivizedInterstitial) cachedAd.getAd();
        // An activity context is preferred, and the application context is used when no activity
        // is available.
        Context context = AdsContext.getInstance().getActivityContext();
        if(context == null) {
            context = AdsContext.getInstance().getAppContext();
        }
        rewardedLoader.show(context, new AppLovinAdRewardListener() {
            // A verified reward is only logged; completion is reported from videoPlaybackEnded.
            @Override
            public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                Logger.info(TAG, "showRewardedVideoAd() userRewardVerified: " + adUnitId);
            }

            // Over quota, rejected reward and declined view each end the show as a close.
            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                Logger.info(TAG, "showRewardedVideoAd() userOverQuota: " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                Logger.info(TAG, "showRewardedVideoAd() userRewardRejected: " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                Logger.info(TAG, "showRewardedVideoAd() userDeclinedToViewAd: " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                // A user closing the video counts as a close. Any other code is mapped and sent
                // through notifyShowError.
                if(errorCode == AppLovinErrorCodes.INCENTIVIZED_USER_CLOSED_VIDEO) {
                    Logger.error(TAG, "showRewardedVideoAd() validationRequestFailed: INCENTIVIZED_USER_CLOSED_VIDEO");
                    notifyAdClose(adUnitId);
                } else {
                    Logger.error(TAG, "showRewardedVideoAd() validationRequestFailed: SERVER ERROR");
                    notifyShowError(adUnitId, Utils.converAdError(errorCode));
                }
            }
        }, new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                Logger.info(TAG, "showRewardedVideoAd() videoPlaybackEnded() " + fullyWatched);
                // fullyWatched is AppLovin's fully-watched flag, so a partly viewed video never reports
                // completion.
                if (fullyWatched) {
                    notifyRewardedVideoCompleted(adUnitId);
                }
            }
        }, new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Logger.info(TAG, "showRewardedVideoAd() adDisplayed: " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Logger.info(TAG, "showRewardedVideoAd() adHidden: " + adUnitId);
                notifyAdClose(adUnitId);
            }
        }, new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                Logger.info(TAG, "showRewardedVideoAd() adClicked: " + adUnitId);
                notifyAdClick(adUnitId);
            }
        });

    }

    /**
     * Displayed and hidden callbacks are only logged; notifyAdShow is sent directly once the view
     * is in the container.
     */
    @Override
    protected void doShowBannerAd(final String adUnitId, CachedAd cachedAd, final ViewGroup container) {
        AppLovinAdView adView = (AppLovinAdView) cachedAd.getAd();
        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Logger.info(TAG, "adDisplayed: " + adUnitId);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Logger.info(TAG, "adHidden: " + adUnitId);
            }
        });
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                Logger.info(TAG, "adClicked: " + adUnitId);
                notifyAdClick(adUnitId);
            }
        });
        // A view can have only one parent, and addView throws if it already has one. Only the
        // banner is detached from the old parent; any other children it holds stay.
        if(adView.getParent() instanceof ViewGroup) {
            ((ViewGroup)adView.getParent()).removeView(adView);
        }
        // The container is made visible and emptied, so the banner becomes its only child.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(adView);

        notifyAdShow(adUnitId);
    }

    /**
     * After the base cleanup, destroys a banner view stored by doLoadBannerAd; other loads in this
     * class store nothing with setAd.
     */
    @Override
    public void destroyLoadingAd(LoadingAd loadingAd) {
        super.destroyLoadingAd(loadingAd);
        Object o = loadingAd.getAd();
        if(o instanceof AppLovinAdView) {
            ((AppLovinAdView) o).destroy();
        }
    }

    /**
     * Only banner views are released here; interstitial and rewarded objects are left untouched.
     */
    @Override
    public void destroy(CachedAd cachedAd) {
        if(cachedAd.getAd() instanceof AppLovinAdView) {
            ((AppLovinAdView) cachedAd.getAd()).destroy();
        }
    }


    /**
     * Reports a fixed platform version string.
     */
    @Override
    public String getPlatformVersion() {
        return "9.14.6.39100";
    }
}
