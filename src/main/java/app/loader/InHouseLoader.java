/*
 * Loads the in-house mediation group's units and retries failed ones with backoff, but decides
 * eligibility differently from the other loaders and can hold a unit back while an in-house ad is
 * already cached. load selects units by adapter readiness alone. resume and refresh go through
 * loadUnits, which first swaps in a changed retry policy and skips units with a pending retry. For
 * each remaining unit it either queues it or, when any in-house ad of the placement is ready,
 * records its id in loadingIds. A recorded id is reloaded from onAdClosed and dropped without
 * reload by onAdDismissed; reload needs currentConfig, which load and loadUnits set.
 */
package app.loader;

import adapter2.AdapterRepository;

import app.ad.strategy.BaseLoadStrategy;
import app.core.AdError2;
import app.core.AppExecutors;
import app.core.AppLogger;

import ads.core.AdTrackingParams;
import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;
import ads.internal.MediationUnitNode;
import ads.internal.PlacementConfig;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;

import retry.DelayedTaskScheduler;
import retry.RetryPolicy;
import retry.RetryPolicyProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InHouseLoader extends BaseLoader {

    /**
     * Ids held back by loadUnits because a cached in-house ad existed; each add follows a clear,
     * so at most the last held-back id remains.
     */
    private final Set<String> loadingIds = new HashSet<>();
    private RetryPolicy retryPolicy;
    private final DelayedTaskScheduler<String> retryTracker;

    protected InHouseLoader(PlacementConfig adConfig, MediationUnitNode mediationGroup, BaseLoadStrategy loadCallback) {
        super(adConfig, mediationGroup, loadCallback);
        this.retryPolicy = RetryPolicyProvider.get(Mediation.IN_HOUSE);
        this.retryTracker = new DelayedTaskScheduler<>("InHouseLoadRetry");
    }

    /**
     * For any type but banner, an enabled in-house retry flag makes the unit eligible without
     * asking the adapter; banners, and every type when the flag is off, fall back to the adapter's
     * canLoad. Example: a non-banner unit with the flag on returns true even where canLoad would
     * return false.
     */
    private boolean shouldLoad(AdInfo adUnit, AdType adType) {
        if (AdType.BANNER != adType && AdConfigRepository.getInstance().isInHouseRetryEnabled()) {
            return true;
        }
        final CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adUnit.getMediation());
        return adapter.canLoad(adUnit.getMediationId());
    }

    /**
     * Scans every ad unit of the placement, not only this group's, and returns true at the first
     * in-house unit whose adapter reports its id ready; an empty list gives false.
     */
    private boolean hasInHouseCached() {
        List<AdInfo> adUnits = adConfig.getAdUnits();
        for (AdInfo adUnit : adUnits) {
            CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adUnit.getMediation());
            if (adUnit.getMediation() == Mediation.IN_HOUSE && adapter.isReady(adUnit.getMediationId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One reset of the load state for the batch, then each unit loads with its uuid reset.
     */
    private void loadAll(List<AdInfo> adUnitList) {
        loadCallback.resetLoadState();
        for (AdInfo adUnit : adUnitList) {
            innerLoad(adUnit, false, true);
        }
    }

    /**
     * Optional resets, adapter start and tracking params, then either a LOAD_BLOCKED failure or a
     * dispatch to the main thread or single executor that ends in onBidUpdated.
     */
    private void innerLoad(final AdInfo adUnit, boolean resetLoadState, boolean resetRevenue) {
        if (resetLoadState) {
            this.loadCallback.resetLoadState();
        }

        AppLogger.logMessage("ADSDK_MaxAdGroupLoader", "innerLoad  mediationId " + adUnit.getMediationId() + "  :  " + adUnit.getMediation());

        if (resetRevenue) {
            AdSessionTracker.getInstance().resetUuid(adUnit);
        }

        final CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adUnit.getMediation());
        AdapterRepository.getInstance().startAdapter(adapter);

        final String requestId = AdSessionTracker.getInstance().getOrCreateUuid(adUnit.getMediationId());
        AdTrackingParams atp = AdTrackingParams.create(requestId,adUnit.getStrategyId(), adUnit.getDomainId(), adUnit.getPlanId(), adUnit.getPlanGroupId(), adUnit.getPlanGroupConditionId());


        // A blocked SDK reports the failure without recording a request time or dispatching
        // anything.
        if (AdSdk.getInstance().isLoadBlocked()) {
            this.loadCallback.onAdLoadFailed(adUnit.getMediationId(),atp, AdError2.LOAD_BLOCKED);
        } else {
            AdSessionTracker.getInstance().recordRequestTime(adUnit);
            try {
                final long startTime = System.currentTimeMillis();
                // Adapters that must load on the main thread run there and others on the single
                // executor. A throw while dispatching becomes LOAD_EXCEPTION.
                if (adapter.isLoadOnMainThread()) {
                    AppExecutors.runOnMain(() -> this.loadOnMainThread(adapter, adUnit));
                } else {
                    AppExecutors.executeSingle(() -> this.loadOnBackgroundThread(adapter, adUnit));
                }
                AppLogger.logMessage("ADSDK_MaxAdGroupLoader", "innerLoad  real load diff duration :  " + (System.currentTimeMillis() - startTime));
            } catch (Throwable e) {
                this.loadCallback.onAdLoadFailed(adUnit.getMediationId(),atp, AdError2.LOAD_EXCEPTION.withMessage(e.getMessage()));
            }
        }
    }

    private void loadOnMainThread(CosmosAdapter cosmosAdapter, AdInfo adUnit) {
        this.loadCallback.onBidUpdated(cosmosAdapter, adUnit);
    }

    private void loadOnBackgroundThread(CosmosAdapter cosmosAdapter, AdInfo adUnit) {
        this.loadCallback.onBidUpdated(cosmosAdapter, adUnit);
    }

    /**
     * Resets the load state but keeps the unit's uuid for the retried request.
     */
    private void retryLoad(AdInfo adUnit) {
        innerLoad(adUnit, true, false);
    }

    /**
     * refresh comes in true from refresh, which bypasses shouldLoad so every unit without a
     * pending retry is picked; resume passes false. The policy swap runs first so the resets done
     * by cancelRetry below reach the policy now in use.
     */
    private void loadUnits(boolean refresh) {
        RetryPolicy newPolicy = RetryPolicyProvider.get(Mediation.IN_HOUSE);
        if (this.retryPolicy.differsFrom(newPolicy)) {
            this.retryPolicy.release();
            this.retryPolicy = newPolicy;
        }

        final List<AdInfo> adUnitList = new ArrayList<>();
        this.currentConfig = this.mediationGroup.getRoot();
        List<AdInfo> adUnits = this.currentConfig.getUnits();
        for (AdInfo adUnit : adUnits) {
            if (!this.retryTracker.isScheduled(adUnit.getMediationId())
                    && ((refresh || shouldLoad(adUnit, this.adConfig.getAdType())))) {
                cancelRetry(adUnit.getMediationId());

                // An in-house ad is already cached: remember this unit instead of loading it now
                if (hasInHouseCached()) {
                    // Example: units A then B both pass while a cached ad exists; A is recorded,
                    // then cleared and replaced by B, so loadingIds ends as B alone and neither is
                    // loaded now; only closing B reloads it.
                    this.loadingIds.clear();
                    this.loadingIds.add(adUnit.getMediationId());
                    continue;
                }

                adUnitList.add(adUnit);
            }
        }
        // Empty when every unit was held back, had a retry pending or failed the eligibility
        // check.
        if (adUnitList.isEmpty()) {

            AppLogger.logDebug("ADSDK_MaxAdGroupLoader", "load :" + this.adConfig.getPlacementId() + " , is loading or fill just wait");
            return;
        }
        AppLogger.logDebug("ADSDK_MaxAdGroupLoader", "load :" + this.adConfig.getPlacementId() + " , adUnitList : " + adUnitList.size());
        loadAll(adUnitList);
    }

    /**
     * Cancels the id's pending retry and resets its policy state; null checks guard both fields.
     */
    private void cancelRetry(String mediationId) {
        if (this.retryTracker != null) {
            this.retryTracker.cancel(mediationId);
        }
        if (this.retryPolicy != null) {
            this.retryPolicy.reset(mediationId);
        }
    }

    @Override
    public void load() {
        final List<AdInfo> adUnitList = new ArrayList<>();
        this.currentConfig = this.mediationGroup.getRoot();

        List<AdInfo> adUnits = this.currentConfig.getUnits();
        // Unlike loadUnits, this selects by isReady alone, ignoring pending retries and cached
        // in-house ads, and keeps the current retry policy.
        for (AdInfo adUnit : adUnits) {
            if (isReady(adUnit)) {
                cancelRetry(adUnit.getMediationId());
                adUnitList.add(adUnit);
            }
        }

        if (adUnitList.isEmpty()) {

            AppLogger.logDebug("ADSDK_MaxAdGroupLoader", "load :" + this.adConfig.getPlacementId() + " , is loading or fill just wait");
            return;
        }
        AppLogger.logDebug("ADSDK_MaxAdGroupLoader", "load :" + this.adConfig.getPlacementId() + " , adUnitList : " + adUnitList.size());

        loadAll(adUnitList);
    }

    @Override
    public void refresh() {
        // Cancelling every pending retry first makes isScheduled false for all units in loadUnits,
        // so a refresh reconsiders the whole group.
        this.retryTracker.cancelAll();
        loadUnits(true);
    }

    @Override
    public void onAdDismissed(String mediationId) {
        // A dismissed ad only drops its held-back id, so closing it afterwards triggers no reload.
        this.loadingIds.remove(mediationId);
    }

    @Override
    public void onAdClosed(String mediationId) {
        this.retryPolicy.reset(mediationId);
        // remove returns true only for a held-back id; that unit then loads through reload with
        // POST_LOAD_SUCCESS, which takes the non-error branch and resets both load state and uuid.
        if (this.loadingIds.remove(mediationId)) {
            this.reload(mediationId, ReloadOpportunity.POST_LOAD_SUCCESS);
        }
    }

    @Override
    public void reload(String mediationId, ReloadOpportunity opportunity) {
        // When the placement now excludes this mediation, the id's pending retry is cancelled and
        // nothing loads.
        if (isMediationDisabled()) {
            AppLogger.logMessage("ADSDK_MaxAdGroupLoader", "has switch config, max group is not in new config, stop load");
            cancelRetry(mediationId);
            return;
        }

        final AdInfo adUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
        // Ids no longer among the current root's units are ignored.
        if (!this.currentConfig.getUnits().contains(adUnit)) {
            AppLogger.logDebug("ADSDK_MaxAdGroupLoader", "reload stop, mediationId：" +  adUnit.getMediationId() + " is not new id");
            return;
        }

        // Example: a decision with shouldRetry set and delayMillis of 5000 runs retryLoad for this
        // unit five seconds later; without shouldRetry nothing is scheduled.
        if (opportunity == ReloadOpportunity.LOAD_ERROR) {
            final RetryPolicy.RetryDecision retryDecision = this.retryPolicy.nextDecision(mediationId);
            if (retryDecision.shouldRetry) {
                AppLogger.logDebug("ADSDK_MaxAdGroupLoader", "scheduling retry for " + mediationId + " in " + retryDecision.delayMillis + "ms");
                this.retryTracker.schedule(mediationId, () -> retryLoad(adUnit), retryDecision.delayMillis);
            } else {
                AppLogger.logMessage("ADSDK_MaxAdGroupLoader", "retry limit reached for " + mediationId + ". Stopping retry.");
            }
        } else {
            // Any other opportunity drops a pending retry and loads at once with a fresh uuid.
            cancelRetry(mediationId);
            innerLoad(adUnit, true, true);
        }
    }

    @Override
    public void resume() {
        // Passes false, so shouldLoad filters the units and pending retries are left in place.
        loadUnits(false);
    }
}
