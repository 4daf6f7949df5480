/*
 * Loads every ready unit of a mediation group's root configuration through its adapter, and
 * retries failed units after delays chosen by a retry policy. load collects the ready units that
 * have no pending retry, clears their retry state with markLoading, then passes them to innerLoad.
 * innerLoad resets the tracking uuid, starts the adapter and hands the unit to the load strategy,
 * either on the main thread or on a single-thread executor. reload handles one unit's outcome:
 * after a load error it schedules retryLoad through retryTracker, otherwise it loads again at
 * once. retryTracker and retryPolicy are both keyed by mediation id.
 */
package app.loader;

import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;
import ads.internal.MediationUnitNode;
import ads.internal.PlacementConfig;
import ads.core.AdTrackingParams;
import app.ad.strategy.BaseLoadStrategy;
import app.core.AdError2;
import app.core.AppExecutors;
import app.core.AppLogger;

import adapter2.AdapterRepository;

import androidx.annotation.NonNull;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;

import retry.DelayedTaskScheduler;
import retry.RetryPolicy;
import retry.RetryPolicyProvider;

import java.util.ArrayList;
import java.util.List;

public class MspAdGroupLoader extends BaseLoader {

    private static final String LOG_TAG = "ADSDK_MspAdGroupLoader";

    /**
     * Pending retry tasks keyed by mediation id; load skips any unit that still has one scheduled,
     * so a waiting retry is not duplicated by a fresh load.
     */
    private final DelayedTaskScheduler<String> retryTracker;
    /**
     * Not final because refresh swaps it for a new policy when the provider's current one differs.
     */
    private RetryPolicy retryPolicy;

    protected MspAdGroupLoader(PlacementConfig adConfig, MediationUnitNode adGroup, BaseLoadStrategy loadCallback) {
        super(adConfig, adGroup, loadCallback);
        retryPolicy = RetryPolicyProvider.get(Mediation.MSP);
        this.retryTracker = new DelayedTaskScheduler<>("MspLoadRetry");
    }

    /**
     * Resets the strategy's load state once for the whole batch, then loads each unit with a new
     * tracking uuid, which is why innerLoad is called with needResetLoadState false.
     */
    private void loadUnits(List<AdInfo> units) {
        loadCallback.resetLoadState();
        for (AdInfo adInfo : units) {
            innerLoad(adInfo, false, true);
        }
    }

    /**
     * needResetLoadState resets the strategy's state first, as the single-unit loads from reload
     * and retryLoad need; needReset drops the stored tracking uuid so getOrCreateUuid issues a new
     * one.
     */
    private void innerLoad(AdInfo adInfo, boolean needResetLoadState, boolean needReset) {
        if (needResetLoadState) {
            loadCallback.resetLoadState();
        }
        if (needReset) {
            AdSessionTracker.getInstance().resetUuid(adInfo);
        }
        AppLogger.logMessage(LOG_TAG, "innerLoad " + " mediationUnit " + adInfo.getMediationId() + "  :  " + adInfo.getMediation().name);
        CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
        AdapterRepository.getInstance().startAdapter(adapter);

        // Built before the disabled check so that a refused load still reports its failure with
        // the unit's uuid and plan ids.
        String launchUuid = AdSessionTracker.getInstance().getOrCreateUuid(adInfo.getMediationId());
        AdTrackingParams extra = AdTrackingParams.create(launchUuid, adInfo.getStrategyId(), adInfo.getDomainId(), adInfo.getPlanId(), adInfo.getPlanGroupId(), adInfo.getPlanGroupConditionId());

        if (AdSdk.getInstance().isAdLoadDisabled()) {
            loadCallback.onAdLoadFailed(adInfo.getMediationId(), extra, AdError2.AD_LOAD_DISABLED);
            return;
        }

        // The request time is recorded only when the load actually proceeds past the disabled
        // check.
        AdSessionTracker.getInstance().recordRequestTime(adInfo);
        try {
            // The logged duration covers the call that hands the unit to the chosen thread.
            long now = System.currentTimeMillis();
            if (adapter.isLoadOnMainThread()) {
                AppExecutors.runOnMain(() -> loadAsyncAdapter(adapter, adInfo));
            } else {
                AppExecutors.executeSingle(() -> loadSyncAdapter(adapter, adInfo));
            }
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage(LOG_TAG, "innerLoad " + " real load diff duration :  " + (System.currentTimeMillis() - now));
            }
        } catch (Throwable e) {
            // An exception raised while starting the dispatch becomes a load failure carrying its
            // message instead of propagating to the caller.
            loadCallback.onAdLoadFailed(adInfo.getMediationId(), extra, AdError2.LOAD_EXCEPTION.withMessage(e.getMessage()));
        }
    }

    /**
     * Both dispatch targets forward to the strategy's onBidUpdated; they differ only in the thread
     * innerLoad runs them on.
     */
    private void loadAsyncAdapter(@NonNull CosmosAdapter adapter, @NonNull AdInfo adInfo) {
        loadCallback.onBidUpdated(adapter, adInfo);
    }

    private void loadSyncAdapter(@NonNull CosmosAdapter adapter, @NonNull AdInfo adInfo) {
        loadCallback.onBidUpdated(adapter, adInfo);
    }

    /**
     * Passes needReset false, so getOrCreateUuid returns the uuid of the attempt that failed if it
     * is still stored, while the strategy's load state is still reset.
     */
    private void retryLoad(AdInfo adInfo) {
        innerLoad(adInfo, true, false);
    }

    // Clears any pending retry and the retry state before a fresh load
    private void markLoading(@NonNull String mediationId) {
        if (retryTracker != null) {
            retryTracker.cancel(mediationId);
        }
        if (retryPolicy != null) {
            retryPolicy.reset(mediationId);
        }
    }

    @Override
    protected boolean isMediationDisabled() {
        return super.isMediationDisabled();
    }

    @Override
    public void load() {
        List<AdInfo> mediationUnitList = new ArrayList<>();
        currentConfig = mediationGroup.getRoot();
        for (AdInfo mediationUnit : currentConfig.getUnits()) {
            // A unit is loaded only if isReady holds and no retry is pending for it; markLoading
            // then cancels any stale retry and resets its retry state before the fresh load.
            if (isReady(mediationUnit) && !retryTracker.isScheduled(mediationUnit.getMediationId())) {
                markLoading(mediationUnit.getMediationId());
                mediationUnitList.add(mediationUnit);
            }
        }

        // An empty list means every unit is either not ready or waiting on a retry, so nothing is
        // started.
        if (mediationUnitList.isEmpty()) {
            AppLogger.logDebug(LOG_TAG, "load :" + adConfig.getPlacementId() + " , is loading or fill just wait");
            return;
        }
        if (AppLogger.isLoggable()) {
            AppLogger.logDebug(LOG_TAG, "load :" + adConfig.getPlacementId() + " , mediationUnitList : " + mediationUnitList.size());
        }

        loadUnits(mediationUnitList);
    }

    @Override
    public void refresh() {
        // The policy is replaced only when it differs, and the old one is released first; per-unit
        // retry state held by the old policy does not carry over to the new one.
        RetryPolicy newRetryPolicy = RetryPolicyProvider.get(Mediation.MSP);
        if (retryPolicy.differsFrom(newRetryPolicy)) {
            retryPolicy.release();
            retryPolicy = newRetryPolicy;
        }
        load();
    }

    @Override
    public void onAdClosed(String mediationId) {
        super.onAdClosed(mediationId);
        // Closing an ad resets that unit's retry state, so its later failures are counted afresh
        // by the policy.
        retryPolicy.reset(mediationId);
    }

    @Override
    public void reload(String mediationId, ReloadOpportunity opportunity) {
        // When the group is no longer in the active config, any pending retry for the unit is
        // cancelled and nothing is loaded.
        if (isMediationDisabled()) {
            AppLogger.logMessage(LOG_TAG, "has switch config, msp group is not in new config, stop load");
            retryTracker.cancel(mediationId);
            return;
        }

        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(mediationId);

        // Units not in the current root config are ignored; the check relies on AdInfo equality
        // and on load having set currentConfig.
        if (!currentConfig.getUnits().contains(adInfo)) {
            AppLogger.logDebug(LOG_TAG, "reload stop, mediationId：" + adInfo.getMediationId() + " is not new id");
            return;
        }

        if (opportunity == ReloadOpportunity.LOAD_ERROR) {
            // After a load error the policy decides whether to retry and after how many
            // milliseconds; the task is keyed by mediation id so load and later reloads can see or
            // cancel it.
            RetryPolicy.RetryDecision decision = retryPolicy.nextRetry(mediationId);
            if (decision.shouldRetry) {
                AppLogger.logDebug(LOG_TAG, "scheduling retry for " + mediationId + " in " + decision.delayMs + "ms");
                Runnable retryTask = () -> retryLoad(adInfo);
                retryTracker.schedule(mediationId, retryTask, decision.delayMs);
            } else {
                AppLogger.logMessage(LOG_TAG,"retry limit reached for " + mediationId + ". Stopping retry.");
            }
        } else {
            // Any other opportunity cancels a pending retry and reloads the unit immediately with
            // a new uuid.
            retryTracker.cancel(mediationId);
            innerLoad(adInfo, true, true);
        }
    }

    @Override
    public void resume() {
        // Resuming is a plain load, so units still waiting on a retry stay skipped until that
        // retry runs.
        load();
    }
}
