/*
 * Provides the shared load and show flow for in-house adapters. Each public load method builds
 * tracking params. It then calls the subclass's doLoad step at once if the adapter is initialized,
 * or defers it through runWhenReady and turns an init failure into reportLoadFailed. Loaded ads
 * enter adCache through storeLoadedAd, keyed by request id. Each show method removes the ad from
 * adCache, checks the payload type, and hands the ad to the subclass's doShow step. Banners are
 * also kept in shownAdCache, so an earlier banner under the same id can be released when it is
 * replaced.
 */
package com.minovex.adsdk.mediation.inhouse;

import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.CosmosMediationAdapter;
import com.minovex.adsdk.inhouse.ads.BannerAd;
import com.minovex.adsdk.inhouse.ads.InterstitialAd;
import com.minovex.adsdk.inhouse.ads.RewardedAd;

import java.util.HashMap;
import java.util.Map;

import app.ad.track.AdTrackingBundles;
import app.ad.track.WrappedAd;

import ads.core.AdRequestInfo;
import ads.core.AdTrackingParams;

import app.core.AdError2;

public abstract class InHouseMediationAdapter extends CosmosMediationAdapter {

    /**
     * Holds ads that are loaded but not yet shown, keyed by request id. Entries leave this map on
     * show, on discard, or when hasValidAd finds the payload gone.
     */
    public final Map<String, WrappedAd> adCache = new HashMap<>();
    /**
     * Holds shown banners by request id, so each can be released later through releaseShownAd.
     */
    public final Map<String, WrappedAd> shownAdCache = new HashMap<>();

    public abstract void doLoadBanner(String requestId, AdTrackingParams params, BannerSize size, Map<String, Object> extra);

    public abstract void doLoadInterstitial(String requestId, AdTrackingParams params, String placement);

    public abstract void doLoadRewarded(String requestId, AdTrackingParams params, String placement);

    public abstract void doShowBanner(String requestId, AdTrackingParams params, ViewGroup container, BannerAd ad);

    public abstract void doShowInterstitial(String requestId, AdTrackingParams params, InterstitialAd ad);

    public abstract void doShowRewarded(String requestId, AdTrackingParams params, RewardedAd ad);

    /**
     * Does nothing when no shown banner is stored for this id. Otherwise it both removes and
     * releases the banner, so the same banner is never released twice through this path.
     */
    public void releaseShownAd(String requestId) {
        WrappedAd wrappedAd = shownAdCache.remove(requestId);
        if (wrappedAd != null) {
            wrappedAd.release();
        }
    }

    /**
     * A load is allowed only when nothing is cached under the id and the id is not in the
     * inherited enabledPlacements. For example, an id that already has a cached ad returns false.
     */
    @Override
    public boolean canLoad(String placementId) {
        return !adCache.containsKey(placementId) && !enabledPlacements.contains(placementId);
    }

    @Override
    public void discardAd(String placementId) {
        WrappedAd wrappedAd = adCache.remove(placementId);
        if (wrappedAd != null) {
            wrappedAd.release();
        }
    }

    /**
     * A result that arrives after its requestId has left enabledPlacements is released without
     * being cached or reported as loaded. Both the cache entry and the loaded report use requestId
     * as the key. The placementId parameter is not consulted.
     */
    public void storeLoadedAd(WrappedAd ad, final String requestId, final String placementId, final Bundle notify, final boolean first) {
        if (!enabledPlacements.contains(requestId)) {
            ad.release();
            return;
        }
        adCache.put(requestId, ad);
        super.reportLoaded(requestId, ad.getTrackingParams(), notify, first);
    }

    /**
     * Entries whose payload is gone are pruned as a side effect, so a second call for the same id
     * returns false from the null check.
     */
    @Override
    public boolean hasValidAd(String placementId) {
        WrappedAd wrappedAd = adCache.get(placementId);
        if (wrappedAd == null) {
            return false;
        }
        if (!wrappedAd.hasPayload()) {
            adCache.remove(placementId);
            return false;
        }
        return true;
    }

    @Override
    public void loadBannerAd(AdRequestInfo request, BannerSize size, CosmosAdapter.LoadCallback callback) {
        AdTrackingParams params = createTrackingParams(request, callback);
        String requestId = request.getRequestId();
        Map<String, Object> extra = request.getExtras();
        // Before initialization the request is queued through runWhenReady. The callback then
        // either runs the same doLoad step or reports the init error as a load failure for this
        // request.
        if (initialized) {
            doLoadBanner(requestId, params, size, extra);
        } else {
            runWhenReady(requestId, (ok, error) ->
                    handleBannerResult(requestId, params, size, extra, ok, error));
        }
    }

    @Override
    public void loadInterstitialAd(AdRequestInfo request, CosmosAdapter.LoadCallback callback) {
        AdTrackingParams params = createTrackingParams(request, callback);
        String requestId = request.getRequestId();
        if (initialized) {
            doLoadInterstitial(requestId, params, request.getPlacement());
        } else {
            runWhenReady(requestId, (ok, error) ->
                    handleInterstitialResult(requestId, params, request, ok, error));
        }
    }

    @Override
    public void loadRewardedAd(AdRequestInfo request, CosmosAdapter.LoadCallback callback) {
        AdTrackingParams params = createTrackingParams(request, callback);
        String requestId = request.getRequestId();
        if (initialized) {
            doLoadRewarded(requestId, params, request.getPlacement());
        } else {
            runWhenReady(requestId, (ok, error) ->
                    handleRewardedResult(requestId, params, request, ok, error));
        }
    }

    @Override
    public void showBannerAd(String requestId, ViewGroup container, CosmosAdapter.ShowCallback callback) {
        // The callback is stored before the cache lookup, so it is already registered even on the
        // "ad is null" path.
        showCallbacks.put(requestId, callback);
        // The ad is removed before the type check, so showing the same id a second time, or a
        // cached ad of the wrong type, ends in "ad is null".
        WrappedAd wrappedAd = adCache.remove(requestId);
        if (wrappedAd != null && wrappedAd.getPayload() instanceof BannerAd) {
            doShowBanner(requestId, wrappedAd.getTrackingParams(), container, (BannerAd) wrappedAd.getPayload());
            // When isNewCache judges the previously shown banner under this id to differ from this
            // one, the old banner is released before it is replaced in shownAdCache.
            if (AdTrackingBundles.isNewCache(shownAdCache.get(requestId), wrappedAd)) {
                releaseShownAd(requestId);
            }
            shownAdCache.put(requestId, wrappedAd);
        } else {
            reportShowError(requestId, AdError2.showError.withMessage("ad is null"));
        }
    }

    @Override
    public void showInterstitialAd(String requestId, CosmosAdapter.ShowCallback callback) {
        // Unlike banners, interstitials are not stored in shownAdCache after being handed to
        // doShowInterstitial.
        showCallbacks.put(requestId, callback);
        WrappedAd wrappedAd = adCache.remove(requestId);
        if (wrappedAd != null && wrappedAd.getPayload() instanceof InterstitialAd) {
            doShowInterstitial(requestId, wrappedAd.getTrackingParams(), (InterstitialAd) wrappedAd.getPayload());
        } else {
            reportShowError(requestId, AdError2.showError.withMessage("ad is null"));
        }
    }

    @Override
    public void showRewardedAd(String requestId, CosmosAdapter.ShowCallback callback) {
        showCallbacks.put(requestId, callback);
        WrappedAd wrappedAd = adCache.remove(requestId);
        if (wrappedAd != null && wrappedAd.getPayload() instanceof RewardedAd) {
            doShowRewarded(requestId, wrappedAd.getTrackingParams(), (RewardedAd) wrappedAd.getPayload());
        } else {
            reportShowError(requestId, AdError2.showError.withMessage("ad is null"));
        }
    }

    // ==================== Helper Methods ====================

    private void handleBannerResult(String requestId, AdTrackingParams params, BannerSize size,
                                    Map<String, Object> extra, boolean success, AdError2 error) {
        // Runs once readiness is known. On success it runs the banner load with the arguments
        // captured at request time. On failure it reports the readiness error as this request's
        // load failure.
        if (success) {
            doLoadBanner(requestId, params, size, extra);
        } else {
            reportLoadFailed(requestId, params, error);
        }
    }

    private void handleInterstitialResult(String requestId, AdTrackingParams params, AdRequestInfo request,
                                          boolean success, AdError2 error) {
        // Reads the placement from the captured request only when the deferred load actually runs.
        if (success) {
            doLoadInterstitial(requestId, params, request.getPlacement());
        } else {
            reportLoadFailed(requestId, params, error);
        }
    }

    private void handleRewardedResult(String requestId, AdTrackingParams params, AdRequestInfo request,
                                      boolean success, AdError2 error) {
        // Same as the interstitial helper, but routes to doLoadRewarded.
        if (success) {
            doLoadRewarded(requestId, params, request.getPlacement());
        } else {
            reportLoadFailed(requestId, params, error);
        }
    }

}
