/*
 * Connects the mediation layer to the Fyber Marketplace SDK: it starts the SDK, loads banner,
 * interstitial and rewarded ads through ad spots, shows them, and passes SDK callbacks on to the
 * notify methods inherited from MediationAdapter. Each load creates a fresh spot and attaches a
 * unit controller that carries the display listeners. It then sets a request listener, stores the
 * spot on the BidRequest as its loading ad, and requests. On success the spot itself goes to
 * notifyLoadSuccess, and the show methods later take it back from the CachedAd and cast its
 * selected unit controller to the type attached at load. Native and splash formats report
 * unsupportedError, and the one mutable field, the consent flag, is shared between setConsent and
 * initSdk.
 */
package com.minovex.adsdk.mediation.fyber;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BidRequest;
import com.minovex.adsdk.common.CachedAd;
import com.minovex.adsdk.common.DebugConfig;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.SplashAdConfig;
import app.core.AdError2;
import com.minovex.adsdk.common.util.AdLog;

import java.util.HashSet;
import java.util.Map;

/**
 * Fills in the do-load and do-show hooks of MediationAdapter, and reports results back through the
 * inherited notify methods, each keyed by the ad id and the request id taken from the BidRequest
 * or CachedAd.
 */
public class FyberAdapter extends MediationAdapter {

    private static final String TAG = "ADSDK_FyberAdapter";

    /**
     * Boxed so that null can mean setConsent has not run yet; initSdk passes mConsent == null ||
     * mConsent to the SDK, so null gives true, false gives false and true gives true. Being
     * volatile, a write in setConsent is seen by a later initSdk read on another thread.
     */
    private volatile Boolean mConsent;

    @Override
    public String getPlatformVersion() {
        // A fixed string returned as is; nothing here reads it from the SDK.
        return "4.1.4.0-kjv-v4-SNAPSHOT";
    }

    @Override
    public void doLoadBannerAd(final String adId, final BidRequest request, BannerSize bannerSize) {
        // Create new Spot instance
        final InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();
        // The banner controller; doShowBannerAd later casts the spot's selected unit controller to
        // InneractiveAdViewUnitController, so a banner spot must carry this controller type.
        InneractiveUnitController<InneractiveAdViewEventsListener> adViewViewController = new InneractiveAdViewUnitController();
        adViewViewController.setEventsListener(new InneractiveAdViewEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdImpression:" + adId);
                }
                // Each display listener captures adId and request from the enclosing call, so
                // events for one spot are reported under the ids of the load that created it.
                notifyAdShowReceived(adId, getAdRequestId(request), true);

            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdClicked:" + adId);
                }
                notifyAdClick(adId, getAdRequestId(request));
            }

            // The external-app, internal-browser, expand, collapse and resize callbacks below are
            // only logged; none of them calls a notify method.
            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdWillOpenExternalApp:" + adId);
                }

            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdWillCloseInternalBrowser:" + adId);
                }

            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, final InneractiveUnitController.AdDisplayError adDisplayError) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdEnteredErrorState:" + adId);
                }
                // The display error's message is prefixed with "Fyber:" and wrapped as a
                // showError; this notify carries the ad id but no request id.
                notifyShowError(adId, AdError2.showError.create("Fyber:" + adDisplayError.getLocalizedMessage()));

            }

            @Override
            public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdExpanded:" + adId);
                }

            }

            @Override
            public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdCollapsed:" + adId);
                }

            }

            @Override
            public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdResized:" + adId);
                }
            }
        });
        // The controller is attached before requestAd, so the spot that comes back on success
        // already holds the controller the show method will read through
        // getSelectedUnitController.
        adSpot.addUnitController(adViewViewController);
        InneractiveAdRequest request1 = new InneractiveAdRequest(adId);
        adSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "banner ad load fail: " + inneractiveErrorCode);
                }
                // The SDK error code is converted by ErrorMapper.convert into the mediation error
                // type before it is reported with this load's ids.
                notifyLoadError(adId, getAdRequestId(request), ErrorMapper.convert(inneractiveErrorCode));
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "banner ad loaded");
                }
                // The spot handed over here is the object the show and destroy methods later get
                // back from CachedAd.getAd and cast to InneractiveAdSpot.
                notifyLoadSuccess(adId, getAdRequestId(request), inneractiveAdSpot);
            }
        });
        // Stored before requestAd so that destroyLoadingAd can reach and destroy this spot while
        // the request is still in flight.
        request.setLoadingAd(adSpot);
        adSpot.requestAd(request1);
        // Reported right after the request is sent, ahead of the load result, which arrives later
        // through the request listener.
        notifyNetworkRequest(adId, getAdRequestId(request));
    }

    @Override
    public void doLoadInterstitialAd(final String adId, final BidRequest request) {
        // Create new Spot instance
        final InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();
        // The fullscreen controller; doShowInterstitialAd casts the selected unit controller to
        // InneractiveFullscreenUnitController, which matches this type.
        InneractiveUnitController<InneractiveFullscreenAdEventsListener> mInterstitialController = new InneractiveFullscreenUnitController();
        mInterstitialController.setEventsListener(new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdImpression:" + adId);
                }
                notifyAdShowReceived(adId, getAdRequestId(request), true);

            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdClicked:" + adId);
                }
                notifyAdClick(adId, getAdRequestId(request));
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdWillOpenExternalApp:" + adId);
                }

            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdWillCloseInternalBrowser:" + adId);
                }

            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, final InneractiveUnitController.AdDisplayError adDisplayError) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdEnteredErrorState:" + adId);
                }
                // Interstitial display errors use showError, while the rewarded path uses
                // rewardedShowError for the same callback.
                notifyShowError(adId, AdError2.showError.create("Fyber:" + adDisplayError.getLocalizedMessage()));

            }


            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdDismissed:" + adId);
                }
                // Dismissal of the fullscreen ad is reported as the ad closing.
                notifyAdClose(adId, getAdRequestId(request));

            }
        });
        adSpot.addUnitController(mInterstitialController);
        InneractiveAdRequest request1 = new InneractiveAdRequest(adId);
        adSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "interstitial ad load fail: " + inneractiveErrorCode);
                }
                notifyLoadError(adId, getAdRequestId(request), ErrorMapper.convert(inneractiveErrorCode));
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "interstitial ad loaded");
                }
                notifyLoadSuccess(adId, getAdRequestId(request), inneractiveAdSpot);
            }
        });
        request.setLoadingAd(adSpot);
        adSpot.requestAd(request1);
        notifyNetworkRequest(adId, getAdRequestId(request));
    }

    @Override
    public void doLoadNativeAd(String adId, BidRequest request) {
        // Fails at once with unsupportedError; no spot is created, so nothing is stored on the
        // BidRequest for destroyLoadingAd to release.
        notifyLoadError(adId, getAdRequestId(request), AdError2.unsupportedError);
    }

    @Override
    public void doLoadRewardedVideoAd(final String adId, final BidRequest request) {
        InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();

        // The same fullscreen controller type as interstitials, with a rewarded listener set
        // alongside the events listener.
        InneractiveFullscreenUnitController mInterstitialController = new InneractiveFullscreenUnitController();
        mInterstitialController.setRewardedListener(new InneractiveFullScreenAdRewardedListener() {
            @Override
            public void onAdRewarded(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdRewarded");
                }
                // The SDK's reward callback is reported as rewarded video completion for this
                // load's ids.
                notifyRewardedVideoCompleted(adId, getAdRequestId(request));
            }
        });
        mInterstitialController.setEventsListener(new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdImpression:" + adId);
                }
                notifyAdShowReceived(adId, getAdRequestId(request), true);

            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdClicked:" + adId);
                }
                notifyAdClick(adId, getAdRequestId(request));
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdWillOpenExternalApp:" + adId);
                }

            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdWillCloseInternalBrowser:" + adId);
                }

            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, final InneractiveUnitController.AdDisplayError adDisplayError) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdEnteredErrorState:" + adId);
                }
                // Uses rewardedShowError so rewarded display failures stay apart from interstitial
                // showError reports.
                notifyShowError(adId, AdError2.rewardedShowError.create("Fyber:" + adDisplayError.getLocalizedMessage()));

            }


            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "onAdDismissed:" + adId);
                }
                // Dismissal is reported as close; this and the reward above are separate calls, so
                // close can be reported without completion.
                notifyAdClose(adId, getAdRequestId(request));

            }
        });
        adSpot.addUnitController(mInterstitialController);
        adSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "interstitial ad load fail: " + inneractiveErrorCode);
                }
                notifyLoadError(adId, getAdRequestId(request), ErrorMapper.convert(inneractiveErrorCode));
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "interstitial ad loaded");
                }
                notifyLoadSuccess(adId, getAdRequestId(request), inneractiveAdSpot);
            }
        });
        // Built after both listeners are set, then the same order as the other formats follows:
        // store the loading spot, request, report the network request.
        InneractiveAdRequest request1 = new InneractiveAdRequest(adId);
        request.setLoadingAd(adSpot);
        adSpot.requestAd(request1);
        notifyNetworkRequest(adId, getAdRequestId(request));
    }

    @Override
    public void doLoadSplashAd(String adId, BidRequest request, SplashAdConfig splashAdConfig) {
        // Splash ads are not offered through this SDK, so the load fails at once with
        // unsupportedError.
        notifyLoadError(adId, getAdRequestId(request), AdError2.unsupportedError);
    }

    @Override
    protected void doShowBannerAd(String adId, CachedAd ad, ViewGroup container) {
        // The casts assume the cached ad came from doLoadBannerAd; a spot loaded as another format
        // would fail the controller cast with a ClassCastException.
        InneractiveAdSpot spot = (InneractiveAdSpot) ad.getAd();
        InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) spot.getSelectedUnitController();
        // The container is made visible and emptied before binding, so views left from an earlier
        // ad do not stay beside the new banner.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        controller.bindView(container);
        // The show call is reported with false once the view is bound; the impression itself comes
        // later from onAdImpression, which passes true.
        notifyCallAdShow(adId, getAdRequestId(ad), false);
    }

    @Override
    protected void doShowInterstitialAd(String adId, CachedAd ad) {
        // With no current activity nothing is shown and a showError is reported instead; the
        // method returns before touching the cached spot.
        Activity activity = getCurActivity();
        if (activity == null) {
            notifyShowError(adId, AdError2.showError.create("activity is null"));
            return;
        }
        InneractiveAdSpot spot = (InneractiveAdSpot) ad.getAd();
        InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) spot.getSelectedUnitController();
        // The controller opens the ad on the given activity, then the show call is reported;
        // dismissal and impression arrive through the listeners set at load.
        controller.show(activity);
        notifyCallAdShow(adId, getAdRequestId(ad), false);
    }

    @Override
    protected void doShowNativeAd(String adId, CachedAd ad, ViewGroup container, int adLayoutId) {
        // Native display is not offered here and reports unsupportedError.
        notifyShowError(adId, AdError2.unsupportedError);
    }

    @Override
    protected void doShowRewardedVideoAd(String adId, CachedAd ad) {
        // Same flow as interstitials, but the null activity case reports rewardedShowError.
        Activity activity = getCurActivity();
        if (activity == null) {
            notifyShowError(adId, AdError2.rewardedShowError.create("activity is null"));
            return;
        }
        InneractiveAdSpot spot = (InneractiveAdSpot) ad.getAd();
        InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) spot.getSelectedUnitController();
        controller.show(activity);
        notifyCallAdShow(adId, getAdRequestId(ad), false);

    }

    @Override
    protected void doShowSplashAd(String adId, CachedAd ad, ViewGroup container) {
        // Splash display is not offered here and reports unsupportedError.
        notifyShowError(adId, AdError2.unsupportedError);
    }

    @Override
    public void destroy(CachedAd ad) {
        // A null ad is ignored, and so is any cached object that is not an InneractiveAdSpot.
        if (ad == null) {
            return;
        }
        Object adObject = ad.getAd();
        if (adObject instanceof InneractiveAdSpot) {
            ((InneractiveAdSpot) adObject).destroy();
        }
    }

    @Override
    public void destroyLoadingAd(BidRequest bidRequest) {
        if (bidRequest == null) {
            return;
        }
        // Releases the spot stored by a load that has not finished; a null request or a non-spot
        // loading ad does nothing.
        Object adObject = bidRequest.getLoadingAd();
        if (adObject instanceof InneractiveAdSpot) {
            ((InneractiveAdSpot) adObject).destroy();
        }
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        // A new set of fully qualified SDK activity class names is built on each call, so a caller
        // that changes it does not affect later calls.
        HashSet<String> classNameSet = new HashSet<>();
        classNameSet.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        classNameSet.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        classNameSet.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        classNameSet.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        classNameSet.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        return classNameSet;
    }

    @Override
    public void initSdk(Application application, String pid, Map<String, Object> extraMap, final InitListener listener) {
        // The application context from getApplicationCtx() is used, not the application argument.
        // The value in pid is passed through as the SDK id.
        InneractiveAdManager.initialize(getApplicationCtx(), pid, new OnFyberMarketplaceInitializedListener() {
            @Override
            public void onFyberMarketplaceInitialized(FyberInitStatus fyberInitStatus) {
                // Only SUCCESSFULLY counts as success; any other status fails init with its enum
                // name appended to "Fyber init fail: ".
                if (fyberInitStatus == FyberInitStatus.SUCCESSFULLY) {
                    listener.onSuccess();
                    AdLog.log(TAG, "fyber  init success");
                } else {
                    listener.onFailure(AdError2.initError.create("Fyber init fail: " + fyberInitStatus.name()));
                    AdLog.log(TAG, "fyber  init fail " + fyberInitStatus);
                }
            }
        });
        // In debug builds the SDK log level is raised to verbose; otherwise the SDK keeps its own
        // level.
        if (DebugConfig.isDebug()) {
            InneractiveAdManager.setLogLevel(Log.VERBOSE);
        }
        // Consent flags are fixed here at init, and the GDPR flag keeps any value already given to
        // setConsent. setConsent later changes only the GDPR flag, so
        // the LGPD flag and the US privacy string keep the values set below.
        InneractiveAdManager.setGdprConsent(mConsent == null || mConsent);
        InneractiveAdManager.setLgpdConsent(true);
        // A fixed privacy string passed to the SDK unchanged; no input to this adapter alters it.
        InneractiveAdManager.setUSPrivacyString("1YNN");
    }

    @Override
    public boolean isValid(String adId) {
        // Checks in order: ad id absent from the inherited cache gives false; an expired entry
        // gives false; a cached spot gives its isReady result; any other cached object counts as
        // valid.
        if (!mCacheMaps.containsKey(adId)) return false;

        CachedAd ad = mCacheMaps.get(adId);
        if (ad.isExpired()) return false;

        if (ad.getAd() instanceof InneractiveAdSpot) {
            return ((InneractiveAdSpot) ad.getAd()).isReady();
        } else {
            return true;
        }
    }

    @Override
    public void muteAd(boolean mute) {
        // Muting is set on the SDK manager, not on a spot, so it covers every Fyber ad this
        // adapter shows.
        InneractiveAdManager.setMuteVideo(mute);
    }

    @Override
    public void setConsent(boolean consent) {
        // The base class is told first, then the value is kept in mConsent for a later initSdk,
        // and finally the GDPR flag is pushed to the SDK so a change after init takes effect at
        // once.
        super.setConsent(consent);
        mConsent = consent;
        if (consent) {
            InneractiveAdManager.setGdprConsent(true);
        } else {
            InneractiveAdManager.setGdprConsent(false);
        }
    }

    @Override
    public String getPlatform() {
        // The platform name comes from the shared Platform enum rather than a literal in this
        // adapter.
        return Platform.FYBER.getName();
    }
}
