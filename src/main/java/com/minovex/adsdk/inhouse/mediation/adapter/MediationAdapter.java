/*
 * Gives every network adapter a single SDK start and per-unit bookkeeping for bids, loads and
 * shows. The first init call runs initSdk. Callers that arrive while it runs wait in
 * pendingInitListeners, and requests held by cacheLoad wait in pendingLoads. The initSdk callback
 * releases them in a fixed order: held requests first, then queued listeners, then the first
 * caller. Subclasses call setupBiddingLoadParameters when a bid is requested and then the notify
 * methods as the network answers. These look up listeners by ad unit id; failures, load success
 * and close also remove the listener, so later events of that request reach no one.
 */
package com.minovex.adsdk.inhouse.mediation.adapter;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Common part of the in-house network adapters. It initializes the network's SDK once and holds
 * requests that arrive before that finished; it keeps, per ad unit, the running request, its
 * request id and the listeners, and its notify methods hand the network's events to them.
 */
public abstract class MediationAdapter implements Adapter {

    private static final String TAG = "ADSDK_MediationAdapter";

    /** Called when the SDK init a request waited for has ended. */
    public interface InitCallback {
        void onInitResult(boolean success, AdError error);
    }

    /**
     * Set only by the success callback of initSdk and never cleared. It is volatile so callers
     * outside the lock, such as requestBid in subclasses, see the change.
     */
    protected volatile boolean isInit;
    /**
     * Replaced on every init call, including calls that return early.
     */
    protected AdOptions adOptions;

    /** Ad units with a request running (from the bid request until clearData). */
    protected final Set<String> mRunningSet = ConcurrentHashMap.newKeySet();
    /**
     * Request id per ad unit, written by setupBiddingLoadParameters.
     */
    protected final Map<String, String> mAdRequestIdMap = new ConcurrentHashMap<>();
    /**
     * All three listener maps are keyed by ad unit id, so a newer request for a unit replaces the
     * listener of the earlier one.
     */
    protected final Map<String, IBiddingListener> mBiddingListenerMap = new ConcurrentHashMap<>();
    protected final Map<String, IAdLoadListener> mAdLoadListenerMap = new ConcurrentHashMap<>();
    protected final Map<String, IAdShowListener> mAdShowListenerMap = new ConcurrentHashMap<>();

    /**
     * True from the first init until initSdk fails. It is guarded by this lock, together with
     * pendingLoads and pendingInitListeners.
     */
    private boolean initStarted;
    private Application application;
    /**
     * Holds at most one callback per unit. It is a plain HashMap, touched only under this lock.
     */
    private final Map<String, InitCallback> pendingLoads = new HashMap<>();
    private final List<IInitListener> pendingInitListeners = new ArrayList<>();

    /**
     * Starts the network's SDK on the first call. The listener hears the result; a later call
     * after success is answered at once.
     */
    @Override
    public void init(Application application, AdOptions options, String sourceId, Map<String, Object> params, IInitListener listener) {
        // These are set before the lock, so the latest caller's options and application win even
        // when it only joins an init already running.
        this.adOptions = options;
        this.application = application;
        // The check and the setting of initStarted share one lock, so two threads calling init at
        // once start initSdk only once.
        synchronized (this) {
            if (isInit) {
                if (listener != null) listener.onSuccess();
                return;
            }
            if (initStarted) {
                if (listener != null) pendingInitListeners.add(listener);
                return;
            }
            initStarted = true;
        }
        // Runs outside the lock, so a slow SDK start does not block other threads in init or
        // cacheLoad. A null params map becomes an empty one.
        initSdk(application, options, sourceId, params != null ? params : new HashMap<>(), new IInitListener() {
            @Override
            public void onSuccess() {
                // isInit is set before the held requests run, so each of them, and any request
                // arriving now, finds the SDK ready.
                isInit = true;
                runPendingLoads(true, null);
                for (IInitListener l : takeInitListeners()) l.onSuccess();
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onError(AdError error) {
                synchronized (MediationAdapter.this) {
                    // Clearing the flag lets a later init call try again. Until then, cacheLoad
                    // fails requests at once.
                    initStarted = false;
                }
                runPendingLoads(false, error);
                for (IInitListener l : takeInitListeners()) l.onError(error);
                if (listener != null) listener.onError(error);
            }
        });
    }

    /**
     * Copies and empties the queue under the lock, so the listeners then run without the lock
     * held, and a listener that calls init again cannot change the list being walked.
     */
    private synchronized List<IInitListener> takeInitListeners() {
        List<IInitListener> listeners = new ArrayList<>(pendingInitListeners);
        pendingInitListeners.clear();
        return listeners;
    }

    public abstract void initSdk(Application application, AdOptions adOptions, String sourceId, Map<String, Object> params, IInitListener listener);

    /** The application the SDK was started with, or null before init. */
    protected Application getApplicationCtx() {
        return application;
    }

    /**
     * Holds one request of the unit until the SDK init ends. A newer request of the same unit
     * replaces the held one. Without an init under way the request fails at once.
     */
    protected void cacheLoad(String adUnitId, InitCallback callback) {
        // Three cases. If the SDK is ready, the callback gets success now. If init is running, the
        // callback is held. If init never started or has failed, the callback gets a "sdk not
        // initialized" failure now. The callback itself always runs outside the lock.
        boolean runNow;
        synchronized (this) {
            runNow = isInit || !initStarted;
            if (!runNow) pendingLoads.put(adUnitId, callback);
        }
        if (runNow) {
            if (isInit) {
                callback.onInitResult(true, null);
            } else {
                callback.onInitResult(false, AdError.AdLoadFail.createExtraMsgError("sdk not initialized"));
            }
        }
    }

    /**
     * Takes all held callbacks under the lock and runs them outside it, so a callback that reaches
     * cacheLoad again does not touch the map being walked.
     */
    private void runPendingLoads(boolean success, AdError error) {
        List<InitCallback> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(pendingLoads.values());
            pendingLoads.clear();
        }
        for (InitCallback callback : callbacks) {
            callback.onInitResult(success, error);
        }
    }

    /** Marks the unit running under the request's id and keeps its bidding listener. */
    protected void setupBiddingLoadParameters(RequestAd requestAd, IBiddingListener listener) {
        String unitId = requestAd.getUnitId();
        // A null unit id leaves every map alone: the unit is not marked running and no listener is
        // kept.
        if (unitId == null) return;
        mRunningSet.add(unitId);
        // A request without an id removes the previous one, so getAdRequestId returns "" rather
        // than an older request's id.
        if (requestAd.getAdRequestId() != null) {
            mAdRequestIdMap.put(unitId, requestAd.getAdRequestId());
        } else {
            mAdRequestIdMap.remove(unitId);
        }
        // A null listener keeps whatever listener an earlier request of the unit left.
        if (listener != null) {
            mBiddingListenerMap.put(unitId, listener);
        }
    }

    /** The id of the request running for the unit, or "" when none. */
    public String getAdRequestId(String adUnitId) {
        // A null unit id and an unknown unit both give "".
        String id = adUnitId == null ? null : mAdRequestIdMap.get(adUnitId);
        return id == null ? "" : id;
    }

    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    @Override
    public boolean runLoadOnMainThread() {
        return false;
    }

    @Override
    public boolean runBidOnMainThread() {
        return false;
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        // Returns a new empty set on each call.
        return new HashSet<>();
    }

    /** Networks without client bidding ignore the auction result. */
    @Override
    public void setBiddingResult(String adUnitId, boolean success, ResponseBidResult result) {
    }

    // ----- bidding -----

    public void notifyBiddingRequest(String adUnitId, String requestId) {
        // Only reads the listener, because success or failure of this bid is still to come.
        IBiddingListener l = mBiddingListenerMap.get(adUnitId);
        if (l != null) l.onBiddingRequest(adUnitId, requestId);
    }

    public void notifyBiddingSuccess(String adUnitId, String requestId, Bundle extras) {
        IBiddingListener l = mBiddingListenerMap.get(adUnitId);
        // Keeps the listener and the running mark. A null extras becomes an empty Bundle, as in
        // every notify method here, so listeners never receive null.
        if (l != null) l.onBiddingSuccess(adUnitId, requestId, extras != null ? extras : new Bundle());
    }

    public void notifyBiddingFail(String adUnitId, String requestId, AdError error) {
        Log.i(TAG, getPlatform() + " bidding fail " + adUnitId + ": " + error);
        // Failure ends the request. The unit leaves mRunningSet, so PangleMediationAdapter's
        // canLoad can allow a new request. The listener is removed, so later events of this bid
        // reach no one.
        mRunningSet.remove(adUnitId);
        IBiddingListener l = mBiddingListenerMap.remove(adUnitId);
        if (l != null) l.onBiddingFail(adUnitId, requestId, error);
    }

    // ----- load -----

    public void notifyNetworkRequest(String adUnitId, String requestId) {
        IAdLoadListener l = mAdLoadListenerMap.get(adUnitId);
        if (l != null) l.onNetworkRequest(adUnitId, requestId);
    }

    public void notifyLoadSuccess(String adUnitId, String requestId, Bundle extras) {
        // Removes the load listener because a load answers only once. The unit stays in
        // mRunningSet until clearData.
        IAdLoadListener l = mAdLoadListenerMap.remove(adUnitId);
        if (l != null) l.onLoadSuccess(adUnitId, requestId, extras != null ? extras : new Bundle());
    }

    public void notifyLoadError(String adUnitId, String requestId, AdError error) {
        Log.i(TAG, getPlatform() + " load fail " + adUnitId + ": " + error);
        // A load failure ends the request like a bidding failure: the running mark and the
        // listener both go.
        mRunningSet.remove(adUnitId);
        IAdLoadListener l = mAdLoadListenerMap.remove(adUnitId);
        if (l != null) l.onLoadError(adUnitId, requestId, error);
    }

    // ----- show -----

    public void notifyCallAdShow(String adUnitId, String requestId, boolean fromCache) {
        IAdShowListener l = mAdShowListenerMap.get(adUnitId);
        if (l != null) l.onCallAdShow(adUnitId, requestId, fromCache);
    }

    public void notifyAdShowReceived(String adUnitId, String requestId, boolean success, Bundle extras) {
        IAdShowListener l = mAdShowListenerMap.get(adUnitId);
        if (l != null) l.onAdShowReceived(adUnitId, requestId, success, extras != null ? extras : new Bundle());
    }

    public void notifyShowError(String adUnitId, AdError error) {
        // Uses the request id stored for the unit, or "" when there is none.
        notifyShowError(adUnitId, getAdRequestId(adUnitId), error, new Bundle());
    }

    public void notifyShowError(String adUnitId, String requestId, AdError error, Bundle extras) {
        Log.i(TAG, getPlatform() + " show fail " + adUnitId + ": " + error);
        // A show error ends the show, so the listener is dropped, as it is on close.
        IAdShowListener l = mAdShowListenerMap.remove(adUnitId);
        if (l != null) l.onAdShowError(adUnitId, requestId, error, extras != null ? extras : new Bundle());
    }

    public void notifyAdClick(String adUnitId, String requestId, Bundle extras) {
        // Click and reward completion keep the listener, because close still follows.
        IAdShowListener l = mAdShowListenerMap.get(adUnitId);
        if (l != null) l.onAdClick(adUnitId, requestId, extras != null ? extras : new Bundle());
    }

    public void notifyRewardedVideoCompleted(String adUnitId, String requestId, Bundle extras) {
        IAdShowListener l = mAdShowListenerMap.get(adUnitId);
        if (l != null) l.onRewardedVideoCompleted(adUnitId, requestId, extras != null ? extras : new Bundle());
    }

    public void notifyAdClose(String adUnitId, String requestId, Bundle extras) {
        // Close is the last show event, so the listener is removed here.
        IAdShowListener l = mAdShowListenerMap.remove(adUnitId);
        if (l != null) l.onAdClose(adUnitId, requestId, extras != null ? extras : new Bundle());
    }
}
