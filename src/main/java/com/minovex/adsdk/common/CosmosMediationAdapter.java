package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.core.AdRequestInfo;
import ads.core.AdTrackingParams;
import ads.core.LoadListener;
import app.core.AdError2;
import app.core.AppExecutors;
import validation.ActivityHolder;

/**
 * Shared base of the mediation adapters (MAX, MSP, in-house): it keeps the load callback of each
 * request id, the ids still loading, the show callbacks, and the SDK's init state, and reports
 * load and show results back through the callbacks. The network calls are the subclass's.
 * The adapters name some hooks differently (initialize / getMediationName / getAdBundle /
 * hasPayload / loadBannerAd ...): each such name is joined to the CosmosAdapter call it stands for.
 */
public abstract class CosmosMediationAdapter extends CosmosAdapter {

    /** Told once the SDK's init has settled. */
    public interface InitCallback {
        void onResult(boolean success, AdError2 error);
    }

    protected volatile boolean initialized;
    private volatile boolean initializing;
    private Application application;
    private volatile AdError2 initError;

    /** Request ids whose load has started and not yet ended. */
    protected final Set<String> loadingIds = Collections.synchronizedSet(new HashSet<>());
    /** The same set under the in-house adapter's name. */
    protected final Set<String> enabledPlacements = loadingIds;
    /** The show callback of each request id, set when its show starts. */
    protected final Map<String, ShowCallback> showCallbacks = new HashMap<>();
    /** The same map under the MAX adapter's name. */
    protected final Map<String, ShowCallback> showListeners = showCallbacks;

    /** The full-screen ad on screen for each id; a hidden ad leaves it. */
    protected final Map<String, Object> activeAds = new HashMap<>();

    /** Expiry timers of loaded ads not yet shown. */
    protected final AdExpireMonitor adExpireMonitor = new AdExpireMonitor();

    private final Map<String, LoadCallback> loadCallbacks = new HashMap<>();
    private final Map<String, Long> loadStartTimes = new HashMap<>();
    private final Map<String, InitCallback> initWaiters = new HashMap<>();
    private final Set<String> rewardedIds = Collections.synchronizedSet(new HashSet<>());

    // ---------- init ----------

    @Override
    public void initSdk(Application application, String appKey, Map<String, Object> params, LoadListener loadListener) {
        this.application = application;
        initializing = true;
        initError = null;
        initialize(application, appKey, params, new LoadListener() {
            @Override
            public void onSuccess() {
                onInitResult(true, null);
                if (loadListener != null) loadListener.onSuccess();
            }

            @Override
            public void onError(AdError2 e) {
                onInitResult(false, e);
                if (loadListener != null) loadListener.onError(e);
            }
        });
    }

    /** Starts the network's SDK and tells the listener how it went. */
    public void initialize(Application application, String appKey, Map<String, Object> params, LoadListener listener) {
        listener.onSuccess();
    }

    @Override
    public void onSdkInitResult(boolean success, AdError2 error) {
        onInitResult(success, error);
    }

    private void onInitResult(boolean success, AdError2 error) {
        AdError2 err = error != null ? error : AdError2.INIT_FAILED;
        List<InitCallback> waiters;
        synchronized (initWaiters) {
            initializing = false;
            initialized = success;
            initError = success ? null : err;
            waiters = new ArrayList<>(initWaiters.values());
            initWaiters.clear();
        }
        for (InitCallback waiter : waiters) {
            waiter.onResult(success, success ? null : err);
        }
    }

    /**
     * Runs the callback once the SDK is initialized: at once when it already is, else when its
     * init settles. A later wait for the same id replaces the earlier one.
     */
    protected void ensureInitialized(String id, InitCallback callback) {
        AdError2 failure;
        synchronized (initWaiters) {
            failure = initialized ? null : initError;
            if (!initialized && failure == null) {
                initWaiters.put(id, callback);
                return;
            }
        }
        callback.onResult(failure == null, failure);
    }

    protected void runWhenReady(String id, InitCallback callback) {
        ensureInitialized(id, callback);
    }

    protected void waitForInit(String id, InitCallback callback) {
        ensureInitialized(id, callback);
    }

    public boolean isInitializing() {
        return initializing;
    }

    // ---------- contexts ----------

    protected Context getContext() {
        return application != null ? application : ActivityHolder.getInstance().getContext();
    }

    protected Context getAppContext() {
        return getContext();
    }

    protected Activity getActivity() {
        return ActivityHolder.getInstance().getActivity();
    }

    protected Activity getTopActivity() {
        return getActivity();
    }

    protected Activity getHomeActivity() {
        return getActivity();
    }

    // ---------- load ----------

    /** The tracking params of a new request; its callback is kept under the request id. */
    protected AdTrackingParams createTrackingParams(AdRequestInfo request, LoadCallback callback) {
        String id = request.getRequestId();
        synchronized (loadCallbacks) {
            loadCallbacks.put(id, callback);
        }
        loadingIds.add(id);
        return AdTrackingParams.fromRequest(request);
    }

    private LoadCallback loadCallback(String id) {
        synchronized (loadCallbacks) {
            return loadCallbacks.get(id);
        }
    }

    private LoadCallback takeLoadCallback(String id) {
        synchronized (loadStartTimes) {
            loadStartTimes.remove(id);
        }
        synchronized (loadCallbacks) {
            return loadCallbacks.remove(id);
        }
    }

    /** The network request has gone out. */
    protected void notifyLoadStart(String id, AdTrackingParams params) {
        loadingIds.add(id);
        synchronized (loadStartTimes) {
            loadStartTimes.put(id, SystemClock.elapsedRealtime());
        }
        LoadCallback callback = loadCallback(id);
        if (callback != null) callback.onAdLoaded(id, params);
    }

    protected void recordLoadStart(String id, AdTrackingParams params) {
        notifyLoadStart(id, params);
    }

    protected void reportLoadStart(String id, AdTrackingParams params) {
        notifyLoadStart(id, params);
    }

    /** An ad has filled; extras are the network's details of it. */
    protected void notifyLoadSuccess(String id, AdTrackingParams params, Bundle extras, boolean isBidAd) {
        loadingIds.remove(id);
        synchronized (loadStartTimes) {
            loadStartTimes.remove(id);
        }
        LoadCallback callback = loadCallback(id);
        if (callback != null) callback.onAdReady(id, params, extras, isBidAd);
    }

    protected void reportLoaded(String id, AdTrackingParams params, Bundle extras, boolean isBidAd) {
        notifyLoadSuccess(id, params, extras, isBidAd);
    }

    protected void notifyLoadFailed(String id, AdTrackingParams params, AdError2 error) {
        loadingIds.remove(id);
        LoadCallback callback = takeLoadCallback(id);
        if (callback != null) callback.onAdLoadFailed(id, params, error);
    }

    protected void reportLoadFailed(String id, AdTrackingParams params, AdError2 error) {
        notifyLoadFailed(id, params, error);
    }

    protected void notifyLoadFail(String id, AdTrackingParams params, AdError2 error) {
        notifyLoadFailed(id, params, error);
    }

    /** A cached ad has expired, ageMs after it filled. */
    protected void notifyAdExpired(String id, AdTrackingParams params, long ageMs) {
        LoadCallback callback = takeLoadCallback(id);
        if (callback != null) callback.onAdLoadTime(id, params, ageMs);
    }

    protected void reportExpired(String id, AdTrackingParams params, long ageMs) {
        notifyAdExpired(id, params, ageMs);
    }

    // ---------- show ----------
    // The show callback's implementations (BaseLoadStrategy and its subclasses) hold each event
    // under another name: onAdClosed handles the show start, onAdShowed the paid impression,
    // onAdImpression the reward and onAdRewarded the close.

    private ShowCallback showCallback(String id) {
        synchronized (showCallbacks) {
            return showCallbacks.get(id);
        }
    }

    protected void reportShowStart(String id, AdTrackingParams params, boolean rewarded, Bundle adInfo) {
        ShowCallback callback = showCallback(id);
        if (callback != null) callback.onAdClosed(id, params, rewarded, adInfo);
    }

    /** The ad's impression, with its revenue details. */
    protected void reportRevenue(String id, AdTrackingParams params, Bundle adInfo) {
        ShowCallback callback = showCallback(id);
        if (callback != null) callback.onAdShowed(id, params, adInfo);
    }

    protected void reportClicked(String id, AdTrackingParams params, Bundle adInfo) {
        ShowCallback callback = showCallback(id);
        if (callback != null) callback.onAdClicked(id, params, adInfo);
    }

    /** The user earned the reward; the close that follows reports it as verified. */
    protected void reportRewarded(String id, AdTrackingParams params, Bundle adInfo) {
        rewardedIds.add(id);
        ShowCallback callback = showCallback(id);
        if (callback != null) callback.onAdImpression(id, params, adInfo);
    }

    protected void reportClosed(String id, AdTrackingParams params, Bundle adInfo) {
        boolean rewarded = rewardedIds.remove(id);
        takeLoadCallback(id);
        ShowCallback callback = showCallback(id);
        if (callback != null) callback.onAdRewarded(id, params, adInfo);
    }

    protected void notifyAdShow(String id, AdTrackingParams params, boolean rewarded, Bundle adInfo) {
        reportShowStart(id, params, rewarded, adInfo);
    }

    protected void notifyAdImpression(String id, AdTrackingParams params, Bundle adInfo) {
        reportRevenue(id, params, adInfo);
    }

    protected void notifyAdClick(String id, AdTrackingParams params, Bundle adInfo) {
        reportClicked(id, params, adInfo);
    }

    protected void notifyAdClose(String id, AdTrackingParams params, Bundle adInfo) {
        reportClosed(id, params, adInfo);
    }

    // the MAX adapter's names for the same reports

    protected void onShow(String id, AdTrackingParams params, boolean rewarded, Bundle adInfo) {
        reportShowStart(id, params, rewarded, adInfo);
    }

    protected void onRevenuePaid(String id, AdTrackingParams params, Bundle adInfo) {
        reportRevenue(id, params, adInfo);
    }

    protected void onClicked(String id, AdTrackingParams params, Bundle adInfo) {
        reportClicked(id, params, adInfo);
    }

    protected void onRewarded(String id, AdTrackingParams params, Bundle adInfo) {
        reportRewarded(id, params, adInfo);
    }

    protected void onHidden(String id, AdTrackingParams params, Bundle adInfo) {
        reportClosed(id, params, adInfo);
    }

    protected void onDisplayFailed(String id, AdTrackingParams params, AdError2 error, Bundle adInfo) {
        reportShowFailed(id, params, error, adInfo);
    }

    protected void onLoadFailed(String id, AdTrackingParams params, AdError2 error) {
        notifyLoadFailed(id, params, error);
    }

    protected void onExpired(String id, AdTrackingParams params, long ageMs) {
        notifyAdExpired(id, params, ageMs);
    }

    protected void reportShowFailed(String id, AdTrackingParams params, AdError2 error, Bundle adInfo) {
        ShowCallback callback = showCallback(id);
        if (callback != null) callback.onAdShowFailed(id, params, error, adInfo);
    }

    /** A show that failed before anything was on screen; reported on the main thread. */
    protected void notifyShowFailed(String id, AdError2 error) {
        ShowCallback callback = showCallback(id);
        if (callback != null) {
            AppExecutors.runOnMain(() -> callback.onAdShowFailed(id, null, error, new Bundle()));
        }
    }

    protected void notifyShowFail(String id, AdError2 error) {
        notifyShowFailed(id, error);
    }

    protected void reportShowError(String id, AdError2 error) {
        notifyShowFailed(id, error);
    }

    protected void onShowError(String id, AdError2 error) {
        notifyShowFailed(id, error);
    }

    // ---------- the adapters' names for CosmosAdapter's calls ----------

    @Override
    public String getPlatformName() {
        return getMediationName();
    }

    public String getMediationName() {
        return null;
    }

    @Override
    public Bundle getAdInfo(String id) {
        return getAdBundle(id);
    }

    public Bundle getAdBundle(String id) {
        return null;
    }

    @Override
    public boolean isLoaded(String id) {
        return hasPayload(id);
    }

    public boolean hasPayload(String id) {
        return hasValidAd(id);
    }

    public boolean hasValidAd(String id) {
        return false;
    }

    @Override
    public void setConfig(Map<String, Object> config) {
        updateConfig(config);
    }

    public void updateConfig(Map<String, Object> config) {
    }

    @Override
    public void stopShow(String id) {
        discardAd(id);
    }

    public void discardAd(String id) {
    }

    @Override
    public void loadBanner(AdRequestInfo request, BannerSize bannerSize, LoadCallback callback) {
        loadBannerAd(request, bannerSize, callback);
    }

    public void loadBannerAd(AdRequestInfo request, BannerSize bannerSize, LoadCallback callback) {
    }

    @Override
    public void loadInterstitial(AdRequestInfo request, LoadCallback callback) {
        loadInterstitialAd(request, callback);
    }

    public void loadInterstitialAd(AdRequestInfo request, LoadCallback callback) {
    }

    @Override
    public void loadRewarded(AdRequestInfo request, LoadCallback callback) {
        loadRewardedAd(request, callback);
    }

    public void loadRewardedAd(AdRequestInfo request, LoadCallback callback) {
    }

    @Override
    public void showBanner(String id, ViewGroup container, ShowCallback callback) {
        showBannerAd(id, container, callback);
    }

    public void showBannerAd(String id, ViewGroup container, ShowCallback callback) {
    }

    @Override
    public void showInterstitial(String id, ShowCallback callback) {
        showInterstitialAd(id, callback);
    }

    public void showInterstitialAd(String id, ShowCallback callback) {
    }

    @Override
    public void showRewarded(String id, ShowCallback callback) {
        showRewardedAd(id, callback);
    }

    public void showRewardedAd(String id, ShowCallback callback) {
    }

    /** Activities of the network's own full-screen ads. */
    public HashSet<String> getAdActivityClasses() {
        return getActivityNames();
    }

    public HashSet<String> getActivityNames() {
        return getActivityClassNames();
    }

    public HashSet<String> getActivityClassNames() {
        return new HashSet<>();
    }

    public boolean isBiddingSupported() {
        return false;
    }

    public boolean isDirectSupported() {
        return false;
    }
}
