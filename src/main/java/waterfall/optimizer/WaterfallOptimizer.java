/*
 * Loads an ad for one placement by trying its ad units in order of eCPM, highest first, stopping
 * at the first fill. loadAd builds the waterfall from CPM and bidding units and queues one timed
 * task per unit in an AsyncTaskManager. Each task may answer with the placement's cached ad if
 * that ad is priced at least as high; otherwise it loads through an executor and adapter, whose
 * callbacks reach onLoadSuccess2 or onLoadError2. The first success cancels the remaining tasks
 * and is cached and delivered. When all tasks fail, time out or are cancelled, the cache is the
 * fallback. setPlacementConfig must precede loadAd.
 */
package waterfall.optimizer;

import ad.AdConfigStore;

import ads.adapter.AdapterManager;
import ads.bidding.AdNetworkUtils;
import ads.executor.AdExecutor;
import ads.executor.AdExecutorFactory;
import ads.report.AdEventReporter;
import ads.report.AdLogger;
import ads.result.AdLoadResult;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.cache.AdCacheManager;
import com.minovex.adsdk.inhouse.core.config.model.AdPlacementAdUnit;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.LossReason;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.task.AsyncTaskManager;
import com.minovex.adsdk.inhouse.task.CompletionListener;
import com.minovex.adsdk.inhouse.task.CompletionStatus;
import com.minovex.adsdk.inhouse.task.ExecutionMode;
import com.minovex.adsdk.inhouse.task.ProgressListener;
import com.minovex.adsdk.inhouse.task.TaskCallback;
import com.minovex.adsdk.inhouse.task.TaskResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WaterfallOptimizer {

    /**
     * Units in load order, rebuilt by setupWaterfall on each loadAd; the progress listener holds a
     * reference to this same list for loss reporting.
     */
    private final List<AdUnit> waterfall = new ArrayList<>();


    private AdConfigStore placementConfig;
    private OnAdLoadListener loadListener;
    private AsyncTaskManager<AdUnit> taskManager;
    private String placementId;
    /**
     * Set by loadAd; while it is true, later loadAd calls return at once.
     */
    private volatile boolean loading = false;
    /**
     * Start time per ad unit id from SystemClock.elapsedRealtime, read by getRequestDuration for
     * fill and error reports; a later request for the same unit overwrites it.
     */
    private final Map<String, Long> requestStartTimes = new ConcurrentHashMap<>();


    /**
     * Shapes the cached unit's creative id, value and currency like an adapter's success extras,
     * so onLoadSuccess2 can read them back when innerAdLoad answers from the cache.
     */
    private Bundle buildRewardBundle(AdUnit cacheAdInfo) {
        Bundle extra = new Bundle();
        extra.putString("creative_id", cacheAdInfo.getCreativeId());
        extra.putDouble("ad_value", cacheAdInfo.getAdValue());
        extra.putString("currency", cacheAdInfo.getCurrency());
        return extra;
    }

    private void recordRequestStart(@NonNull String unitId) {
        requestStartTimes.put(unitId, SystemClock.elapsedRealtime());
    }

    // Bidding units that come after the winner in the waterfall are told they lost
    private void reportLosses(List<AdUnit> units, AdUnit winner) {
        // Example: units A (bidding), B (CPM), C (bidding), D (CPM) with winner B: A precedes the
        // winner and is skipped, C is sent a loss, and D is not bidding. Units are matched by ad
        // unit id, so if the winner's id is absent nobody is notified.
        boolean winFound = false;
        for (AdUnit other : units) {
            if (winFound && other.isBidding()) {
                AdNetworkUtils.sendLossToNetwork(other, winner, LossReason.LOWER_THAN_HIGHEST_PRICE);
            }
            if (other.getAdUnitId().equals(winner.getAdUnitId())) {
                winFound = true;
            }
        }
    }

    //内置适配器广告请求回调转发
    static void dispatchLoadError(@NonNull WaterfallOptimizer s, @NonNull String adUnitId, @NonNull String requestId, @NonNull AdError adError, @NonNull String taskName, @NonNull TaskCallback<AdUnit> callback, @NonNull AdUnit adUnit) {
        s.onLoadError2(adUnitId, requestId, adError, taskName, callback, adUnit);
    }

    //内置适配器广告请求回调转发
    static void dispatchLoadSuccess(@NonNull WaterfallOptimizer s, @NonNull String adUnitId, @NonNull String requestId, @NonNull Bundle bundle, @NonNull String taskName, @NonNull AdUnit adUnit, @NonNull TaskCallback<AdUnit> callback) {
        s.onLoadSuccess2(adUnitId, requestId, bundle, taskName, adUnit, callback);
    }


    //内置适配器广告请求回调
    @NonNull
    private IAdLoadListener createLoadListener(@NonNull String taskName, @NonNull AdUnit adUnit, @NonNull TaskCallback<AdUnit> callback) {
        return new IAdLoadListener() {
            @Override
            public void onLoadSuccess(String adUnitId, String requestId, Bundle extras) {
                dispatchLoadSuccess(WaterfallOptimizer.this, adUnitId, requestId, extras, taskName, adUnit, callback);
            }

            @Override
            public void onLoadError(String adUnitId, String requestId, AdError adError) {
                dispatchLoadError(WaterfallOptimizer.this, adUnitId, requestId, adError, taskName, callback, adUnit);
            }

            @Override
            public void onNetworkRequest(String adUnitId, String requestId) {
                AdLogger.debugLog("WaterfallOptimizer", "onNetworkRequest: " + adUnitId + ", requestId: " + requestId);
            }
        };
    }

    /**
     * Only failure-like outcomes are handled here: the placement's cached ad, if any, is delivered
     * as a success, otherwise the listener gets error 20002. Other statuses send nothing from
     * here, because a successful task is delivered by onTaskSuccess.
     */
    private void onWaterfallComplete(CompletionStatus status, String placementId, RequestAd requestAd) {
        AdLogger.debugLog("WaterfallOptimizer", "loadAd complete -- " + status);
        if (status == CompletionStatus.ALL_FAILURE || status == CompletionStatus.OVERALL_TIMEOUT || status == CompletionStatus.CANCELLED) {
            AdUnit cachedAd = AdCacheManager.getInstance().getCachedAd(placementId);
            if (cachedAd != null) {
                AdLogger.debugLog("WaterfallOptimizer", "loadAd complete but has cache, callback success.");
                if (loadListener != null) {
                    loadListener.onAdLoaded(buildResult(placementId, requestAd, cachedAd));
                }
            } else {
                AdLogger.debugLog("WaterfallOptimizer", "loadAd complete, callback failed.");
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(20002, "all task failed.");
                }
            }
        }
    }

    /**
     * Reached only from onTaskProgress's success branch, so the cast holds. cacheAd returns the ad
     * the cache holds for the placement, which is the one delivered and the one losses are
     * measured against; null is reported as a failure.
     */
    private void onTaskSuccess(String placementId, RequestAd requestAd, List<AdUnit> waterfall, TaskResult<? extends AdUnit> result) {
        AdUnit adUnit = (AdUnit) ((TaskResult.Success) result).getValue();
        AdUnit cachedAd = AdCacheManager.getInstance().cacheAd(this.placementId, adUnit, placementConfig);
        if (cachedAd != null) {
            reportLosses(waterfall, cachedAd);
            if (loadListener != null) {
                loadListener.onAdLoaded(buildResult(placementId, requestAd, cachedAd));
            }
        } else {
            if (loadListener != null) {
                loadListener.onAdLoadFailed(20002, "task execute success, but cache not found.");
            }
        }
    }

    private static void applyBidPrice(Bundle extras, AdUnit cacheAdInfo) {
        // Bidding units take the price and currency the adapter returned (priceType 1);
        // Bundle.getDouble gives 0.0 if the key is absent. Other units derive the value from the
        // configured eCPM per thousand, so an eCPM of 2.5 becomes 0.0025 USD (priceType 2).
        if (cacheAdInfo.isBidding()) {
            double price = extras.getDouble("ad_value");
            String currency = extras.getString("currency");
            cacheAdInfo.setAdValue(price);
            cacheAdInfo.setCurrency(currency);
            cacheAdInfo.setPriceType(1);
        } else {
            cacheAdInfo.setAdValue(cacheAdInfo.getEcpm() / 1000.0);
            cacheAdInfo.setCurrency("USD");
            cacheAdInfo.setPriceType(2);
        }
    }

    @NonNull
    private static AdLoadResult buildResult(String placementId, RequestAd requestAd, AdUnit cacheAdInfo) {
        AdLoadResult result = new AdLoadResult();
        result.setData(placementId, requestAd.getPosition(), cacheAdInfo);
        result.setCreativeId(cacheAdInfo.getCreativeId());
        return result;
    }

    /**
     * Milliseconds since recordRequestStart for this unit: started at 10,000 and read at 10,350
     * gives 350. Without a recorded start the log shows -1 but the method returns the raw
     * elapsedRealtime value.
     */
    private long getRequestDuration(String adUnitId) {
        Long startTime = requestStartTimes.get(adUnitId);
        long now = SystemClock.elapsedRealtime();
        AdLogger.debugLog("WaterfallOptimizer", "getRequestDuration adUnitId: " + adUnitId + ", duration: " + (startTime != null ? (now - startTime) : -1));
        return startTime != null ? (now - startTime) : now;
    }


    /**
     * 请求 Ad 数据，主要负责缓存的广告计算价格，然后在决定是否继续请求
     */
    private void innerAdLoad(AdUnit adUnit, RequestAd requestAd, IAdLoadListener listener) {
        // Recorded before the cache check, so an intercepted request also has a start time.
        recordRequestStart(adUnit.getAdUnitId());

        AdUnit cacheAd = AdCacheManager.getInstance().getCachedAd(requestAd.getPlacementId());

        if (cacheAd != null) {
            double currentPrice = adUnit.getEcpm();
            AdLogger.debugLog("WaterfallOptimizer", "ad load for placementId: " + placementId + ", innerAdLoad readyToLoadPrice: " + currentPrice + ", cachedAdPrice: " + cacheAd.getEcpm());

            boolean sameAd = adUnit.getAdUnitId().equals(cacheAd.getAdUnitId());
            // A unit is not requested when it is the cached unit itself or its eCPM does not beat
            // the cached ad's: with a cached eCPM of 5.0, a unit at 4.0 or 5.0 is intercepted and
            // a unit at 6.0 is loaded.
            if (sameAd || currentPrice <= cacheAd.getEcpm()) {
                AdLogger.debugLog("WaterfallOptimizer", "ad load for placementId: " + placementId + ", innerAdLoad failed: " + adUnit.getAdUnitId() + ", requestId: " + requestAd.getAdRequestId() + ",price is lower than cache. intercept.");
                if (listener != null) {
                    if (sameAd) {
                        // For the same unit, the cached copy takes the currently configured eCPM.
                        cacheAd.setEcpm(currentPrice);
                    }
                    // The reply goes through the normal success path with the cached ad's values;
                    // report=no makes onLoadSuccess2 skip placement tagging and the fill report.
                    // The listener is bound to the waterfall unit, so the task still completes
                    // with that unit.
                    Bundle rewardExtraBundle = buildRewardBundle(cacheAd);
                    rewardExtraBundle.putString("report", "no");
                    listener.onLoadSuccess(cacheAd.getAdUnitId(), requestAd.getAdRequestId(), rewardExtraBundle);
                }
                return;
            }
        }

        // From here on a real network request is made: it is reported, and a copy of the request
        // carries this unit and the placement ad type to the executor.
        AdEventReporter.reportAdRequest(placementConfig, requestAd.getAdRequestId(), adUnit);

        RequestAd current = new RequestAd(requestAd);
        current.setAdUnit(adUnit);
        current.putExtra("placementAdType", placementConfig.getPlacementAdType());

        // A missing executor or adapter fails the task at once with a NotSupport error instead of
        // leaving it to time out.
        AdExecutor executor = AdExecutorFactory.getExecutor(adUnit);
        if (executor != null) {
            Adapter mediation = AdapterManager.getInstance().loadAdapter(placementConfig, adUnit);
            if (mediation != null) {
                executor.load(mediation, current, listener);
            } else if (listener != null) {
                listener.onLoadError(adUnit.getAdUnitId(), requestAd.getAdRequestId(), new AdError(AdError.NotSupport.getCode(), "no adapter found"));
            }
        } else {
            AdLogger.debugLog("WaterfallOptimizer", "ad load for placementId : " + placementId + ", innerAdLoad failed : adExecutor not found.");
            if (listener != null) {
                listener.onLoadError(adUnit.getAdUnitId(), requestAd.getAdRequestId(), new AdError(AdError.NotSupport.getCode(), "no executor support"));
            }
        }
    }

    private void loadUnit(AdUnit adUnit, RequestAd requestAd, String taskName, TaskCallback<AdUnit> callback) {
        IAdLoadListener innerAdInnerListener = createLoadListener(taskName, adUnit, callback);
        innerAdLoad(adUnit, requestAd, innerAdInnerListener);
    }

    private void onCoreTaskComplete(CompletionStatus status, String placementId, RequestAd requestAd) {
        onWaterfallComplete(status, placementId, requestAd);
    }

    private void scheduleComplete(String placementId, RequestAd requestAd, CompletionStatus status, List waterfall) {
        // Completion handling is moved to the core thread through TaskDispatcher.
        TaskDispatcher.get().runTaskOnCoreThread(() -> onCoreTaskComplete(status, placementId, requestAd));
    }

    private void scheduleTaskSuccess(String placementId, RequestAd requestAd, List<AdUnit> waterfall, TaskResult<? extends AdUnit> result) {
        onTaskSuccess(placementId, requestAd, waterfall, result);
    }

    private void onTaskProgress(RequestAd requestAd, String placementId, List<AdUnit> waterfall, TaskResult<? extends AdUnit> result, int i) {
        AdLogger.debugLog("WaterfallOptimizer", "loadAd task progress result : " + ((result instanceof TaskResult.Success) ? "success" : "failed"));
        if (result instanceof TaskResult.Failure) {
            AdLogger.debugLog("WaterfallOptimizer", "loadAd task progress error -- " + ((TaskResult.Failure) result).getError());
        }

        // Timeouts are reported here because late adapter callbacks for a timed-out task are
        // dropped; the unit is found by stripping the task-name prefix that loadAd adds.
        if (result instanceof TaskResult.Failure.Timeout) {
            AdUnit adUnit = placementConfig.findAdUnit(result.getTaskName().replace("ad-load-task-", ""));
            AdEventReporter.reportFillError(placementConfig, requestAd.getAdRequestId(), adUnit, getRequestDuration(adUnit.getAdUnitId()), AdError.AdLoadFail.getCode(), "timeout", "void", "void");
        } else if (result instanceof TaskResult.Success) {
            // The first success cancels the remaining tasks so lower units are not requested, then
            // caching and delivery run on the core thread. Other failures are only logged here,
            // since onLoadError2 already reported them.
            taskManager.cancel();
            TaskDispatcher.get().runTaskOnCoreThread(() -> scheduleTaskSuccess(placementId, requestAd, waterfall, result));
        }
    }

    @NonNull
    private CompletionListener<AdUnit> completionCallback(String placementId, RequestAd requestAd) {
        return (status, waterfall) -> {
            scheduleComplete(placementId, requestAd, status, waterfall);
        };
    }

    @NonNull
    private ProgressListener<AdUnit> progressCallback(String placementId, RequestAd requestAd, List<AdUnit> waterfall) {
        return (result, i) -> {
            onTaskProgress(requestAd, placementId, waterfall, result, i);
        };
    }

    private void onLoadError2(@NonNull String adUnitId, @NonNull String requestId, @NonNull AdError adError, @NonNull String taskName, @NonNull TaskCallback<AdUnit> callback, @NonNull AdUnit adUnit) {
        // Errors for tasks that already timed out are dropped, because onTaskProgress reported the
        // timeout. Otherwise the fill error goes out with the network's own code and message, and
        // the task completes with an exception.
        if (taskManager.isTimedOut(taskName)) {
            AdLogger.debugLog("WaterfallOptimizer", "ad load result for placementId : " + placementId + ", onLoadError drop, task is timeout.");
        } else {
            AdLogger.debugLog("WaterfallOptimizer", "onLoadError: " + adUnitId + ", requestId: " + requestId + ", error code: " + adError.getCode() + ", message: " + adError.getErrorMessage());

            AdEventReporter.reportFillError(placementConfig, requestId, adUnit, getRequestDuration(adUnitId),
                    adError.getCode(), adError.getMsg(), adError.getExtraBundleValue("network_error_code"), adError.getExtraBundleValue("network_error_message"));

            // Only for the Timeout error is the unit's adapter released through its executor.
            if (adError == AdError.Timeout) {
                AdExecutor exe = AdExecutorFactory.getExecutor(adUnit);
                if (exe != null) {
                    exe.release(AdapterManager.getInstance().getAdapter(adUnit.getNetwork()), adUnit, false);
                }
            }

            callback.onComplete(adUnit, new Exception(adError.getErrorMessage()));
        }
    }

    private void onLoadSuccess2(@NonNull String adUnitId, @NonNull String requestId, @NonNull Bundle extras, @NonNull String taskName, @NonNull AdUnit adUnit, @NonNull TaskCallback<AdUnit> callback) {
        // The cache id is stored before the timeout check, so even a dropped result leaves it on
        // the unit.
        String cacheId = extras.getString("cacheId");
        if (!TextUtils.isEmpty(cacheId)) {
            adUnit.setCacheId(cacheId);
        }

        // A success that arrives after its task timed out is not delivered; the adapter's
        // resources for this unit are released instead.
        if (taskManager.isTimedOut(taskName)) {
            AdLogger.debugLog("WaterfallOptimizer", "ad load result for placementId : " + placementId + ", onLoadSuccess drop, task is timeout.");
            AdLogger.debugLog("WaterfallOptimizer", "ad load result for adUnit : " + adUnit + ",adUnitId: " + (adUnit == null ? "" : adUnit.getAdUnitId()));
            AdExecutor exe = AdExecutorFactory.getExecutor(adUnit);
            if (exe != null) {
                exe.release(AdapterManager.getInstance().getAdapter(adUnit.getNetwork()), adUnit, false);
            }
            return;
        } else {
            AdLogger.debugLog("WaterfallOptimizer", "onLoadSuccess: " + adUnitId + ", requestId: " + requestId);
        }

        String creativeId = extras.getString("creative_id");
        if (!TextUtils.isEmpty(creativeId)) {
            adUnit.setCreativeId(creativeId);
        }

        applyBidPrice(extras, adUnit);

        // Only real network fills are tagged with placement data and reported; innerAdLoad's
        // cached reply sets report, and any non-empty value skips this block.
        if (TextUtils.isEmpty(extras.getString("report"))) {
            AdPlacementAdUnit placementAdUnit = placementConfig.getPlacementAdUnit();
            if (null != placementAdUnit) {
                adUnit.setPlacementId(placementAdUnit.getPlacementId());
                adUnit.setPlacementName(placementAdUnit.getPlacementName());

                adUnit.setAdFormat(placementAdUnit.getAdFormat());
                adUnit.setGroupId(placementAdUnit.getGroupId());
                adUnit.setGroupName(placementAdUnit.getGroupName());
            }

            AdEventReporter.reportAdFill(placementConfig, requestId, adUnit, getRequestDuration(adUnitId));
        }
        callback.onComplete(adUnit, null);
    }

    /**
     * Clears and refills the list, CPM units first and then bidding units, and sorts by eCPM
     * descending. Example: CPM A 3.0 and B 1.0 with bidding C 2.0 gives A, C, B. List.sort is
     * stable, so at equal eCPM a CPM unit stays ahead of a bidding one. Needs placementConfig to
     * be set.
     */
    public void setupWaterfall(@Nullable List<AdUnit> biddingFillList) {
        waterfall.clear();
        List<AdUnit> cpmFillList = placementConfig.getCpmAdUnits();
        if (cpmFillList != null) {
            waterfall.addAll(cpmFillList);
        }
        if (biddingFillList != null) {
            waterfall.addAll(biddingFillList);
        }
        if (waterfall.isEmpty()) {
            return;
        }
        waterfall.sort((o1, o2) -> Double.compare(o2.getEcpm(), o1.getEcpm()));
    }

    public void setLoadListener(OnAdLoadListener listener) {
        loadListener = listener;
    }

    public void setPlacementConfig(AdConfigStore placementConfig) {
        this.placementConfig = placementConfig;
    }


    /**
     * Stops pending tasks and drops the listener; results that arrive later reach no one, because
     * each delivery checks the listener for null.
     */
    public void cancel() {
        if (taskManager != null) {
            taskManager.cancel();
        }
        loadListener = null;
    }

    public void loadAd(String placementId, @Nullable List<AdUnit> biddingFillList, RequestAd requestAd) {
        if (loading) {
            AdLogger.debugLog("WaterfallOptimizer", "loadAd for placementId : " + placementId + ", already loaded");
            return;
        }
        loading = true;
        this.placementId = placementId;

        AdLogger.debugLog("WaterfallOptimizer", "loadAd for placementId : " + placementId + ", bidding network size : " + (biddingFillList != null ? biddingFillList.size() : 0));

        setupWaterfall(biddingFillList);

        // With nothing to request, the placement's cached ad is returned if present; otherwise
        // failure code 0 is sent.
        if (waterfall.isEmpty()) {
            AdLogger.debugLog("WaterfallOptimizer", "loadAd for placementId : " + placementId + ", waterfall is null");
            AdUnit cacheAd = AdCacheManager.getInstance().getCachedAd(placementId);
            if (cacheAd != null) {
                if (loadListener != null) {
                    loadListener.onAdLoaded(buildResult(placementId, requestAd, cacheAd));
                }
            } else {
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(0, "waterfall is null");
                }
            }
            return;
        }

        // A previous run's tasks are cancelled before the new manager replaces it.
        if (taskManager != null) {
            taskManager.cancel();
        }

        // Tasks are added in waterfall order to a manager configured for serial execution; the
        // progress and completion listeners capture this call's placement and request.
        AsyncTaskManager.Builder<AdUnit> builder = new AsyncTaskManager.Builder<AdUnit>()
                .setExecutionMode(ExecutionMode.SERIAL)
                .setProgressListener(progressCallback(placementId, requestAd, waterfall))
                .setCompletionListener(completionCallback(placementId, requestAd));

        for (int i = 0; i < waterfall.size(); i++) {
            AdUnit adUnit = waterfall.get(i);
            // Null entries are skipped but still use up an index, so waterfallIndex matches the
            // position in the sorted list.
            if (adUnit == null) continue;
            adUnit.setWaterfallIndex(i);
            // This prefix must match the one onTaskProgress strips to find the unit after a
            // timeout.
            String taskName = "ad-load-task-" + adUnit.getAdUnitId();
            // Each task's timeout comes from the placement config for the unit's ad type.
            int timeout = placementConfig.getTimeout(adUnit.getAdType());
            AdLogger.debugLog("WaterfallOptimizer", "loadAd prepare taskName : " + taskName + " -- timeout : " + timeout + " -- adType : " + adUnit.getAdType());

            builder.addTask(taskName, timeout, callback -> loadUnit(adUnit, requestAd, taskName, callback));
        }

        taskManager = builder.build();
        taskManager.start();
    }

}
