/*
 * Coordinates loading and showing of ads for one placement, turning mediation adapter callbacks
 * into cache updates, analytics reports and calls on the app-facing listener. The constructor
 * resolves the placement config, wraps it in a LoaderManager and registers for SDK lifecycle
 * events; load() then starts the loader, and adapters report back through the load and show
 * callbacks. A fill stores the ad in AdCacheManager and may re-sort the placement's ads, while
 * failures, expiry and show events feed back into the loader and the cache. Readiness checks walk
 * the placement's ad list in order and return the first loaded ad that AdLoadManager allows, and
 * subclasses add bid handling on top of the shared helpers for trimming, cancelling and notifying
 * the group's other ads.
 */
package app.ad.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import adapter2.AdapterRepository;

import app.core.AdError2;
import app.core.AppLogger;
import app.loader.LoaderManager;

import ads.core.AdListener2;
import ads.core.AdTrackingParams;
import ads.info.AdTracker;
import ads.internal.AdConfigRepository;
import ads.internal.AdEventReporter;
import ads.internal.AdInfo;
import ads.internal.AdPerformanceMonitor;
import ads.internal.AdSessionTracker;
import ads.internal.PlacementConfig;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.cache.AdCacheManager;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;

import ads.core.AdAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.NullSafeStrings;

import validation.AdLoadManager;

/**
 * Base for placement strategies. It is registered both as the adapters' load and show callback and
 * as an SDK lifecycle listener, so one instance sees every event for its placement's mediation
 * units.
 */
public abstract class BaseLoadStrategy implements AdAdapter, CosmosAdapter.LoadCallback,
        CosmosAdapter.ShowCallback, AdSdk.LifecycleListener {

    /**
     * App-facing callback; it may be null, and each notification checks it first.
     */
    protected AdListener2 listener;

    /**
     * Placement config looked up once in the constructor; its ad list is the order used by every
     * scan below.
     */
    public final PlacementConfig adGroup;

    /**
     * Guards against reporting onADLoaded more than once per load cycle; cleared again only by
     * resetLoadState().
     */
    protected boolean loadNotified = false;

    /**
     * Drives requests for this placement; fill, failure, show and expiry callbacks are forwarded
     * to it so it can decide what to request next.
     */
    private final LoaderManager loader;

    /**
     * The placement config must be resolved before the LoaderManager is built, because the loader
     * receives it. Registering with AdSdk hands out this partly built object, so subclass fields
     * may still be unset if a lifecycle event arrives during construction.
     */
    public BaseLoadStrategy(String placementId) {
        this.adGroup = AdConfigRepository.getInstance().getPlacementConfig(placementId);
        this.loader = new LoaderManager(adGroup, this);

        AdSdk.getInstance().addListener(this);
    }

    /**
     * Fires the listener at most once until resetLoadState(). The flag is set only when a listener
     * exists, so a fill that arrives before setListener() leaves the flag clear and a later fill
     * can still notify.
     */
    private void notifyLoaded(AdInfo adInfo) {
        if (loadNotified || adInfo == null) {
            return;
        }

        if (listener != null) {
            loadNotified = true;
            listener.onADLoaded(adInfo.getMediation().name);
        }
    }

    /**
     * Handles a successful fill: it updates the unit's value from extras, stamps first-fill
     * tracking ids, caches the ad, reports the fill and tells the loader and AdTracker.
     */
    @Override
    public void onAdReady(String adId, AdTrackingParams trackingParams, Bundle extras, boolean 
            removeOldCache) {
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(adId);
        notifyLoaded(adInfo);
        // Copies the value data carried in extras into the unit before it is read and before the
        // cache entry is built.
        adInfo.readFromBundle(extras);

        double adValueMicros = adInfo.getAdValueMicros();
        // Only a positive value triggers a re-sort, so a fill carrying no value leaves the current
        // order unchanged.
        if (adValueMicros > 0) {
            adGroup.sortAds();
        }

        // The original_* keys are written only when absent, so extras that already carry them keep
        // the ids from the first request. For a fresh fill with plan_id "p1" the extras gain
        // original_plan_id "p1" and wf_hit_index 1.
        if (!extras.containsKey("original_plan_id")) {
            extras.putString("original_plan_id", NullSafeStrings.nullSafe(trackingParams.getParam("plan_id")));
            extras.putString("original_strategy_id", NullSafeStrings.nullSafe(trackingParams.getParam("strategy_id")));
            extras.putString("original_domain_id", NullSafeStrings.nullSafe(trackingParams.getParam("domain_id")));
            extras.putString("original_plan_group_id", NullSafeStrings.nullSafe(trackingParams.getParam("plan_group_id")));
            extras.putString("original_plan_group_condition_id", NullSafeStrings.nullSafe(trackingParams.getParam("plan_group_condition_id")));
            extras.putInt("wf_hit_index", 1);
        }

        // The cache entry receives the fully stamped extras, so later clear or show reports can
        // use the original ids.
        AdCacheManager.getInstance().putFilledAd(adInfo, trackingParams, adInfo.getAdValue(), extras);

        AppLogger.logMessage("ADSDK_BaseLoadStrategy", "onAdLoadSuccess : " + adId + ", adValueData: " + extras.toString());
        // When the adapter says the new fill replaces an older one, a clear-cache report with
        // reason "replace_cache" is sent for this single unit.
        if (removeOldCache) {
            Bundle cacheBundle = AdCacheManager.getInstance().buildSingleClearBundle("replace_cache", Collections.singletonList(adInfo));
            AdEventReporter.reportClearCache(adInfo.getPlacement(), trackingParams, cacheBundle);
        }

        // The fill report includes the time elapsed since AdSessionTracker recorded this unit's
        // request.
        AdEventReporter.reportMediationFill(adId, trackingParams, AdSessionTracker.getInstance().getElapsedSinceRequest(adId), extras);

        // Tells the loader that this unit has returned a fill, letting it continue its request
        // sequence.
        loader.onAdClosed(adId);

        // notify new ad filled
        AdTracker.getInstance().trackLoad(adId);
    }

    /**
     * Same lookup as isReady() but sends no ready-status events.
     */
    @Override
    public AdInfo isValid() {
        return findReadyAd(false);
    }

    /**
     * Delivers this callback as a rewarded-callback-received report and nothing more.
     */
    @Override
    public void onAdImpression(String adId, AdTrackingParams adTrackingParams, Bundle extras) {
        AdEventReporter.reportRewardedCallbackReceived(adId, adTrackingParams, extras);
    }

    /**
     * Reports the click, forwards the mediation name to the listener, then drops the unit from
     * AdLoadManager's cache.
     */
    @Override
    public void onAdClicked(String adId, AdTrackingParams adTrackingParams, Bundle extras) {
        AdEventReporter.reportAdClick(adId, adTrackingParams, extras);

        if (listener != null) {
            listener.onADClick(AdConfigRepository.getInstance().getMediationUnit(adId).getMediation().name);
        }

        // Runs after the listener has been notified, so the listener still sees the click even
        // though the cached entry then goes away.
        AdLoadManager.getInstance().removeCachedAd(adId);
    }

    /**
     * Reports a close; the close-performance tracking and the listener's onADClose only run when
     * the unit is known, and tracking only applies to interstitial and rewarded types.
     */
    @Override
    public void onAdRewarded(String adId, AdTrackingParams adTrackingParams, Bundle extras) {
        AdEventReporter.reportAdClose(adId, adTrackingParams, extras);
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(adId);
        if (adInfo != null) {

            AdType adType = adInfo.getAdType();
            if (adType == AdType.INTERSTITIAL || adType == AdType.REWARDED) {
                AdPerformanceMonitor.getInstance().trackAdClose(adId, adTrackingParams, extras);
            }

            if (listener != null) {
                listener.onADClose(adInfo.getMediation().name);
            }
        }
    }

    /**
     * Handles the start of a display: it fills in missing show ids, reports a mediation show,
     * starts the unit's timer, tracks interstitial or rewarded shows, notifies onADWillShow and
     * informs the loader.
     */
    @Override
    public void onAdClosed(String adId, AdTrackingParams adTrackingParams, boolean completed, Bundle extras) {
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(adId);

        // Show ids are taken from the session tracker's current position for the placement only
        // when the params carry none, so an existing show id is never overwritten.
        if (adTrackingParams != null && adTrackingParams.getShowId() == null && adInfo != null) {
            String showId = AdSessionTracker.getInstance().getPosition(adInfo.getPlacement());
            adTrackingParams.setShowInfoIfAbsent(AdSessionTracker.getInstance().getAdShowId(adInfo.getPlacement(), showId), showId);
        }

        AdEventReporter.reportMediationShow(adId, adTrackingParams, extras);

        // The recorded start time is the reference for later elapsed-time measurements on this
        // unit.
        AdSessionTracker.getInstance().recordStartTime(adId);
        if (adInfo != null) {

            AdType adType = adInfo.getAdType();
            if (adType == AdType.INTERSTITIAL || adType == AdType.REWARDED) {
                AdPerformanceMonitor.getInstance().trackAdShow(adId, adTrackingParams, extras);
            }

            if (listener != null) {
                listener.onADWillShow(adInfo.getMediation().name);
            }
        }

        loader.onAdShown(adId);
    }

    /**
     * Expiry path: the ad is dropped from its adapter and the cache, an "expire" clear report
     * carrying the time offset is sent, and the unit is requested again.
     */
    @Override
    public void onAdLoadTime(String adId, AdTrackingParams adTrackingParams, long timeOffSet) {
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(adId);

        CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
        // The adapter is told to stop the ad before the cache entry is cleared, so neither keeps a
        // stale reference.
        adapter.stopShow(adId);

        AdCacheManager.getInstance().clearEntry(adId);

        Bundle cacheBundle = AdCacheManager.getInstance().buildClearBundle("expire",
                null, Collections.singletonList(adInfo), timeOffSet);
        AdEventReporter.reportClearCache(adInfo.getPlacement(), adTrackingParams, cacheBundle);
        // Reloading with the EXPIRED opportunity lets the loader distinguish this refill from
        // other reload reasons.
        reloadAd(adId, ReloadOpportunity.EXPIRED);
    }

    /**
     * Called when a request goes out: it reports the request and marks the cache entry as
     * requesting.
     */
    @Override
    public void onAdLoaded(String adId, @NonNull AdTrackingParams adTrackingParams) {
        AdEventReporter.reportMediationRequest(adId, adTrackingParams);

        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(adId);
        AdCacheManager.getInstance().markRequesting(adInfo, adTrackingParams);
    }

    /**
     * Failure path: it reports the error, lets the loader move on, resets the cache entry and
     * forwards the error to the listener.
     */
    @Override
    public void onAdLoadFailed(String adId, AdTrackingParams adTrackingParams, AdError2 error) {
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(adId);

        // A null error skips the fill-error report but still resets state and reaches the listener
        // with a null error.
        if (error != null) {
            AdEventReporter.reportMediationFillError(adId, adTrackingParams, error, AdSessionTracker
                    .getInstance().getElapsedSinceRequest(adId));
        }

        // The loader is informed before the cache reset and listener call, so its next decision
        // does not depend on what the listener does.
        loader.onAdDismissed(adId);

        AdCacheManager.getInstance().resetEntry(adId);

        if (listener != null) {
            listener.onError(adInfo.getMediation().name, error);
        }
    }

    @Override
    public void onAdShowed(String adId, AdTrackingParams adTrackingParams, Bundle extras) {
        AdEventReporter.reportMediationCallbackReceived(adId, adTrackingParams, extras);

        AdTracker.getInstance().trackShow(adId, extras);
        AdLoadManager.getInstance().onPlacementShown(adId, extras);
    }

    /**
     * A show failure is reported only when extras are supplied, but the listener always receives
     * onADClose through notifyClosed().
     */
    @Override
    public void onAdShowFailed(String adId, AdTrackingParams adTrackingParams, AdError2 error, Bundle extras) {
        if (extras != null) {
            AdEventReporter.reportMediationShowError(adId, adTrackingParams, extras, error);
        }

        notifyClosed(adId, adTrackingParams, error);
    }

    @Override
    public void destroy() {
    }

    /**
     * Same lookup as isValid() but reports ready status or the shield refusal.
     */
    @Override
    public AdInfo isReady() {
        return findReadyAd(true);
    }

    /**
     * Starts the request cycle; the constructor must already have built the loader.
     */
    @Override
    public void load() {
        loader.start();
    }

    @Override
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public AdInfo getAdView(ViewGroup container) {
        return null;
    }

    @Override
    public AdInfo show() {
        return null;
    }

    @Override
    public void onBackToForeground() {}

    @Override
    public void onBackground() {}

    @Override
    public void onActivityCreated(Activity activity) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Subclasses decide what to do when an adapter reports a new bid for one of this placement's
     * units.
     */
    public abstract void onBidUpdated(CosmosAdapter adapter, AdInfo adInfo);

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Returns null rather than failing when the placement config could not be resolved.
     */
    public String getGroupId() {
        if (getAdGroup() != null) {
            return getAdGroup().getPlacementId();
        }

        return null;
    }

    public PlacementConfig getAdGroup() {
        return adGroup;
    }

    /**
     * Trims loaded ads after a show. Walking the ad list in order, the first topN loaded ads are
     * kept, loaded MAX ads are always kept, and every other loaded ad is stopped and marked as not
     * filled. With topN 1 and loaded units A (another network), B (MAX), C (another network), A
     * and B stay and C is cleared.
     */
    protected void keepTopNAds(int topN, AdTrackingParams adTrackingParams) {
        AppLogger.logMessage("ADSDK_BaseLoadStrategy", "keepTopN: " + topN);
        List<AdInfo> didKeepAds = new ArrayList<>();
        List<AdInfo> keepAds = new ArrayList<>();

        List<AdInfo> adInfoList = getAdGroup().getAdInfos();
        for (AdInfo adInfo : adInfoList) {

            CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
            if (adapter == null) {
                continue;
            }

            boolean isLoaded = adapter.isLoaded(adInfo.getMediationId());

            if (!isLoaded) {
                continue;
            }

            // topN counts down only on loaded ads, so units without an adapter or without a loaded
            // ad do not use up a slot.
            if (topN > 0) {
                topN --;

                AppLogger.logMessage("ADSDK_BaseLoadStrategy", "keepTopN keep Id: " + adInfo.getMediationId());
                didKeepAds.add(adInfo);
                continue;
            }

            // MAX ads are exempt from trimming once the topN slots are used.
            if (Mediation.MAX == adInfo.getMediation()) {
                didKeepAds.add(adInfo);
                continue;
            }

            AppLogger.logMessage("ADSDK_BaseLoadStrategy", "keepTopN clear Id: " + adInfo.getMediationId());

            // Despite its name, keepAds gathers the ads being cleared, while didKeepAds gathers
            // the survivors; both lists go into the clear report.
            keepAds.add(adInfo);

            adapter.stopShow(adInfo.getMediationId());
            AdCacheManager.getInstance().markNoFilled(adInfo.getMediationId());
        }

        // A report is sent only when at least one ad was cleared; an offset of zero is passed
        // since this clear is not time based.
        if (!keepAds.isEmpty()) {
            Bundle cacheBundle = AdCacheManager.getInstance().buildClearBundle("after_show",
                    didKeepAds, keepAds, 0);
            AdEventReporter.reportClearCache(adGroup.getPlacementId(), adTrackingParams, cacheBundle);
        }
    }

    /**
     * Tells every adapter in the group the outcome of a bid won by adInfo. The winner's own unit
     * gets onAdCached, and each other loaded unit gets the winner's network name and value via
     * reportAdValue. Returns early on a null unit, mediation or config.
     */
    protected void notifyBidResult(AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }

        if (adInfo.getMediation() == null) {
            return;
        }

        if (adGroup == null) {
            return;
        }

        String firstAdNetwork = adInfo.getMediation().name;
        double firstPrice = adInfo.getAdValueMicros();
        String billingId = adInfo.getMediationId();

        // Iterates over a copy so that changes to the group's list during adapter calls cannot
        // disturb the loop.
        List<AdInfo> adInfos = new ArrayList<>(adGroup.getAdInfos());
        for (AdInfo adData : adInfos) {
            if (adData == null) {
                continue;
            }

            CosmosAdapter loader = AdapterRepository.getInstance().getAdapter(adData.getMediation());

            if (loader == null) {
                continue;
            }

            String mediationId = adData.getMediationId();

            // Each adapter call is guarded on its own, so a throwing adapter only loses its own
            // notification and the loop carries on.
            try {
                if (billingId.equals(mediationId)) {
                    loader.onAdCached(mediationId);
                } else {
                    boolean isLoaded = loader.isLoaded(mediationId);
                    if (isLoaded) {
                        loader.reportAdValue(mediationId, firstAdNetwork, firstPrice);
                    }
                }
            } catch (Throwable e) {
                AppLogger.logInfo("ADSDK_BaseLoadStrategy", "notifyBidResult error for " + mediationId + ": " + e.getMessage());
            }
        }
    }

    /**
     * Asks each other unit's adapter to stop loading, skipping the winner by mediation id and any
     * unit without an adapter.
     */
    protected void cancelOtherAds(AdInfo winnerAds) {
        List<AdInfo> adInfoList = adGroup.getAdInfos();
        if (adInfoList == null || adInfoList.isEmpty()) {
            return;
        }
        for (AdInfo adInfo : adInfoList) {
            if (winnerAds.getMediationId().equals(adInfo.getMediationId())) {
                continue;
            }
            CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
            if (adapter == null) {
                continue;
            }
            adapter.stopLoad(adInfo.getMediationId());
        }
    }

    /**
     * Allows the next fill to notify onADLoaded again.
     */
    public void resetLoadState() {
        this.loadNotified = false;
    }

    /**
     * Sends onADClose with the unit's mediation name to the listener when one is set.
     */
    public void notifyClosed(String adId, AdTrackingParams trackingParams,
                             AdError2 error) {
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(adId);
        if (listener != null) {
            listener.onADClose(adInfo.getMediation().name);
        }
    }

    /**
     * Hands the reload decision to the LoaderManager together with the reason.
     */
    protected void reloadAd(String adId, ReloadOpportunity opportunity) {
        loader.reload(adId, opportunity);
    }

    /**
     * Close notification for error paths that have no tracking params.
     */
    public void notifyClosedWithError(String adId, AdError2 error) {
        notifyClosed(adId, null, error);
    }

    /**
     * Refreshes value data for units whose adapter flags them as test ads: each one is reset and
     * then reloaded from the adapter's extras, and the list is re-sorted once at the end if any
     * unit changed.
     */
    protected void updateAdInfo() {
        List<AdInfo> adInfos = adGroup.getAdInfos();
        if (adInfos == null || adInfos.isEmpty()) {
            return;
        }

        boolean ordered = false;

        for (AdInfo adInfo : adInfos) {
            CosmosAdapter adLoader = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
            if (adLoader == null) {
                continue;
            }

            // Units not flagged as test ads keep their existing values.
            boolean isTest = adLoader.isTestAd(adInfo.getMediationId());
            if (!isTest) {
                continue;
            }

            AppLogger.logMessage("ADSDK_BaseLoadStrategy", "updateAdInfo : " + adInfo.getMediationId() + ", old ecpm: " + adInfo.getAdValueMicros());
            // The reset clears the stored value first, so a unit whose adapter returns no extras
            // stays cleared instead of keeping the old value.
            adInfo.reset();

            AppLogger.logMessage("ADSDK_BaseLoadStrategy", "updateAdInfo : " + adInfo.getMediationId() + ", clear ecpm: " + adInfo.getAdValueMicros());
            ordered = true;

            Bundle valueBundle = adLoader.getExtras(adInfo.getMediationId());
            if (valueBundle != null) {
                AppLogger.logDebug("ADSDK_BaseLoadStrategy", "updateAdInfo : " + adInfo.getMediationId() + ", valueBundle: " + valueBundle.toString());
                adInfo.readFromBundle(valueBundle);
            }
        }

        // Sorting once after the loop avoids re-sorting the list while it is being iterated.
        if (ordered) {
            adGroup.sortAds();
        }
    }

    /**
     * Returns the first unit in list order whose adapter reports it loaded, or null when none is
     * loaded.
     */
    public AdInfo findAvailableAd() {
        List<AdInfo> adInfoList = adGroup.getAdInfos();
        for (AdInfo adInfo : adInfoList) {
            CosmosAdapter adLoader = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
            if (adLoader != null && adLoader.isLoaded(adInfo.getMediationId())) {
                return adInfo;
            }
        }

        return null;
    }

    /**
     * Combines the loaded-ad lookup with AdLoadManager's permission check; sendEvent controls only
     * reporting, not the result.
     */
    public AdInfo findReadyAd(boolean sendEvent) {
        AdInfo adInfo = findAvailableAd();
        boolean isReady = (adInfo != null);

        // A loaded ad that AdLoadManager refuses is treated as not ready, reported with reason
        // "shield" when events are on.
        if (isReady && !AdLoadManager.getInstance().isAdAllowed(adInfo.getMediationId())) {

            if (sendEvent) {
                AdEventReporter.reportAdIsReady(adInfo.getPlacement(), adInfo.getMediationId(),
                        false, "shield");
            }

            return null;
        }

        // When nothing is loaded, the report falls back to the group id and a null mediation id.
        if (sendEvent) {
            AdEventReporter.reportReadyStatus(isReady ? adInfo.getPlacement() : getGroupId(), isReady ?
                    adInfo.getMediationId() : null, isReady);
        }

        return adInfo;
    }
}
