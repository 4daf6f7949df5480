/*
 * Loads the ad units of one AdMob mediation group for a placement and schedules backoff retries
 * after load errors. load picks the units whose adapter can load and that have no retry pending,
 * and loadAll sends each one through innerLoad. innerLoad starts the adapter, builds the tracking
 * params and hands the unit to the strategy's onBidUpdated, on the main thread or on the single
 * executor. reload, driven by the loader manager, schedules retryLoad after a LOAD_ERROR when the
 * policy allows it and loads at once for any other opportunity. The retry policy and scheduler
 * hold per-unit state keyed by mediation id, and reload reads currentConfig, so load must have run
 * first.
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

public class AdMobLoader extends BaseLoader {

    /**
     * Per-mediation-id retry state; refresh replaces it, after calling release on the old one,
     * when the provider returns a policy that differs.
     */
    private RetryPolicy retryPolicy;
    /**
     * Pending retries keyed by mediation id; load skips any id reported as scheduled, so a unit
     * waiting on backoff is not loaded a second time.
     */
    private DelayedTaskScheduler<String> retryTracker;

    protected AdMobLoader(PlacementConfig adConfig, MediationUnitNode mediationGroup, BaseLoadStrategy loadCallback) {
        super(adConfig, mediationGroup, loadCallback);
        this.retryPolicy = RetryPolicyProvider.get(Mediation.ADMOBMEDIATION);
        this.retryTracker = new DelayedTaskScheduler<>("AdMobLoadRetry");
    }

    /**
     * Resets the strategy's load state once for the whole batch, then loads each unit with its
     * uuid reset but without resetting the load state again between units.
     */
    private void loadAll(final List<AdInfo> adUnitList) {
        this.loadCallback.resetLoadState();

        for (AdInfo adUnit : adUnitList) {
            innerLoad(adUnit, false, true);
        }
    }


    /**
     * resetLoadState clears the strategy's load state first; resetRevenue calls resetUuid on the
     * unit before the request id is fetched with getOrCreateUuid. Retries pass false for
     * resetRevenue and skip that reset.
     */
    private void innerLoad(final AdInfo adUnit, boolean resetLoadState, boolean resetRevenue) {
        if (resetLoadState) {
            this.loadCallback.resetLoadState();
        }

        if (resetRevenue) {
            AdSessionTracker.getInstance().resetUuid(adUnit);
        }

        AppLogger.logMessage("ADSDK_AdMobModeLoader", "innerLoad  mediationId " + adUnit.getMediationId() + "  :  "
                + adUnit.getMediation());
        final CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adUnit.getMediation());
        AdapterRepository.getInstance().startAdapter(adapter);

        final String requestId = AdSessionTracker.getInstance().getOrCreateUuid(adUnit.getMediationId());
        AdTrackingParams atp = AdTrackingParams.create(requestId,adUnit.getStrategyId(), adUnit.getDomainId(), adUnit.getPlanId(), adUnit.getPlanGroupId(), adUnit.getPlanGroupConditionId());

        // A blocked SDK reports LOAD_BLOCKED to the strategy with the same tracking params and
        // skips both recordRequestTime and the dispatch.
        if (AdSdk.getInstance().isLoadBlocked()) {
            this.loadCallback.onAdLoadFailed(adUnit.getMediationId(),atp, AdError2.LOAD_BLOCKED);
        } else {
            AdSessionTracker.getInstance().recordRequestTime(adUnit);
            try {
                final long startTime = System.currentTimeMillis();
                // Adapters that must load on the main thread are handed to it and others to the
                // single executor. Both paths end in onBidUpdated.
                if (adapter.isLoadOnMainThread()) {
                    AppExecutors.runOnMain(() -> loadOnMainThread(adapter, adUnit));
                } else {
                    AppExecutors.executeSingle(() -> loadOnBackgroundThread(adapter, adUnit));
                }
                // The duration spans only the dispatch block above.
                AppLogger.logMessage("ADSDK_AdMobModeLoader", "innerLoad  real load diff duration :  " + (System.currentTimeMillis() - startTime));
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
     * Resets the load state but leaves the unit's uuid alone, unlike a fresh load.
     */
    private void retryLoad(AdInfo adUnit) {
        innerLoad(adUnit, true, false);
    }

    /**
     * Drops any pending retry for the id and resets its state in the policy, so the next
     * LOAD_ERROR asks the policy from a reset state; null checks guard both fields.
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
        MediationStats.recordLoad(Mediation.ADMOBMEDIATION);
        final List<AdInfo> adUnitList = new ArrayList<>();

        // The root node becomes currentConfig, which reload checks ids against; a missing root or
        // an empty unit list ends the call with nothing loaded.
        this.currentConfig = this.mediationGroup.getRoot();
        if (this.currentConfig == null) {
            return;
        }
        final List<AdInfo> adUnits = this.currentConfig.getUnits();
        if (adUnits == null || adUnits.isEmpty()) {
            return;
        }


        // Each unit's enabled flag is true only when the group holds more than one unit: a single
        // unit gets false, while three units all get true.
        int size = adUnits.size();
        boolean flag = size > 1;
        for(AdInfo adUnit: adUnits) {
            adUnit.setEnabled(flag);
            // A unit is chosen only if its adapter's canLoad agrees and no retry is scheduled for
            // it; choosing it also resets its policy state through cancelRetry.
            if (isReady(adUnit) && !this.retryTracker.isScheduled(adUnit.getMediationId())) {
                cancelRetry(adUnit.getMediationId());
                adUnitList.add(adUnit);

            }
        }

        if (adUnitList.isEmpty()) {

            AppLogger.logDebug("ADSDK_AdMobModeLoader", "load :" + this.adConfig.getPlacementId() + " , is loading or fill just wait");
            return;
        }
        AppLogger.logDebug("ADSDK_AdMobModeLoader", "load :" + this.adConfig.getPlacementId() + " , adUnitList : " + adUnitList.size());
        loadAll(adUnitList);
    }

    @Override
    public void refresh() {
        RetryPolicy newPolicy = RetryPolicyProvider.get(Mediation.ADMOBMEDIATION);
        // A differing policy from the provider replaces the current one after release; an equal
        // one keeps the existing per-id state.
        if (this.retryPolicy.differsFrom(newPolicy)) {
            this.retryPolicy.release();
            this.retryPolicy = newPolicy;
        }
        load();
    }

    @Override
    public void onAdClosed(String mediationId) {
        super.onAdClosed(mediationId);
        // Clears the policy state of the closed unit, so a later failure is judged from a reset
        // state.
        this.retryPolicy.reset(mediationId);
    }

    @Override
    public void reload(String mediationId,  ReloadOpportunity opportunity) {
        // When the placement now excludes this mediation, the id's pending retry is cancelled and
        // nothing is loaded.
        if (isMediationDisabled()) {
            cancelRetry(mediationId);
            AppLogger.logMessage("ADSDK_AdMobModeLoader", "has switch config, admob mediation is not in new config, stop load");
            return;
        }

        final AdInfo adUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
        // Ids the repository knows but that are no longer among the current root's units are
        // ignored.
        if (!this.currentConfig.getUnits().contains(adUnit)) {
            AppLogger.logDebug("ADSDK_AdMobModeLoader", "reload stop, mediationId：" +  adUnit.getMediationId() + " is not new id");
            return;
        }

        // Example: a decision with shouldRetry set and delayMillis of 2000 schedules retryLoad
        // under the mediation id two seconds later; a decision without shouldRetry schedules
        // nothing.
        if (opportunity == ReloadOpportunity.LOAD_ERROR) {
            final RetryPolicy.RetryDecision retryDecision = this.retryPolicy.nextDecision(mediationId);
            if (retryDecision.shouldRetry) {
                AppLogger.logDebug("ADSDK_AdMobModeLoader", "Scheduling retry for " + mediationId + " with exponential backoff in " + retryDecision.delayMillis + "ms");
                this.retryTracker.schedule(mediationId, () -> retryLoad(adUnit), retryDecision.delayMillis);
            } else {
                AppLogger.logMessage("ADSDK_AdMobModeLoader", "Retry strategy decided to stop retrying for " + mediationId);
            }
        } else {
            // Any other opportunity drops a pending retry and loads right away with both the load
            // state and the uuid reset.
            cancelRetry(mediationId);
            innerLoad(adUnit, true, true);
        }
    }

    @Override
    public void resume() {
        load();
    }

}
