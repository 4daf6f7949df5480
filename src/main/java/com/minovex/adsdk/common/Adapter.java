package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.common.util.AdErrorCode;
import com.minovex.adsdk.common.util.AdLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AdError2;
import validation.ActivityHolder;

/**
 * Base of the mediation adapters: loadAd hands a unit to the network's load of its format and
 * answers the caller's LoadCallback once (loaded, failed, or timed out); a loaded ad is kept in
 * loadedAds until it is shown and closed. showAd shows a kept ad and tells the ShowListener of
 * its impression, clicks and close. A network overrides the formats it serves; the others fail
 * as UNSUPPORTED.
 */
public abstract class Adapter implements AdTracker {

    /** Told once how a load ended. */
    public interface LoadCallback {
        default void onLoaded(String adUnitId) {
            onResult(true, null);
        }

        default void onFailed(String adUnitId, AdError2 error) {
            onResult(false, error);
        }

        /** The answer as one call, for callers that only tell success from failure. */
        default void onResult(boolean result, AdError2 error) {
        }
    }

    /** Told of a shown ad's events. */
    public interface ShowListener {
        void onShown(String adUnitId);

        void onClicked(String adUnitId);

        void onClosed(String adUnitId);

        void onShowFailed(String adUnitId, AdError2 error);

        void onRewarded(String adUnitId);
    }

    /** The load answer under the name some adapters use. */
    public interface LoadListener extends LoadCallback {
    }

    /** The load answer under the name the bidding adapters use. */
    public interface AdapterCallback extends LoadCallback {
    }

    /** The show listener under the name the bidding adapters use. */
    public interface InnerAdListener extends ShowListener {
    }

    public static final long LOAD_TIMEOUT_MS = 30_000L;
    private static final String TAG = "ADSDK_Adapter";

    /** Loaded ads by ad unit id; loadedAds is the same map under the name some adapters use. */
    protected final Map<String, CachedAd> mCacheMaps = new HashMap<>();
    protected final Map<String, ? extends AdWrapper> loadedAds = mCacheMaps;
    private final Map<String, LoadCallback> loadCallbacks = new HashMap<>();
    private final Map<String, AdType> loadingTypes = new HashMap<>();
    private final Map<String, BidRequest> loadingRequests = new HashMap<>();
    private final Map<String, String> loadActivities = new HashMap<>();
    private final Map<String, Runnable> timeoutTasks = new HashMap<>();
    private final Map<String, ShowListener> showListeners = new HashMap<>();
    private final Map<String, AdPriceListener> priceListeners = new HashMap<>();
    /** The same maps under the names the bidding adapters use. */
    protected final Map<String, LoadCallback> mAdLoadListenerMap = loadCallbacks;
    protected final Map<String, BidRequest> mRunningMaps = loadingRequests;
    protected final Map<String, ShowListener> mInnerAdListenerMap = showListeners;
    /** The banner or native ad each unit shows now; destroyed once the next one replaces it. */
    protected final Map<String, CachedAd> mShowedAdMap = new HashMap<>();
    /** Loads held until the SDK's init ends, by ad unit id. */
    private final Map<String, LoadCallback> initWaiting = new LinkedHashMap<>();
    protected boolean isInit;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application context;
    private boolean consent;
    /** Told of the ads' actions; the adapter itself unless another is bound. */
    protected AdTracker tracker;

    public String getPlatformName() {
        return getPlatform();
    }

    public String getPlatform() {
        return getClass().getSimpleName();
    }

    public String getPlatformVersion() {
        return "";
    }

    public String getSDKVersion() {
        return DebugConfig.getSdkVersion();
    }

    public void init(Application app, String pid, InitListener listener, Map<String, Object> extraMap) {
        context = app;
        if (tracker == null) {
            bindTracker(this);
        }
        initSdk(app, pid, extraMap, new InitListener() {
            @Override
            public void onSuccess() {
                isInit = true;
                endInitWait(true, null);
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onError(AdError2 error) {
                endInitWait(false, error);
                if (listener != null) listener.onError(error);
            }
        });
    }

    public void bindTracker(AdTracker tracker) {
        this.tracker = tracker;
    }

    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Holds a load until the SDK's init ends; it is then told the init's result. */
    protected void cacheLoad(String adUnitId, LoadCallback callback) {
        initWaiting.put(adUnitId, callback);
    }

    private void endInitWait(boolean result, AdError2 error) {
        Map<String, LoadCallback> waiting = new LinkedHashMap<>(initWaiting);
        initWaiting.clear();
        for (Map.Entry<String, LoadCallback> entry : waiting.entrySet()) {
            if (result) {
                entry.getValue().onLoaded(entry.getKey());
            } else {
                entry.getValue().onFailed(entry.getKey(), error);
            }
        }
    }

    /** Starts the network's SDK; adapters that start it in init leave this empty. */
    public void initSdk(Application app, String pid, Map<String, Object> extraMap, InitListener listener) {
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    /** Activities of the network's SDK that show its full-screen ads. */
    public HashSet<String> getAdShowActivitySet() {
        return new HashSet<>();
    }

    protected Context getContext() {
        return context;
    }

    protected Application getApplicationCtx() {
        return context;
    }

    /** Whether the network plays its ads muted; adapters that can mute override it. */
    public void muteAd(boolean mute) {
    }

    /** The activity in front, for networks that build full-screen ads on one. */
    protected Activity getActivity() {
        return ActivityHolder.getInstance().getActivity();
    }

    public Activity getCurActivity() {
        return getActivity();
    }

    public String getAdRequestId(AdRequest request) {
        return request instanceof BidRequest ? ((BidRequest) request).getRequestId() : null;
    }

    public String getAdRequestId(CachedAd cachedAd) {
        return cachedAd != null ? cachedAd.getRequestId() : null;
    }

    public void setAdPriceListener(String adUnitId, AdPriceListener listener) {
        priceListeners.put(adUnitId, listener);
    }

    /** A kept ad that is not spent or expired. */
    public boolean isReady(String adUnitId) {
        CachedAd adW = mCacheMaps.get(adUnitId);
        return adW != null && !adW.isInvalid() && !adW.isExpired();
    }

    public boolean isValid(String adUnitId) {
        return isReady(adUnitId);
    }

    public void loadAd(AdType type, String adUnitId, AdRequest request, BannerSize size, SplashConfig splash,
                       LoadCallback callback) {
        if (isValid(adUnitId)) {
            callback.onLoaded(adUnitId);
            return;
        }
        request = bidRequest(request);
        ((BidRequest) request).setAdUnitId(adUnitId);
        LoadCallback previous = loadCallbacks.get(adUnitId);
        loadCallbacks.put(adUnitId, previous == null || previous == callback ? callback : both(previous, callback));
        loadingTypes.put(adUnitId, type);
        loadingRequests.put(adUnitId, (BidRequest) request);
        launchTimeoutCheckTask(adUnitId, request);
        switch (type) {
            case BANNER:
                loadBannerAd(adUnitId, request, size, callback);
                break;
            case INTERSTITIAL:
                loadInterstitialAd(adUnitId, request, callback);
                break;
            case REWARDED:
                loadRewardedVideoAd(adUnitId, request, callback);
                break;
            case NATIVE:
                loadNativeAd(adUnitId, request, callback);
                break;
            case SPLASH:
                loadSplashAd(adUnitId, request, splash, callback);
                break;
            case APPOPEN:
                loadAppOpenAd(adUnitId, request, callback);
                break;
            default:
                reportUnsupportedLoad(adUnitId, request, new AdLoadParams(size, splash), callback);
        }
    }

    /** The timeout of the unit's running load. */
    protected void launchTimeoutCheckTask(String adUnitId) {
        launchTimeoutCheckTask(adUnitId, loadingRequests.get(adUnitId));
    }

    private void launchTimeoutCheckTask(final String adUnitId, final AdRequest request) {
        Runnable task = () -> {
            timeoutTasks.remove(adUnitId);
            AdLog.d(TAG, getPlatformName() + " load timed out: " + adUnitId);
            destroyLoadingAd(request);
            notifyLoadFailed(adUnitId, AdErrorCode.TIMEOUT);
        };
        Runnable old = timeoutTasks.put(adUnitId, task);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        handler.postDelayed(task, LOAD_TIMEOUT_MS);
    }

    private static LoadCallback both(LoadCallback first, LoadCallback second) {
        return new LoadCallback() {
            @Override
            public void onLoaded(String adUnitId) {
                first.onLoaded(adUnitId);
                second.onLoaded(adUnitId);
            }

            @Override
            public void onFailed(String adUnitId, AdError2 error) {
                first.onFailed(adUnitId, error);
                second.onFailed(adUnitId, error);
            }
        };
    }

    private static BidRequest bidRequest(AdRequest request) {
        if (request instanceof BidRequest) {
            return (BidRequest) request;
        }
        return new BidRequest(request != null ? request.getPlacement() : null);
    }

    private LoadCallback finishLoad(String adUnitId) {
        loadingRequests.remove(adUnitId);
        Runnable task = timeoutTasks.remove(adUnitId);
        if (task != null) {
            handler.removeCallbacks(task);
        }
        return loadCallbacks.remove(adUnitId);
    }

    protected void notifyLoadSuccess(String adUnitId, Object ad) {
        BidRequest request = loadingRequests.get(adUnitId);
        LoadCallback callback = finishLoad(adUnitId);
        if (callback == null) {
            // Late answer after a timeout: the ad is not kept.
            destroyAd(new CachedAd(ad, loadingTypes.remove(adUnitId)));
            return;
        }
        CachedAd cachedAd = new CachedAd(ad, loadingTypes.remove(adUnitId));
        cachedAd.setRequestId(request != null ? request.getRequestId() : null);
        CachedAd old = mCacheMaps.put(adUnitId, cachedAd);
        if (old != null && !old.isInvalid() && !mShowedAdMap.containsValue(old)) {
            destroyAd(old);
        }
        callback.onLoaded(adUnitId);
    }

    /** A native ad loaded for a feed: kept like any loaded ad. */
    protected void notifyFeedLoadSuccess(String adUnitId, Object ad) {
        notifyLoadSuccess(adUnitId, ad);
    }

    protected void notifyLoadFailed(String adUnitId, AdError2 error) {
        LoadCallback callback = finishLoad(adUnitId);
        loadingTypes.remove(adUnitId);
        if (callback != null) {
            callback.onFailed(adUnitId, error);
        }
    }

    public void showAd(String adUnitId, ViewGroup container, int layoutId, ShowListener listener) {
        showListeners.put(adUnitId, listener);
        if (!isValid(adUnitId)) {
            notifyShowFailed(adUnitId, AdErrorCode.NOT_READY);
            return;
        }
        CachedAd adW = mCacheMaps.get(adUnitId);
        switch (adW.getType()) {
            case BANNER:
                showBannerAd(adUnitId, (AdWrapper) adW, container);
                break;
            case INTERSTITIAL:
                showInterstitialAd(adUnitId, (AdWrapper) adW);
                break;
            case REWARDED:
                showRewardedVideoAd(adUnitId, adW);
                break;
            case NATIVE:
                showNativeAd(adUnitId, adW, container, layoutId);
                break;
            case SPLASH:
                showSplashAd(adUnitId, adW, container);
                break;
            case APPOPEN:
                showAppOpenAd(adUnitId, adW);
                break;
            default:
                showUnsupported(adUnitId, adW, container);
        }
    }

    protected void notifyAdShown(String adUnitId) {
        AdWrapper adW = mCacheMaps.get(adUnitId);
        if (adW != null && adW.getType() != AdType.BANNER) {
            adW.setInvalid(true);
        }
        ShowListener listener = showListeners.get(adUnitId);
        if (listener != null) {
            listener.onShown(adUnitId);
        }
    }

    protected void notifyAdClicked(String adUnitId) {
        ShowListener listener = showListeners.get(adUnitId);
        if (listener != null) {
            listener.onClicked(adUnitId);
        }
    }

    protected void notifyAdClosed(String adUnitId) {
        AdWrapper adW = mCacheMaps.remove(adUnitId);
        if (adW != null) {
            destroyAd(adW);
        }
        ShowListener listener = showListeners.remove(adUnitId);
        if (listener != null) {
            listener.onClosed(adUnitId);
        }
    }

    protected void notifyRewarded(String adUnitId) {
        ShowListener listener = showListeners.get(adUnitId);
        if (listener != null) {
            listener.onRewarded(adUnitId);
        }
    }

    /** True when requestId is not the unit's current load: a late answer to an older one. */
    private boolean isStale(String adUnitId, String requestId) {
        BidRequest current = loadingRequests.get(adUnitId);
        return requestId != null && (current == null || !requestId.equals(current.getRequestId()));
    }

    protected void notifyNetworkRequest(String adUnitId, String requestId) {
        AdLog.d(TAG, getPlatform() + " requested " + adUnitId + " (" + requestId + ")");
    }

    /** An action the network reports on an ad, with its details (1: a paid event and its value). */
    public void notifyADAction(int action, String adUnitId, String requestId, Bundle params) {
        AdLog.d(TAG, getPlatform() + " action " + action + " " + adUnitId + " (" + requestId + "): " + params);
    }

    public void notifyLoadSuccess(String adUnitId, String requestId, Object ad) {
        if (isStale(adUnitId, requestId)) {
            destroyAd(new CachedAd(ad, AdType.UNKNOWN));
            return;
        }
        notifyLoadSuccess(adUnitId, ad);
    }

    public void notifyLoadError(String adUnitId, String requestId, AdError2 error) {
        if (!isStale(adUnitId, requestId)) {
            notifyLoadFailed(adUnitId, error);
        }
    }

    public void notifyBidRequest(String adUnitId, String requestId) {
        AdLog.d(TAG, getPlatform() + " bid requested " + adUnitId + " (" + requestId + ")");
    }

    /** A bid price arrived before the ad loads: told to the unit's price listener. */
    public void notifyBidTokenLoadSuccess(String adUnitId, String requestId, JSONObject priceInfo) {
        if (!isStale(adUnitId, requestId)) {
            notifyBidLoadSuccess(adUnitId, priceInfo);
        }
    }

    public void notifyBidLoadSuccess(String adUnitId, JSONObject priceInfo) {
        AdPriceListener listener = priceListeners.get(adUnitId);
        if (listener != null) {
            listener.onLoaded(priceInfo);
        }
    }

    /** Records which activity was in front when the unit loaded. */
    protected void recordLoadWithActivityUnit(Activity activity, String adUnitId) {
        loadActivities.put(adUnitId, activity.getClass().getName());
    }

    /** Records the activity that a shown ad's container is on. */
    protected void recordCtx(Context ctx, String adUnitId) {
        if (ctx instanceof Activity) {
            recordLoadWithActivityUnit((Activity) ctx, adUnitId);
        }
    }

    /** Destroys an ad that was shown and is now replaced; null is nothing to do. */
    protected void doDestroy(CachedAd cachedAd) {
        if (cachedAd != null) {
            destroyAd(cachedAd);
        }
    }

    public void notifyCallAdShow(String adUnitId, String requestId, boolean fromCache) {
        AdLog.d(TAG, getPlatform() + " show called " + adUnitId + " (" + requestId + ")");
    }

    /** A show the network confirmed (the flag is no success mark: admob mediation passes false); failures come through notifyShowError. */
    public void notifyAdShowReceived(String adUnitId, String requestId, boolean flag) {
        notifyAdShown(adUnitId);
    }

    public void notifyAdClick(String adUnitId, String requestId) {
        notifyAdClicked(adUnitId);
    }

    public void notifyAdClose(String adUnitId, String requestId) {
        notifyAdClosed(adUnitId);
    }

    public void notifyRewardedVideoCompleted(String adUnitId, String requestId) {
        notifyRewarded(adUnitId);
    }

    protected void notifyLoadError(String adUnitId, AdError2 error) {
        notifyLoadFailed(adUnitId, error);
    }

    public void notifyShowError(String adUnitId, AdError2 error) {
        notifyShowFailed(adUnitId, error);
    }

    protected void notifyAdShow(String adUnitId) {
        notifyAdShown(adUnitId);
    }

    protected void notifyAdClick(String adUnitId) {
        notifyAdClicked(adUnitId);
    }

    protected void notifyAdClose(String adUnitId) {
        notifyAdClosed(adUnitId);
    }

    protected void notifyRewardedVideoCompleted(String adUnitId) {
        notifyRewarded(adUnitId);
    }

    protected void notifyShowFailed(String adUnitId, AdError2 error) {
        ShowListener listener = showListeners.remove(adUnitId);
        if (listener != null) {
            listener.onShowFailed(adUnitId, error);
        }
    }

    public void destroyAd(AdWrapper adW) {
        if (adW instanceof CachedAd) {
            destroy((CachedAd) adW);
        }
    }

    public void destroy(CachedAd cachedAd) {
        releaseAd(cachedAd);
    }

    /** Frees a kept ad's network object; a network overrides it. */
    public void releaseAd(ResponseAd responseAd) {
    }

    /** Frees the ad object of a banner load; a network overrides it. */
    public void releaseBannerAd(RequestAd container) {
    }

    /** Drops the unit's kept ad and its pending load. */
    public void destroy(String adUnitId) {
        notifyLoadFailed(adUnitId, AdErrorCode.UNKNOWN.withMessage("destroyed"));
        AdWrapper adW = mCacheMaps.remove(adUnitId);
        if (adW != null) {
            destroyAd(adW);
        }
        showListeners.remove(adUnitId);
    }

    /** Destroys the ad object of a load that was given up. */
    public void destroyLoadingAd(AdRequest request) {
        if (request instanceof BidRequest) {
            destroyLoadingAd((BidRequest) request);
        }
    }

    public void destroyLoadingAd(BidRequest request) {
        destroyLoadingAd((LoadingAd) request);
    }

    public void destroyLoadingAd(LoadingAd loadingAd) {
        releaseBannerAd(loadingAd);
    }

    public void loadBannerAd(String adUnitId, AdRequest request, BannerSize size, LoadCallback callback) {
        loadBannerAd(adUnitId, (RequestAd) request, size, callback);
    }

    public void loadBannerAd(String adUnitId, RequestAd container, BannerSize size, LoadCallback callback) {
        doLoadBannerAd(adUnitId, loadingAd((AdRequest) container), size, listener(callback));
    }

    public void doLoadBannerAd(String adUnitId, LoadingAd loadingAd, BannerSize size, LoadListener listener) {
        doLoadBannerAd(adUnitId, bidRequest(loadingAd), size);
    }

    public void doLoadBannerAd(String adUnitId, BidRequest request, BannerSize size) {
        notifyLoadFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    public void loadInterstitialAd(String adUnitId, AdRequest request, LoadCallback callback) {
        loadInterstitialAd(adUnitId, (RequestAd) request, callback);
    }

    public void loadInterstitialAd(String adUnitId, RequestAd container, LoadCallback callback) {
        doLoadInterstitialAd(adUnitId, loadingAd((AdRequest) container), listener(callback));
    }

    public void doLoadInterstitialAd(String adUnitId, LoadingAd loadingAd, LoadListener listener) {
        doLoadInterstitialAd(adUnitId, bidRequest(loadingAd));
    }

    public void doLoadInterstitialAd(String adUnitId, BidRequest request) {
        notifyLoadFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    public void loadRewardedVideoAd(String adUnitId, AdRequest request, LoadCallback callback) {
        loadRewardedAd(adUnitId, request, callback);
    }

    public void loadRewardedAd(String adUnitId, RequestAd container, LoadCallback callback) {
        doLoadRewardedVideoAd(adUnitId, loadingAd((AdRequest) container), listener(callback));
    }

    public void doLoadRewardedVideoAd(String adUnitId, LoadingAd loadingAd, LoadListener listener) {
        doLoadRewardedVideoAd(adUnitId, bidRequest(loadingAd));
    }

    public void doLoadRewardedVideoAd(String adUnitId, BidRequest request) {
        notifyLoadFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    public void loadNativeAd(String adUnitId, AdRequest request, LoadCallback callback) {
        loadNativeAd(adUnitId, (RequestAd) request, callback);
    }

    public void loadNativeAd(String adUnitId, RequestAd container, LoadCallback callback) {
        doLoadNativeAd(adUnitId, loadingAd((AdRequest) container), listener(callback));
    }

    /** A native ad for a feed; the network that serves one loads it after this. */
    public void loadFeedNativeAd(String adUnitId, RequestAd container, LoadCallback callback) {
    }

    public void loadAppOpenAd(String adUnitId, RequestAd container, LoadCallback callback) {
        notifyLoadFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    /** A format the network does not load. */
    public void reportUnsupportedLoad(String adUnitId, RequestAd container, AdLoadParams params, LoadCallback callback) {
        notifyLoadFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    public void doLoadNativeAd(String adUnitId, LoadingAd loadingAd, LoadListener listener) {
        doLoadNativeAd(adUnitId, bidRequest(loadingAd));
    }

    public void doLoadNativeAd(String adUnitId, BidRequest request) {
        notifyLoadFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    public void loadSplashAd(String adUnitId, AdRequest request, SplashConfig config, LoadCallback callback) {
        doLoadSplashAd(adUnitId, loadingAd(request),
                new SplashOptions(config != null ? config.getTimeoutMs() : 0), listener(callback));
    }

    public void doLoadSplashAd(String adUnitId, LoadingAd loadingAd, SplashOptions options, LoadListener listener) {
        doLoadSplashAd(adUnitId, bidRequest(loadingAd),
                new SplashAdConfig(options != null ? options.getTimeoutMs() : 0));
    }

    public void doLoadSplashAd(String adUnitId, BidRequest request, SplashAdConfig config) {
        notifyLoadFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    private static LoadingAd loadingAd(AdRequest request) {
        if (request instanceof LoadingAd) {
            return (LoadingAd) request;
        }
        return new LoadingAd(request != null ? request.getPlacement() : null);
    }

    private static LoadListener listener(LoadCallback callback) {
        if (callback instanceof LoadListener) {
            return (LoadListener) callback;
        }
        return new LoadListener() {
            @Override
            public void onLoaded(String adUnitId) {
                callback.onLoaded(adUnitId);
            }

            @Override
            public void onFailed(String adUnitId, AdError2 error) {
                callback.onFailed(adUnitId, error);
            }
        };
    }

    /**
     * Bidding loads: the request names its unit; the format is noted so the loaded ad is kept as
     * one. The bidding adapter registers the answer and loads.
     */
    public void loadBidderBannerAd(BidRequest bidRequest, BannerSize bannerSize, AdapterCallback callback, JSONObject mediumJson) {
        loadingTypes.put(bidRequest.getAdUnitId(), AdType.BANNER);
    }

    public void loadBidderInterstitialAd(BidRequest bidRequest, AdapterCallback callback, JSONObject mediumJson) {
        loadingTypes.put(bidRequest.getAdUnitId(), AdType.INTERSTITIAL);
    }

    public void loadBidderNativeAd(BidRequest bidRequest, AdapterCallback callback, JSONObject mediumJson) {
        loadingTypes.put(bidRequest.getAdUnitId(), AdType.NATIVE);
    }

    public void loadBidderRewardedAd(BidRequest bidRequest, AdapterCallback callback, JSONObject mediumJson) {
        loadingTypes.put(bidRequest.getAdUnitId(), AdType.REWARDED);
    }

    /** Bidding shows: the bidding adapter registers the listener and shows its kept ad. */
    public void showBidderBannerAd(String adUnitId, ViewGroup container, InnerAdListener listener) {
    }

    public void showBidderInterstitialAd(String adUnitId, InnerAdListener listener) {
    }

    public void showBidderNativeAd(String adUnitId, ViewGroup container, int type, InnerAdListener listener) {
    }

    public void showBidderNativeInterstitialAd(String adUnitId, InnerAdListener listener) {
    }

    public void showBidderRewardedAd(String adUnitId, InnerAdListener listener) {
    }

    protected void showBannerAd(String adUnitId, AdWrapper adW, ViewGroup container) {
        showBannerAd(adUnitId, (ResponseAd) adW, container);
    }

    protected void showBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup container) {
        doShowBannerAd(adUnitId, (CachedAd) responseAd, container);
    }

    protected void doShowBannerAd(String adUnitId, CachedAd cachedAd, ViewGroup container) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    protected void showInterstitialAd(String adUnitId, AdWrapper adW) {
        showInterstitialAd(adUnitId, (ResponseAd) adW);
    }

    protected void showInterstitialAd(String adUnitId, ResponseAd responseAd) {
        doShowInterstitialAd(adUnitId, (CachedAd) responseAd);
    }

    protected void doShowInterstitialAd(String adUnitId, CachedAd cachedAd) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    protected void showRewardedVideoAd(String adUnitId, AdWrapper adW) {
        showRewardedAd(adUnitId, (ResponseAd) adW);
    }

    protected void showRewardedAd(String adUnitId, ResponseAd responseAd) {
        doShowRewardedVideoAd(adUnitId, (CachedAd) responseAd);
    }

    protected void doShowRewardedVideoAd(String adUnitId, CachedAd cachedAd) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    protected void showNativeAd(String adUnitId, AdWrapper adW, ViewGroup container, int layoutId) {
        showNativeAd(adUnitId, (ResponseAd) adW, container, layoutId);
    }

    protected void showNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup container, int layoutId) {
        doShowNativeAd(adUnitId, (CachedAd) responseAd, container, layoutId);
    }

    /** A feed's native ad shown in the sample view the feed gives; a network that serves one overrides it. */
    protected void showFeedNativeAd(String adUnitId, ResponseAd responseAd, View sampleView, String id) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    protected void showAppOpenAd(String adUnitId, ResponseAd responseAd) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    /** A kept ad of a format the network does not show. */
    protected void showUnsupported(String adUnitId, ResponseAd responseAd, ViewGroup container) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    protected void doShowNativeAd(String adUnitId, CachedAd cachedAd, ViewGroup container, int layoutId) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    protected void showSplashAd(String adUnitId, AdWrapper adW, ViewGroup container) {
        doShowSplashAd(adUnitId, (CachedAd) adW, container);
    }

    /** A native ad shown full-screen; networks that can show one override it. */
    protected void doShowNativeInterstitialAd(String adUnitId, CachedAd cachedAd) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }

    protected void doShowSplashAd(String adUnitId, CachedAd cachedAd, ViewGroup container) {
        notifyShowFailed(adUnitId, AdErrorCode.UNSUPPORTED);
    }
}
