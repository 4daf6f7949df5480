/*
 * Connects the MoPub SDK to the mediation layer for banner, interstitial, rewarded video and
 * native ads; splash is reported as unsupported. init reads an optional per-unit layout map,
 * starts the SDK, reports success only from the SDK's init callback, and forwards activity
 * lifecycle events to MoPub. Each load creates an SDK object whose listener forwards events to the
 * inherited notify methods. Banner and interstitial objects are also stored on the AdRequest so
 * destroyLoadingAd can release them mid-load. Native ads keep a per-unit MopubNativeHolder that
 * loadNativeAd creates, showNativeAd reads and destroy releases. Rewarded videos go through static
 * MoPubRewardedVideos calls by unit id.
 */
package com.minovex.adsdk.mediation.mopub;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdRequest;
import com.minovex.adsdk.common.AdWrapper;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.ContextManager;
import com.minovex.adsdk.common.DebugConfig;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.SplashConfig;
import com.minovex.adsdk.common.util.AdErrorCode;
import com.selravel.utils.LogUtil;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MopubAdapter extends MediationAdapter {
    /**
     * Maps ad unit ids to native layout resource ids. It stays null unless init received a
     * "nativeLayouts" entry, and loadNativeAd fails for any unit it lacks.
     */
    private Map<String, Integer> nativeLayouts;

    /**
     * One holder per native unit, carrying its MoPubNative, view binder and renderer. It is reused
     * by later loads of the same unit until destroy removes it.
     */
    private final Map<String, MopubNativeHolder> nativeAds = new HashMap<>();

    @Override
    public void init(Application app, String pid, final InitListener listener, Map<String, Object> extraMap) {
        super.init(app, pid, listener, extraMap);
        // The value must map ad unit ids to Integer layout resource ids, because loadNativeAd
        // unboxes them directly.
        if (extraMap != null && extraMap.containsKey("nativeLayouts")) {
            nativeLayouts = (Map<String, Integer>) extraMap.get("nativeLayouts");
        }
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(pid);
        // MoPub logging is switched off entirely when host logging is disabled, and runs at DEBUG
        // level otherwise.
        configBuilder.withLogLevel(DebugConfig.isLogDisabled() ? MoPubLog.LogLevel.NONE : MoPubLog.LogLevel.DEBUG)
                .withLegitimateInterestAllowed(true);
        // Unlike a plain synchronous start, success reaches the listener only from
        // onInitializationFinished.
        MoPub.initializeSdk(ContextManager.getInstance().getCurrentContext(), configBuilder.build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                LogUtil.info("ADSDK_Adapter.Mopub", "mopub inited");
                PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
                if (personalInfoManager != null) {
                    LogUtil.info("ADSDK_Adapter.Mopub", "consent status: " + personalInfoManager.getPersonalInfoConsentStatus());
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        // Only lifecycle events after this point reach MoPub. An activity that is already running
        // gets no onCreate from here. Each call to init registers the callbacks again.
        ContextManager.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Forwards every activity lifecycle event except save-instance-state to the matching static
     * MoPub method.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            MoPub.onCreate(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            MoPub.onDestroy(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            MoPub.onPause(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            MoPub.onResume(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            MoPub.onStart(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            MoPub.onStop(activity);
        }
    };

    /**
     * A null view is ignored. Auto-refresh is turned off, so the banner's content changes only
     * through another load. The size is converted by MopubUtils.toMoPubAdSize.
     */
    private void configureBanner(MoPubView moPubView, String adunitid, BannerSize size) {
        if (moPubView == null) {
            return;
        }
        moPubView.setAutorefreshEnabled(false);
        moPubView.setAdSize(MopubUtils.toMoPubAdSize(size));
        moPubView.setAdUnitId(adunitid);
    }


    @Override
    public void destroy(final String adunitid) {
        // After the shared cleanup in the superclass, any native holder for the unit is removed
        // and destroyed. The next loadNativeAd then builds a new MoPubNative.
        super.destroy(adunitid);
        LogUtil.info("ADSDK_Adapter.Mopub", "destroy()  adunitid = " + adunitid);
        if (nativeAds.containsKey(adunitid)) {
            MopubNativeHolder ad = nativeAds.remove(adunitid);
            ad.destroy();
        }
    }

    @Override
    public void loadNativeAd(final String adunitid, AdRequest container, Adapter.LoadCallback callback) {
        // Checked first so that no SDK request is made when no layout is known. The failure
        // carries UNKNOWN with "no layoutRes found".
        if (nativeLayouts == null || !nativeLayouts.containsKey(adunitid)) {
            LogUtil.info("ADSDK_Adapter.Mopub", "no layoutRes found: " + adunitid);
            notifyLoadFailed(adunitid, AdErrorCode.UNKNOWN.withMessage("no layoutRes found"));
            return;
        }

        int layoutId = nativeLayouts.get(adunitid);
        MopubNativeHolder mp;
        // A reused holder keeps its MoPubNative and the network listener created on the first
        // load. Only the view binder and renderer are replaced below.
        if (nativeAds.containsKey(adunitid)) {
            mp = nativeAds.get(adunitid);
        } else {
            MoPubNative moPubNative = new MoPubNative(getContext(), adunitid, new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    // The NativeAd becomes the loaded ad that showNativeAd later casts from the
                    // wrapper.
                    notifyLoadSuccess(adunitid, nativeAd);
                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    notifyLoadFailed(adunitid, MopubUtils.convertNativeError(nativeErrorCode));
                }
            });
            mp = new MopubNativeHolder(moPubNative);
        }
        // The binder maps the unit's layout to the shared view ids in NativeViewIds. showNativeAd
        // reuses it to build the view.
        mp.viewBinder = new ViewBinder.Builder(layoutId)
                .mainImageId(NativeViewIds.mainImageId)
                .iconImageId(NativeViewIds.iconImageId)
                .titleId(NativeViewIds.titleId)
                .textId(NativeViewIds.textId)
                .callToActionId(NativeViewIds.callToActionId)
                .privacyInformationIconImageId(NativeViewIds.privacyIconId)
                .build();
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(mp.viewBinder);
        mp.renderer = adRenderer;
        // Each load registers its new renderer on the MoPubNative, including when the holder is
        // reused.
        mp.moPubNative.registerAdRenderer(adRenderer);
        mp.moPubNative.makeRequest();
        // Stored after the request so showNativeAd and destroy can find the holder by unit id.
        nativeAds.put(adunitid, mp);
    }

    @Override
    public void loadBannerAd(final String adunitid, AdRequest container, BannerSize size, Adapter.LoadCallback callback) {
        // Expand and collapse events are only logged. Load, failure and click events are
        // forwarded.
        final MoPubView moPubView = new MoPubView(getContext());
        configureBanner(moPubView, adunitid, size);
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onBannerLoaded: " + adunitid);
                notifyLoadSuccess(adunitid, banner);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onBannerFailed: " + adunitid + "  msg = " + errorCode.toString());
                notifyLoadFailed(adunitid, MopubUtils.convertError(errorCode));
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onBannerClicked: " + adunitid);
                notifyAdClicked(adunitid);
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onBannerExpanded called when load");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onBannerCollapsed called when load");
            }
        });
        // Attached to the request before loading starts, so destroyLoadingAd can destroy the view
        // if the load is abandoned.
        container.setAd(moPubView);
        moPubView.loadAd();
    }

    @Override
    public void loadRewardedVideoAd(String adunitid, AdRequest container, Adapter.LoadCallback callback) {
        // The listener is set on the static MoPubRewardedVideos class, so each load replaces the
        // one set by the previous load. Load, start, click, close and reward report the unit ids
        // the SDK passes.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                // No ad object exists for rewarded videos, so the wrapper holds null. Showing
                // works through the unit id alone.
                notifyLoadSuccess(adUnitId, null);
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                notifyLoadFailed(adUnitId, MopubUtils.convertError(errorCode));
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId) {
                notifyAdShown(adUnitId);
            }

            // Playback errors are not forwarded to the mediation layer.
            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {

            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {
                notifyAdClicked(adUnitId);
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                notifyAdClosed(adUnitId);
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                // A reward is reported for each unit id in the set. For example, {"a","b"} calls
                // notifyRewarded("a") and notifyRewarded("b").
                for (String id : adUnitIds) {
                    notifyRewarded(id);
                }
            }
        });
        MoPubRewardedVideos.loadRewardedVideo(adunitid);
    }

    @Override
    public void loadSplashAd(String adunitid, AdRequest container, SplashConfig data, Adapter.LoadCallback callback) {
        notifyLoadFailed(adunitid, AdErrorCode.UNSUPPORTED);
    }


    @Override
    public void loadInterstitialAd(final String adunitid, AdRequest container, Adapter.LoadCallback callback) {
        // MoPubInterstitial is created with the current activity rather than the plain context
        // used by the other ad types.
        MoPubInterstitial interstitial = new MoPubInterstitial(getActivity(), adunitid);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onInterstitialLoaded: " + adunitid);
                notifyLoadSuccess(adunitid, interstitial);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onInterstitialFailed: " + adunitid + ": " + errorCode);
                notifyLoadFailed(adunitid, MopubUtils.convertError(errorCode));
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onInterstitialShown " + adunitid);
                notifyAdShown(adunitid);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onInterstitialClicked called when load");
                notifyAdClicked(adunitid);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onInterstitialDismissed called when load");
                notifyAdClosed(adunitid);
            }
        });
        // Attached to the request before load, as with banners, so destroyLoadingAd can release it
        // mid-load.
        container.setAd(interstitial);
        interstitial.load();
    }

    @Override
    public String getPlatformName() {
        return Platform.MOPUB.getName();
    }

    /**
     * Unlike the Learnings adapter, no SDK object is queried: a loaded wrapper that is not invalid
     * is enough.
     */
    @Override
    public boolean isReady(String adUnitId) {
        if (!loadedAds.containsKey(adUnitId)) {
            return false;
        }
        AdWrapper adW = loadedAds.get(adUnitId);
        return !adW.isInvalid();
    }

    /**
     * 原生展示
     */
    @Override
    protected void showNativeAd(final String adunitid, AdWrapper adW, ViewGroup container, int layoutId) {
        // The holder supplies the view binder. If destroy already removed it, this returns without
        // drawing or reporting anything.
        MopubNativeHolder adParam = nativeAds.get(adunitid);
        if (adParam == null) {
            return;
        }
        NativeAd nativeAd = (NativeAd) adW.getAd();
        // The event listener is attached at show time, so shown is reported on MoPub's impression
        // event rather than when the view is added.
        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onImpression: " + adunitid);
                notifyAdShown(adunitid);
            }

            @Override
            public void onClick(View view) {
                LogUtil.info("ADSDK_Adapter.Mopub", "onClick: " + adunitid);
                notifyAdClicked(adunitid);
            }
        });
        AdapterHelper adapterHelper = new AdapterHelper(getActivity(), 0, 10);
        // Builds the ad view from the holder's binder inside the container, with no existing view
        // to recycle.
        View view = adapterHelper.getAdView(null, container, nativeAd, adParam.viewBinder);
        // Old content is cleared so the native ad becomes the container's only child.
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * 开屏展示
     */
    @Override
    protected void showSplashAd(String adunitid, AdWrapper adW, ViewGroup container) {
        LogUtil.debug("ADSDK_Adapter.Mopub", "not support splash ad");
        notifyShowFailed(adunitid, AdErrorCode.UNSUPPORTED);
    }

    /**
     * 激励展示
     */
    @Override
    protected void showRewardedVideoAd(final String adunitid, AdWrapper adW) {
        // Shows by unit id through the static API; the wrapper is not used because rewarded loads
        // store no object.
        MoPubRewardedVideos.showRewardedVideo(adunitid);
    }

    /**
     * 插屏展示
     */
    @Override
    protected void showInterstitialAd(final String adunitid, AdWrapper adW) {
        ((MoPubInterstitial) adW.getAd()).show();
    }

    /**
     * banner展示
     */
    @Override
    protected void showBannerAd(final String adunitid, AdWrapper adW, ViewGroup container) {
        // Unlike interstitials, a banner's shown event is sent directly once the view is added
        // below.
        final MoPubView moPubView = (MoPubView) adW.getAd();
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        // When the banner still has a parent, that whole parent is emptied, not only the banner
        // view.
        if (moPubView.getParent() instanceof ViewGroup) {
            ((ViewGroup) moPubView.getParent()).removeAllViews();
        }
        container.addView(moPubView);
        notifyAdShown(adunitid);
    }

    @Override
    public void destroyAd(AdWrapper adW) {
        // Rewarded wrappers hold null, which matches no branch and so is skipped.
        Object obj = adW.getAd();
        if (obj instanceof NativeAd) {
            ((NativeAd) obj).destroy();
        } else if (obj instanceof MoPubView) {
            ((MoPubView) obj).destroy();
        } else if (obj instanceof MoPubInterstitial) {
            ((MoPubInterstitial) obj).destroy();
        }
    }

    @Override
    public void destroyLoadingAd(AdRequest container) {
        // Only objects attached with setAd during loading appear here. Native and rewarded loads
        // attach none, so in practice this finds banners and interstitials.
        if (container == null) {
            return;
        }
        Object obj = container.getAd();
        if (obj instanceof NativeAd) {
            ((NativeAd) obj).destroy();
        } else if (obj instanceof MoPubView) {
            ((MoPubView) obj).destroy();
        } else if (obj instanceof MoPubInterstitial) {
            ((MoPubInterstitial) obj).destroy();
        }
    }

}
