/*
 * Connects the Vungle SDK to the mediation framework for interstitial, rewarded video and banner
 * ads, and reports splash and native requests as unsupported. init saves the unit id as the Vungle
 * app id and starts initialization. Each load method calls Vungle and turns its callback into
 * notifyLoadSuccess or notifyLoadError. Each show method plays or attaches the ad and turns
 * Vungle's playback callbacks into framework show, click, close and reward notifications. Two
 * fields are shared across calls: appId lets a load that fails with "not initialized" start
 * initialization again, and muted decides the AdConfig passed to every playAd.
 */
package com.minovex.adsdk.mediation.vungle;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.minovex.library.base.DisplayUtil;
import logging.Logger;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.Map;

public class VungleAdapter extends MediationAdapter {

    /**
     * Set by init and passed again to initVungle from the load error handlers; it stays null until
     * init has run.
     */
    private String appId;

    /**
     * Written by muteAd and read by createAdConfig at each show, so a change only affects ads
     * played afterwards.
     */
    private boolean muted = false;

    /**
     * A fixed literal, not a value read from the SDK at run time.
     */
    @Override
    public String getPlatformVersion() {
        return "6.8.1.39100";
    }

    @Override
    public String getPlatform() {
        return Platform.VUNGLE.getName();
    }

    @Override
    public String getSDKVersion() {
        return DebugConfig.getSdkVersion();
    }

    /**
     * super.init runs first so the base class has its context, which initVungle later reads
     * through getApplicationCtx; the listener receives the result of this first initialization.
     */
    @Override
    public void init(
            Application context,
            String adunitId,
            InitListener listener,
            Map<String, Object> config) {
        super.init(context, adunitId, listener, config);
        Logger.debug("ADSDK_Adapter.Vungle", "start vungle init  : " + adunitId);
        appId = adunitId;
        initVungle(adunitId, listener);
    }

    /**
     * Checks in order: a cache entry must exist, it must not be expired, and Vungle must say the
     * placement can play. For example, an unexpired entry whose placement Vungle cannot play gives
     * false. get is only reached after containsKey has passed.
     */
    @Override
    public boolean isValid(String unitId) {
        if (!mCacheMaps.containsKey(unitId)) return false;
        if (mCacheMaps.get(unitId).isExpired()) {
            return false;
        }
        // Either check is enough, so a placement loaded as a BANNER-size banner also counts as
        // valid.
        if (Vungle.canPlayAd(unitId) || Banners.canPlayAd(unitId, AdConfig.AdSize.BANNER))  {
            return true;
        }
        return false;
    }

    /**
     * The result arrives later through the Vungle callback and is reported under the id that
     * callback passes, through the notify methods rather than the listener argument.
     */
    @Override
    public void doLoadInterstitialAd(String adUnitId, LoadingAd loadingAd, Adapter.LoadListener listener) {
        Vungle.loadAd(adUnitId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                // A new bare Object is the cached value; the ad itself stays inside Vungle and is
                // played later by placement id.
                notifyLoadSuccess(id, new Object());
            }

            @Override
            public void onError(String id, VungleException exception) {
                // Errors with code 29 end here: no load error is reported and no reinitialization
                // is started.
                if (exception.getExceptionCode() == 29) {
                    return;
                }
                // SDK not initialized: start initialization again
                if (exception.getExceptionCode() == VungleException.VUNGLE_NOT_INTIALIZED) {
                    // Initialization restarts with the stored appId and no listener, so its result
                    // goes nowhere upstream; this load is not retried, and its failure is still
                    // reported below.
                    initVungle(appId, null);
                }
                notifyLoadError(id, VungleErrorConverter.convert(exception));
            }
        });
    }

    /**
     * Answered at once with UNSUPPORTED, without contacting the SDK.
     */
    @Override
    public void doLoadSplashAd(String adUnitId, LoadingAd loadingAd, SplashOptions splashOptions, Adapter.LoadListener listener) {
        notifyLoadError(adUnitId, AdErrorType.UNSUPPORTED);
    }

    /**
     * Always requests the SDK's BANNER size, whatever bannerSize is passed, and shares the
     * interstitial path's handling of code 29 and reinitialization.
     */
    @Override
    public void doLoadBannerAd(String adUnitId, LoadingAd loadingAd, BannerSize bannerSize, Adapter.LoadListener listener) {
        Logger.debug("ADSDK_Adapter.Vungle", "doLoadBannerAd adUnitId : " + adUnitId);
        Banners.loadBanner(adUnitId, AdConfig.AdSize.BANNER, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                Logger.debug("ADSDK_Adapter.Vungle", "doLoadBannerAd onAdLoad adUnitId : " + adUnitId);
                notifyLoadSuccess(id, new Object());
            }

            @Override
            public void onError(String id, VungleException exception) {
                Logger.debug("ADSDK_Adapter.Vungle", "doLoadBannerAd onError adUnitId : " + exception.getLocalizedMessage());
                if (exception.getExceptionCode() == 29) {
                    return;
                }
                if (exception.getExceptionCode() == VungleException.VUNGLE_NOT_INTIALIZED) {
                    initVungle(appId, null);
                }
                notifyLoadError(id, VungleErrorConverter.convert(exception));
            }
        });
    }

    /**
     * Answered at once with UNSUPPORTED, without contacting the SDK.
     */
    @Override
    public void doLoadNativeAd(String adUnitId, LoadingAd loadingAd, Adapter.LoadListener listener) {
        notifyLoadError(adUnitId, AdErrorType.UNSUPPORTED);
    }

    /**
     * Same flow as the interstitial load; only the id used in reports differs.
     */
    @Override
    public void doLoadRewardedVideoAd(String adUnitId, LoadingAd loadingAd, Adapter.LoadListener listener) {
        Vungle.loadAd(adUnitId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                // Success and error are reported under the requested adUnitId, not the id passed
                // to the callback.
                notifyLoadSuccess(adUnitId, new Object());
            }

            @Override
            public void onError(String id, VungleException exception) {
                if (exception.getExceptionCode() == 29) {
                    return;
                }
                if (exception.getExceptionCode() == VungleException.VUNGLE_NOT_INTIALIZED) {
                    initVungle(appId, null);
                }
                notifyLoadError(adUnitId, VungleErrorConverter.convert(exception));
            }
        });
    }

    /**
     * Plays with createAdConfig, which is null unless muted. Only onAdViewed, onAdClick, the
     * one-argument onAdEnd and onError reach the framework; the other callbacks only log.
     * onAdViewed reports under adUnitId, while close, click and error use the callback's id.
     */
    @Override
    protected void doShowInterstitialAd(String adUnitId, CachedAd cachedAd) {
        Vungle.playAd(adUnitId, createAdConfig(), new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                Logger.info("ADSDK_Adapter.Vungle", "onAdStart:" + id);
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                Logger.info(
                        "ADSDK_Adapter.Vungle",
                        "onAdEnd:"
                                + id
                                + "  completed : "
                                + completed
                                + "  isCTAClicked : "
                                + isCTAClicked);
            }

            // This one-argument overload is the one that reports close; the three-argument
            // overload above only logs.
            @Override
            public void onAdEnd(String id) {
                Logger.info("ADSDK_Adapter.Vungle", "onAdEnd:" + id);
                notifyAdClose(id);
            }

            @Override
            public void onAdClick(String id) {
                Logger.info("ADSDK_Adapter.Vungle", "onAdClick:" + id);
                notifyAdClick(id);
            }

            // A reward from an interstitial is logged but not passed on.
            @Override
            public void onAdRewarded(String id) {
                Logger.info("ADSDK_Adapter.Vungle", "onAdRewarded:" + id);
            }

            @Override
            public void onAdLeftApplication(String id) {
                Logger.info("ADSDK_Adapter.Vungle", "onAdLeftApplication:" + id);
            }

            @Override
            public void onAdViewed(String id) {
                Logger.info("ADSDK_Adapter.Vungle", "onAdViewed:" + id);
                notifyAdShow(adUnitId);
            }

            @Override
            public void onError(String id, VungleException exception) {
                Logger.info(
                        "ADSDK_Adapter.Vungle",
                        "onError id :"
                                + id
                                + "  exception : "
                                + exception.getLocalizedMessage());
                notifyShowError(id, VungleErrorConverter.convert(exception));
            }
        });
    }

    @Override
    protected void doShowSplashAd(String rId, CachedAd cachedAd, ViewGroup viewGroup) {
        notifyShowError(rId, AdErrorType.UNSUPPORTED);
    }

    /**
     * The banner view is fetched for the fixed BANNER size and placed alone, centered, in the
     * given container.
     */
    @Override
    protected void doShowBannerAd(String adUnitId, CachedAd cachedAd, ViewGroup viewGroup) {
        // All banner callbacks report under the requested adUnitId, not the callback id.
        RelativeLayout bannerView =
                Banners.getBanner(
                        adUnitId,
                        AdConfig.AdSize.BANNER,
                        new PlayAdCallback() {
                            @Override
                            public void onAdClick(String id) {
                                notifyAdClick(adUnitId);
                            }

                            @Override
                            public void onAdLeftApplication(String id) {}

                            @Override
                            public void onAdRewarded(String id) {}

                            @Override
                            public void onAdStart(String id) {
                                Logger.info("ADSDK_Adapter.Vungle", "showBannerAd() onAdStart:" + adUnitId);
                            }

                            @Override
                            public void onAdViewed(String id) {
                                Logger.info("ADSDK_Adapter.Vungle", "onAdViewed:" + adUnitId);
                                notifyAdShow(adUnitId);
                            }

                            @Override
                            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                                Logger.info("ADSDK_Adapter.Vungle", "showBannerAd() onAdEnd:" + adUnitId);
                            }

                            @Override
                            public void onAdEnd(String id) {}

                            @Override
                            public void onError(String id, VungleException exception) {
                                notifyShowError(adUnitId, VungleErrorConverter.convert(exception));
                            }
                        });
        // The container is shown and cleared, so the banner is its only child.
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();
        // A View can have only one parent, and addView throws if the child is still attached
        // elsewhere, so any earlier parent is detached first.
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // The application context is used only to convert dp to pixels for the layout size.
        Application application = AdsContext.getInstance().getApplication();
        // Width and height are the SDK's BANNER dimensions in dp, converted to pixels for the
        // device density.
        viewGroup.addView(
                bannerView,
                new FrameLayout.LayoutParams(
                        DisplayUtil.dpToPx(application, AdConfig.AdSize.BANNER.getWidth()),
                        DisplayUtil.dpToPx(application, AdConfig.AdSize.BANNER.getHeight()),
                        Gravity.CENTER));
    }

    @Override
    protected void doShowNativeAd(String adUnitId, CachedAd cachedAd, ViewGroup viewGroup, int layoutId) {
        notifyShowError(adUnitId, AdErrorType.UNSUPPORTED);
    }

    /**
     * Same as the interstitial show, except that a reward is forwarded as
     * notifyRewardedVideoCompleted and errors are reported under adUnitId.
     */
    @Override
    protected void doShowRewardedVideoAd(String adUnitId, CachedAd cachedAd) {
        Vungle.playAd(
                adUnitId,
                createAdConfig(),
                new PlayAdCallback() {
                    @Override
                    public void onAdStart(String id) {
                        Logger.info("ADSDK_Adapter.Vungle", "onAdStart:" + adUnitId);
                    }

                    @Override
                    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                        Logger.info(
                                "ADSDK_Adapter.Vungle",
                                "onAdEnd:"
                                        + adUnitId
                                        + ":completed="
                                        + completed
                                        + "  isCTAClicked = "
                                        + isCTAClicked);
                    }

                    @Override
                    public void onAdEnd(String id) {
                        Logger.info("ADSDK_Adapter.Vungle", "onAdEnd() " + id);
                        notifyAdClose(id);
                    }

                    @Override
                    public void onAdClick(String id) {
                        Logger.info("ADSDK_Adapter.Vungle", "onAdClick() " + id);
                        notifyAdClick(id);
                    }

                    @Override
                    public void onAdRewarded(String id) {
                        Logger.info("ADSDK_Adapter.Vungle", "onAdRewarded() " + id);
                        notifyRewardedVideoCompleted(id);
                    }

                    @Override
                    public void onAdLeftApplication(String id) {
                        Logger.info("ADSDK_Adapter.Vungle", "onAdLeftApplication() " + id);
                    }

                    @Override
                    public void onAdViewed(String id) {
                        Logger.info("ADSDK_Adapter.Vungle", "onAdViewed:" + adUnitId);
                        notifyAdShow(id);
                    }

                    @Override
                    public void onError(String id, VungleException exception) {
                        notifyShowError(adUnitId, VungleErrorConverter.convert(exception));
                    }
                });
    }

    /**
     * Does nothing; loads keep only a placeholder Object here.
     */
    @Override
    public void destroy(CachedAd cachedAd) {}

    /**
     * The base class is updated first, then the local flag that createAdConfig reads.
     */
    @Override
    public void muteAd(boolean mute) {
        super.muteAd(mute);
        this.muted = mute;
    }

    /**
     * Shared by init, which passes a listener, and the load error paths, which pass null. That is
     * why every listener call is null-checked.
     */
    private void initVungle(final String appId, final InitListener listener) {
        Vungle.init(appId, getApplicationCtx(),
                new InitCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.debug("ADSDK_Adapter.Vungle", "vungle init success");
                        // Consent and CCPA status are set before the listener hears of success, so
                        // they are already in place when the caller goes on.
                        Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
                        Vungle.updateCCPAStatus(Vungle.Consent.OPTED_IN);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(VungleException exception) {
                        // The SDK's message is only logged; the listener gets a fixed INIT_ERROR
                        // text.
                        Logger.info("ADSDK_Adapter.Vungle", "vungle init fail" + exception.getLocalizedMessage());
                        if (listener != null) {
                            listener.onError(AdErrorType.INIT_ERROR.withMessage("vungle init fail"));
                        }
                    }

                    // An auto-cached ad is only logged; it does not mark any unit as loaded.
                    @Override
                    public void onAutoCacheAdAvailable(String placementId) {
                        Logger.info("ADSDK_Adapter.Vungle", "onAutoCacheAdAvailable()  load_success ,  placementId = " + placementId);
                    }
                });
    }

    /**
     * When not muted this returns null, so playAd gets no config. When muted it builds one with
     * orientation value 2 and sound off.
     */
    private AdConfig createAdConfig() {
        AdConfig adConfig = null;
        if (muted) {
            adConfig = new AdConfig();
            adConfig.setAdOrientation(2);
            adConfig.setMuted(true);
        }
        return adConfig;
    }
}
