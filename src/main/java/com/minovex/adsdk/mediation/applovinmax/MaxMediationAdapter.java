/*
 * Holds the shared MAX load and show bookkeeping, keyed by placement ID, while subclasses create,
 * load and display the actual MAX objects. A load records its tracking params, then either reloads
 * a MAX object already in adCache or creates and caches a new one. When the inherited initialized
 * flag is false, creation first waits for ensureInitialized. Subclasses hand finished loads to
 * storeLoadedAd, which fills pendingAds and adInfoPairs. Each show takes its entry out of
 * pendingAds, records the tracking params in showCallbacks and passes the payload to an abstract
 * show hook.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.CosmosMediationAdapter;

import java.util.HashMap;
import java.util.Map;

import ads.core.AdInstance;
import ads.core.AdRequestInfo;
import ads.core.AdTrackingParams;
import ads.maxreport.MaxAdBundles;
import ads.maxreport.MaxAdWrapper;

import app.core.AdError2;
import app.core.AppLogger;

public abstract class MaxMediationAdapter extends CosmosMediationAdapter {

    private static final String TAG = "ADSDK_MaxMediationAdapter";

    /**
     * Holds reusable MAX objects per ID: a MaxAppOpenAd, MaxInterstitialAd, MaxRewardedAd or
     * MaxNativeAdLoader, or a previously shown MaxAdView for banners. Load and show cast entries
     * to the type they expect, so each ID must stay with one ad format.
     */
    protected final Map<String, Object> adCache = new HashMap<>();
    /**
     * Holds ads that have loaded but not been shown. storeLoadedAd fills it, and each show method
     * or stopShow empties it. While an ID has an entry here, canLoad returns false for that ID.
     */
    protected final Map<String, AdInstance> pendingAds = new HashMap<>();
    /**
     * Holds the MaxAd and string pair reported with each load. stopShow clears it together with
     * pendingAds.
     */
    protected final Map<String, Pair<MaxAd, String>> adInfoPairs = new HashMap<>();
    /**
     * Holds the banner view or native MaxAd currently on screen per ID, so the next show can
     * return it to the cache or destroy it.
     */
    protected final Map<String, Object> displayedAds = new HashMap<>();
    /**
     * These two maps hold the tracking params of the latest load and of the latest show for each
     * ID. Every load or show call overwrites the ID's earlier entry.
     */
    protected final Map<String, AdTrackingParams> loadCallbacks = new HashMap<>();
    protected final Map<String, AdTrackingParams> showCallbacks = new HashMap<>();

    /**
     * Example: after storeLoadedAd for "p1" and before any show of "p1", canLoad("p1") is false.
     * It is also false while the inherited loadingIds contains the ID.
     */
    @Override
    public boolean canLoad(String placementId) {
        return !pendingAds.containsKey(placementId)
                && !loadingIds.contains(placementId);
    }

    /**
     * Drops the unshown ad and its info pair, which lets canLoad succeed again. adCache is kept,
     * so a later load reuses the same MAX object.
     */
    @Override
    public void stopShow(String pid) {
        pendingAds.remove(pid);
        adInfoPairs.remove(pid);
    }

    @Override
    public void loadAppOpen(AdRequestInfo adInstance, CosmosAdapter.LoadCallback loadListener) {
        // The params are stored before any branch, so loadCallbacks holds them on every path,
        // including the early return for a cached ad.
        AdTrackingParams trackingParams = createTrackingParams(adInstance, loadListener);
        String pid = adInstance.getRequestId();
        loadCallbacks.put(pid, trackingParams);
        // A cached MaxAppOpenAd is loaded again in place after its UID2 data is reapplied. This
        // path calls notifyLoadStart itself, even when the cached value is null and nothing is
        // loaded.
        if (adCache.containsKey(pid)) {
            AppLogger.logMessage(TAG, "MaxAppOpenAd is not null, only need to load");
            MaxAppOpenAd maxAppOpenAd = (MaxAppOpenAd) adCache.get(pid);
            if (maxAppOpenAd != null) {
                MaxAdBundles.applyUid2ToAppOpenAd(getContext(), maxAppOpenAd);
                maxAppOpenAd.loadAd();
            }
            notifyLoadStart(pid, trackingParams);
            return;
        }
        // If the adapter is not initialized yet, creation is deferred. The ensureInitialized
        // result goes to onAppOpenPrepared, which creates the ad on success or reports the error
        // as a load failure.
        if (initialized) {
            handleAppOpenAd(pid, trackingParams, adInstance.getExtras());
        } else {
            ensureInitialized(pid, (success, error) ->
                    onAppOpenPrepared(pid, trackingParams, adInstance, success, error)
            );
        }
    }

    private void onAppOpenPrepared(String pid, AdTrackingParams trackingParams, AdRequestInfo adInstance, boolean success, AdError2 error) {
        if(success) {
            handleAppOpenAd(pid, trackingParams, adInstance.getExtras());
        } else {
            notifyLoadFailed(pid, trackingParams, error);
        }
    }

    /**
     * Only a non-null MaxAppOpenAd is cached. A null result is reported as LOAD_ERROR and nothing
     * is stored, so the next load tries creation again.
     */
    private void handleAppOpenAd(String pid, AdTrackingParams trackingParams, Map<String, Object> extras) {
        MaxAppOpenAd appOpenAd = createAppOpenAd(pid, trackingParams, extras);
        if(appOpenAd != null) {
            adCache.put(pid, appOpenAd);
        } else {
            notifyLoadFailed(pid, trackingParams, AdError2.LOAD_ERROR.withMessage("maxAppOpenAd is null"));
        }
    }

    /**
     * Banners never reuse an adCache entry here. Every call reaches createBannerAd, which returns
     * nothing, so the base class caches no banner at load time.
     */
    @Override
    public void loadBanner(AdRequestInfo adInstance, BannerSize bannerSize, CosmosAdapter.LoadCallback loadListener) {
        AdTrackingParams trackingParams = createTrackingParams(adInstance, loadListener);
        String pid = adInstance.getRequestId();
        loadCallbacks.put(pid, trackingParams);

        Map<String, Object> extras = adInstance.getExtras();
        if (initialized) {
            createBannerAd(pid, trackingParams, bannerSize, extras);
        } else {
            ensureInitialized(pid, (success, error) ->
                    onBannerPrepared(pid, trackingParams, bannerSize, extras, success, error)
            );
        }
    }

    private void onBannerPrepared(String pid, AdTrackingParams trackingParams, BannerSize bannerSize, Map<String, Object> extras, boolean success, AdError2 error) {
        if(success) {
            createBannerAd(pid, trackingParams, bannerSize, extras);
        } else {
            notifyLoadFailed(pid, trackingParams, error);
        }
    }

    @Override
    public void loadInterstitial(AdRequestInfo adInstance, CosmosAdapter.LoadCallback loadListener) {
        AdTrackingParams trackingParams = createTrackingParams(adInstance, loadListener);
        String pid = adInstance.getRequestId();
        loadCallbacks.put(pid, trackingParams);
        // Follows the same reuse rule as loadAppOpen: a cached MaxInterstitialAd gets its UID2
        // data reapplied and reloads without being recreated.
        if (adCache.containsKey(pid)) {
            AppLogger.logMessage(TAG, "MaxInterstitialAd is not null, only need to load");
            MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) adCache.get(pid);
            if (maxInterstitialAd != null) {
                MaxAdBundles.applyUid2ToInterstitial(getContext(), maxInterstitialAd);
                maxInterstitialAd.loadAd();
            }
            notifyLoadStart(pid, trackingParams);
            return;
        }
        if (initialized) {
            handleInterstitialAd(pid, trackingParams, adInstance.getExtras());
        } else {
            ensureInitialized(pid, (success, error) ->
                    onInterstitialPrepared(pid, trackingParams, adInstance, success, error)
            );
        }
    }

    private void onInterstitialPrepared(String pid, AdTrackingParams trackingParams, AdRequestInfo adInstance, boolean success, AdError2 error) {
        if(success) {
            handleInterstitialAd(pid, trackingParams, adInstance.getExtras());
        } else {
            notifyLoadFailed(pid, trackingParams, error);
        }
    }

    private void handleInterstitialAd(String pid, AdTrackingParams trackingParams, Map<String, Object> extras) {
        MaxInterstitialAd interstitialAd = createInterstitialAd(pid, trackingParams, extras);
        if(interstitialAd != null) {
            adCache.put(pid, interstitialAd);
        } else {
            notifyLoadFailed(pid, trackingParams, AdError2.LOAD_ERROR.withMessage("maxInterstitialAd is null"));
        }
    }

    @Override
    public void loadNative(AdRequestInfo adInstance, CosmosAdapter.LoadCallback loadListener) {
        AdTrackingParams trackingParams = createTrackingParams(adInstance, loadListener);
        String pid = adInstance.getRequestId();
        loadCallbacks.put(pid, trackingParams);
        Map<String, Object> extras = adInstance.getExtras();
        // For native ads the cached object is the loader, not an ad. Calling loadAd on it asks for
        // a new MaxAd, while showNative still needs this loader to render and destroy ads.
        if (adCache.containsKey(pid)) {
            AppLogger.logMessage(TAG, "MaxNativeAdLoader is not null, not need to load");
            MaxNativeAdLoader maxNativeAdLoader = (MaxNativeAdLoader) adCache.get(pid);
            if (maxNativeAdLoader != null) {
                MaxAdBundles.applyUid2ToNativeLoader(getContext(), maxNativeAdLoader);
                maxNativeAdLoader.loadAd();
            }
            notifyLoadStart(pid, trackingParams);
            return;
        }
        if (initialized) {
            handleNativeAd(pid, trackingParams, extras);
        } else {
            ensureInitialized(pid, (success, error) ->
                    onNativePrepared(pid, trackingParams, extras, success, error)
            );
        }
    }

    /**
     * Here the extras map arrives under the name adInstance and is passed to handleNativeAd
     * unchanged.
     */
    private void onNativePrepared(String pid, AdTrackingParams trackingParams, Map<String, Object> adInstance, boolean success, AdError2 error) {
        if(success) {
            handleNativeAd(pid, trackingParams, adInstance);
        } else {
            notifyLoadFailed(pid, trackingParams, error);
        }
    }

    private void handleNativeAd(String pid, AdTrackingParams trackingParams, Map<String, Object> extras) {
        MaxNativeAdLoader maxNativeAdLoader = createNativeAdLoader(pid, trackingParams, extras);
        if(maxNativeAdLoader != null) {
            adCache.put(pid, maxNativeAdLoader);
        }  else {
            notifyLoadFailed(pid, trackingParams, AdError2.LOAD_ERROR.withMessage("MaxNativeAd is null"));
        }
    }

    @Override
    public void loadRewarded(AdRequestInfo adInstance, CosmosAdapter.LoadCallback loadListener) {
        AdTrackingParams trackingParams = createTrackingParams(adInstance, loadListener);
        String pid = adInstance.getRequestId();
        loadCallbacks.put(pid, trackingParams);
        // Follows the same reuse rule as loadAppOpen, this time for a cached MaxRewardedAd.
        if (adCache.containsKey(pid)) {
            AppLogger.logMessage(TAG, "MaxRewardedAd is not null, only need to load");
            MaxRewardedAd maxRewardedAd = (MaxRewardedAd) adCache.get(pid);
            if (maxRewardedAd != null) {
                MaxAdBundles.applyUid2ToRewardedAd(getContext(), maxRewardedAd);
                maxRewardedAd.loadAd();
            }
            notifyLoadStart(pid, trackingParams);
            return;
        }
        if (initialized) {
            handleRewardedAd(pid, trackingParams, adInstance.getExtras());
        } else {
            ensureInitialized(pid, (success, error) ->
                    onRewardedPrepared(pid, trackingParams, adInstance, success, error)
            );
        }
    }

    private void onRewardedPrepared(String pid, AdTrackingParams trackingParams, AdRequestInfo adInstance, boolean success, AdError2 error) {
        if(success) {
            handleRewardedAd(pid, trackingParams, adInstance.getExtras());
        } else {
            notifyLoadFailed(pid, trackingParams, error);
        }
    }

    private void handleRewardedAd(String pid, AdTrackingParams trackingParams, Map<String, Object> extras) {
        MaxRewardedAd maxRewardedAd = createRewardedAd(pid, trackingParams, extras);
        if(maxRewardedAd != null) {
            adCache.put(pid, maxRewardedAd);
        } else {
            notifyLoadFailed(pid, trackingParams, AdError2.LOAD_ERROR.withMessage("MaxRewardedAd is null"));
        }
    }


    /**
     * Stores a MaxAdWrapper even when adPair, or its first element, is null; the wrapper then
     * carries a null MaxAd. The pair itself, possibly null, goes into adInfoPairs before
     * notifyLoadSuccess, so both maps are filled when success is reported.
     */
    public void storeLoadedAd(String pid, AdTrackingParams trackingParams, Object payload, Bundle extra, Pair<MaxAd, String> adPair) {
        if(adPair != null && adPair.first != null) {
            pendingAds.put(pid, new MaxAdWrapper(trackingParams, payload, adPair.first));
        } else {
            pendingAds.put(pid, new MaxAdWrapper(trackingParams, payload, null));
        }
        adInfoPairs.put(pid, adPair);
        notifyLoadSuccess(pid, trackingParams, extra, false);
    }

    public abstract void createBannerAd(String pid, AdTrackingParams trackingParams, BannerSize bannerSize, Map<String, Object> oo);

    /**
     * Each factory receives the request extras as oo. A null return makes the calling handle
     * method report LOAD_ERROR instead of caching anything.
     */
    public abstract MaxInterstitialAd createInterstitialAd(String pid, AdTrackingParams trackingParams, Map<String, Object> oo);

    public abstract MaxNativeAdLoader createNativeAdLoader(String pid, AdTrackingParams trackingParams, Map<String, Object> oo);

    public abstract MaxAppOpenAd createAppOpenAd(String pid, AdTrackingParams trackingParams, Map<String, Object> oo);

    public abstract MaxRewardedAd createRewardedAd(String pid, AdTrackingParams trackingParams, Map<String, Object> oo);

    /**
     * The entry is removed from pendingAds, so a second show without a new load finds no wrapper.
     * In that case the subclass is still called with null tracking params and a null ad, and
     * showCallbacks records null for the ID.
     */
    @Override
    public void showAppOpen(String pid, CosmosAdapter.ShowCallback showListener) {
        showListeners.put(pid, showListener);
        AdInstance adWrapper = pendingAds.remove(pid);
        AdTrackingParams trackingParams = adWrapper != null ? adWrapper.getTrackingParams() : null;
        showCallbacks.put(pid, trackingParams);
        showAppOpenAd(pid, trackingParams,
                adWrapper != null ? adWrapper.getPayloadAs(MaxAppOpenAd.class) : null);
    }

    public abstract void showAppOpenAd(String pid, AdTrackingParams trackingParams, MaxAppOpenAd appOpenAd);

    @Override
    public void showBanner(String pid, ViewGroup bannerContainer, CosmosAdapter.ShowCallback showListener) {
        // The listener is stored before the pending check, so it is already registered when
        // notifyShowFailed runs for a missing banner.
        showListeners.put(pid, showListener);
        AdInstance adWrapper = pendingAds.remove(pid);
        if (adWrapper == null) {
            notifyShowFailed(pid, AdError2.SHOW_ERROR.withMessage("banner ad is null"));
            return;
        }
        AdTrackingParams trackingParams = adWrapper.getTrackingParams();
        showCallbacks.put(pid, trackingParams);
        MaxAdView maxAdView = adWrapper.getPayloadAs(MaxAdView.class);
        // the previously displayed banner view goes back into the cache
        adCache.remove(pid);
        Object oldAd = displayedAds.remove(pid);
        if (oldAd != null) {
            adCache.put(pid, oldAd);
        }
        // Example: showing banner B2 after B1 leaves displayedAds[pid]=B2 and adCache[pid]=B1. On
        // the first show adCache ends up with no entry for pid, because the old entry is removed
        // first.
        displayedAds.put(pid, maxAdView);
        showBannerAd(pid, trackingParams, maxAdView, bannerContainer);
    }

    /**
     * By the time this hook runs, displayedAds already maps the ID to the new view.
     */
    public abstract void showBannerAd(String pid, AdTrackingParams trackingParams, MaxAdView maxAdView, ViewGroup bannerContainer);

    @Override
    public void showInterstitial(String pid, CosmosAdapter.ShowCallback showListener) {
        showListeners.put(pid, showListener);
        AdInstance adWrapper = pendingAds.remove(pid);
        // As in showAppOpen, an empty pendingAds entry still reaches the subclass with null
        // values.
        AdTrackingParams trackingParams = adWrapper != null ? adWrapper.getTrackingParams() : null;
        showCallbacks.put(pid, trackingParams);
        showInterstitialAd(pid, trackingParams,
                adWrapper != null ? adWrapper.getPayloadAs(MaxInterstitialAd.class) : null);
    }

    public abstract void showInterstitialAd(String pid, AdTrackingParams trackingParams, MaxInterstitialAd interstitialAd);

    @Override
    public void showNative(String pid, ViewGroup viewGroup, int layoutId, CosmosAdapter.ShowCallback showListener) {
        showListeners.put(pid, showListener);
        // The loader check runs before pendingAds.remove, so a missing loader fails without using
        // up the pending native ad.
        if (!adCache.containsKey(pid)) {
            notifyShowFailed(pid, AdError2.SHOW_ERROR.withMessage("ad loader is null"));
            return;
        }
        Object obj = adCache.get(pid);
        MaxNativeAdLoader nativeAdLoader = (MaxNativeAdLoader) obj;
        AdInstance adWrapper = pendingAds.remove(pid);
        if (adWrapper == null) {
            notifyShowFailed(pid, AdError2.SHOW_ERROR.withMessage("native ad is null"));
            return;
        }
        AdTrackingParams trackingParams = adWrapper.getTrackingParams();
        showCallbacks.put(pid, trackingParams);
        MaxAd nativeAd = adWrapper.getPayloadAs(MaxAd.class);
        // The previous native ad is destroyed through the loader before the new one takes its
        // place, so displayedAds holds at most one native ad per ID.
        Object oldAd = displayedAds.remove(pid);
        if (oldAd != null) {
            nativeAdLoader.destroy((MaxAd) oldAd);
        }
        displayedAds.put(pid, nativeAd);
        showNativeAd(pid, trackingParams, nativeAdLoader, nativeAd, viewGroup, layoutId);
    }

    public abstract void showNativeAd(String pid, AdTrackingParams trackingParams,
                                      MaxNativeAdLoader nativeAdLoader, MaxAd nativeAd,
                                      ViewGroup viewGroup, int layoutId);

    @Override
    public void showRewarded(String pid, CosmosAdapter.ShowCallback showListener) {
        showListeners.put(pid, showListener);
        AdInstance adWrapper = pendingAds.remove(pid);
        // As in showAppOpen, an empty pendingAds entry still reaches the subclass with null
        // values.
        AdTrackingParams trackingParams = adWrapper != null ? adWrapper.getTrackingParams() : null;
        showCallbacks.put(pid, trackingParams);
        showRewardedAd(pid, trackingParams,
                adWrapper != null ? adWrapper.getPayloadAs(MaxRewardedAd.class) : null);
    }

    /**
     * The app-open, interstitial and rewarded hooks receive whatever pendingAds held, so they must
     * handle null tracking params and a null ad themselves.
     */
    public abstract void showRewardedAd(String pid, AdTrackingParams trackingParams, MaxRewardedAd rewardedAd);
}
