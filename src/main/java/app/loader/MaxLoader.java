/*
 * Loads the ad units of one MAX mediation group for a placement and schedules backoff retries
 * after load errors. load picks the units whose adapter can load and that have no retry pending,
 * and loadAll sends each through innerLoad, which starts the adapter, builds the tracking params
 * and hands the unit to the strategy's onBidUpdated on the main thread or the single executor.
 * reload, called by the loader manager, asks the retry policy for a delay on LOAD_ERROR and loads
 * at once for any other opportunity. The retry policy and scheduler hold per-unit state keyed by
 * mediation id, and reload reads currentConfig, so load must have run first.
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
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;

import retry.DelayedTaskScheduler;
import retry.RetryPolicy;
import retry.RetryPolicyProvider;

import stats.MediationStats;

import java.util.ArrayList;
import java.util.List;

public class MaxLoader extends BaseLoader {

    /**
     * Per-mediation-id retry state; refresh swaps it for a differing policy from the provider
     * after releasing the old one.
     */
    private RetryPolicy retryPolicy;
    /**
     * Pending retries keyed by mediation id; load skips any id that has one, so a unit waiting on
     * backoff is not loaded twice.
     */
    private DelayedTaskScheduler<String> retryTracker;

    protected MaxLoader(PlacementConfig adConfig, MediationUnitNode mediationGroup, BaseLoadStrategy loadCallback) {
        super(adConfig, mediationGroup, loadCallback);
        this.retryPolicy = RetryPolicyProvider.get(Mediation.MAX);
        this.retryTracker = new DelayedTaskScheduler<>("MaxLoadRetry");
    }

    /**
     * Resets the load state once for the batch, then loads each unit with its uuid reset.
     */
    private void loadAll(final List<AdInfo> adUnitList) {
        this.loadCallback.resetLoadState();
        for (AdInfo adUnit : adUnitList) {
            innerLoad(adUnit, false, true);
        }
    }

    /**
     * resetLoadState clears the strategy's load state; resetRevenue calls resetUuid before the
     * request id is fetched with getOrCreateUuid, and retries pass false to skip that reset.
     */
    private void innerLoad(final AdInfo adUnit, boolean resetLoadState, boolean resetRevenue) {
        if (resetLoadState) {
            this.loadCallback.resetLoadState();
        }

        if (resetRevenue) {
            AdSessionTracker.getInstance().resetUuid(adUnit);
        }

        AppLogger.logMessage("ADSDK_MaxAdGroupLoader", "innerLoad  mediationId " + adUnit.getMediationId() + "  :  " + adUnit.getMediation());
        final CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adUnit.getMediation());
        AdapterRepository.getInstance().startAdapter(adapter);

        final String requestId = AdSessionTracker.getInstance().getOrCreateUuid(adUnit.getMediationId());
        AdTrackingParams atp = AdTrackingParams.create(requestId,adUnit.getStrategyId(), adUnit.getDomainId(), adUnit.getPlanId(), adUnit.getPlanGroupId(), adUnit.getPlanGroupConditionId());

        // A blocked SDK reports LOAD_BLOCKED with the same tracking params and skips recording a
        // request time.
        if (AdSdk.getInstance().isLoadBlocked()) {
            this.loadCallback.onAdLoadFailed(adUnit.getMediationId(),atp,AdError2.LOAD_BLOCKED);
        } else {
            AdSessionTracker.getInstance().recordRequestTime(adUnit);
            try {
                final long startTime = System.currentTimeMillis();
                // Adapters that must load on the main thread go there and others to the single
                // executor. Both end in onBidUpdated.
                if (adapter.isLoadOnMainThread()) {
                    AppExecutors.runOnMain(() -> loadOnMainThread(adapter, adUnit));
                } else {
                    AppExecutors.executeSingle(() -> loadOnBackgroundThread(adapter, adUnit));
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
     * Resets the load state but keeps the unit's uuid.
     */
    private void retryLoad(AdInfo adUnit) {
        innerLoad(adUnit, true, false);
    }

    /**
     * Drops the id's pending retry and resets its policy state; null checks guard both fields.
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
        MediationStats.recordLoad(Mediation.MAX);
        final List<AdInfo> adUnitList = new ArrayList<>();
        // The root node becomes currentConfig, which reload later checks ids against.
        this.currentConfig = this.mediationGroup.getRoot();

        List<AdInfo> adUnits = this.currentConfig.getUnits();
        for (AdInfo adUnit : adUnits) {
            // Selection needs the adapter's canLoad and no scheduled retry; a chosen unit has its
            // policy state reset through cancelRetry.
            if (isReady(adUnit) && !this.retryTracker.isScheduled(adUnit.getMediationId())) {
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
        RetryPolicy newPolicy = RetryPolicyProvider.get(Mediation.MAX);
        // An equal policy keeps the existing per-id state; a differing one is released and
        // replaced before loading.
        if (this.retryPolicy.differsFrom(newPolicy)) {
            this.retryPolicy.release();
            this.retryPolicy = newPolicy;
        }
        load();
    }

    @Override
    public void onAdClosed(String mediationId) {
        // Only the policy state is reset; a close triggers no load here.
        this.retryPolicy.reset(mediationId);
    }

    @Override
    public void reload(String mediationId, ReloadOpportunity opportunity) {
        // When the placement now excludes this mediation, the id's pending retry is cancelled and
        // nothing loads.
        if (isMediationDisabled()) {
            cancelRetry(mediationId);
            AppLogger.logMessage("ADSDK_MaxAdGroupLoader", "has switch config, max group is not in new config, stop load");
            return;
        }

        final AdInfo adUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
        // Ids no longer among the current root's units are ignored.
        if (!this.currentConfig.getUnits().contains(adUnit)) {
            AppLogger.logDebug("ADSDK_MaxAdGroupLoader", "reload stop, mediationId：" +  adUnit.getMediationId() + " is not new id");
            return;
        }

        // Example: a decision with shouldRetry set and delayMillis of 4000 schedules retryLoad
        // under this id four seconds later; without shouldRetry nothing is scheduled.
        if (opportunity == ReloadOpportunity.LOAD_ERROR) {
            final RetryPolicy.RetryDecision retryDecision = this.retryPolicy.nextDecision(mediationId);
            if (retryDecision.shouldRetry) {
                AppLogger.logDebug("ADSDK_MaxAdGroupLoader", "Scheduling retry for " +  mediationId + " with exponential backoff in " + retryDecision.delayMillis + "ms");
                this.retryTracker.schedule(mediationId, () -> retryLoad(adUnit), retryDecision.delayMillis);
            } else {
                AppLogger.logMessage("ADSDK_MaxAdGroupLoader", "Retry strategy decided to stop retrying for " + mediationId);
            }
        } else {
            // Any other opportunity cancels a pending retry and loads right away with the load
            // state and uuid reset.
            cancelRetry(mediationId);
            innerLoad(adUnit, true, true);
        }

    }

    @Override
    public void resume() {
        load();
    }

}
