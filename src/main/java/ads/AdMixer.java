/*
 * Keeps one ad instance per placement and drives loading, showing and lifecycle calls on it, using
 * the placement's type from AdConfigRepository. Startup goes applyConfig, then onAppForeground
 * (through KeyedRunnableQueue), then onInitSuccess. That sequence starts adapters, sets the
 * initialized flag, runs loads queued before init, and notifies the listener. When the initial
 * config did not come from the remote source, it then fetches remote config. A failed remote fetch
 * is retried with backoff under a single task id. A changed config refreshes the adapters and
 * reloads every placement that has started loading. All state lives in the single instance created
 * by InstanceHolder.
 */
package ads;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;
import com.minovex.adsdk.core.config.remote.RemoteConfigError;

import adapter2.AdapterRepository;

import app.core.AdError2;
import app.core.AppExecutors;
import app.core.AppLogger;

import ads.core.AdListener2;
import ads.core.KeyedRunnableQueue;
import ads.core.LoadListener;

import ads.internal.AdConfigRepository;
import ads.internal.AdEventReporter;
import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;
import ads.internal.PlacementConfig;

import adunit.AdInstance;
import adunit.BannerAd2;
import adunit.InterstitialAd2;
import adunit.NativeAd2;
import adunit.RewardedAd2;
import adunit.SplashAd;

import retry.DelayedTaskScheduler;
import retry.ExponentialBackoff;
import retry.RetryPolicy;

import monitor.AdSkipChecker;
import monitor.CostMetrics;

import validation.ConfigManager;

import app.env.EnvironmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdMixer {

    private static final String TAG = "ADSDK_Mixer";
    private static final String CONFIG_FETCH_TASK_ID = "CONFIG_FETCH_TASK_ID";


    /**
     * Stays false until drainPendingTasks runs. While false, load queues its work, and
     * updateAdConfig and fetchRemoteConfig do nothing.
     */
    private volatile boolean initialized;
    /**
     * Created lazily on the first early load call and emptied in FIFO order by drainPendingTasks.
     */
    private List<Runnable> pendingTasks;
    private final long minIntervalMs = 1000;
    /**
     * Holds the elapsedRealtime of the last accepted show for each placement, used for the
     * minIntervalMs throttle.
     */
    private final Map<String, Long> lastShowTimes = new HashMap<>();
    /**
     * Placements whose load has started. It stops loadPlacement from loading them twice, and it is
     * the set loadAll reloads.
     */
    private final Set<String> loadedPlacements = new HashSet<>();
    /**
     * Delay steps for remote config retries, all tracked under CONFIG_FETCH_TASK_ID.
     */
    private final RetryPolicy retryBackoff = new ExponentialBackoff(new long[]{60L, 120L, 180L});
    private final DelayedTaskScheduler<String> configFetchRetry = new DelayedTaskScheduler<>("ConfigFetchRetry");
    /**
     * Keyed by placement id only, so the first ad type used for a placement fixes its instance
     * type from then on.
     */
    private final Map<String, AdInstance> adInstances = new HashMap<>(2);

    public static AdMixer getInstance() {
        return InstanceHolder.getInstance();
    }

    private AdMixer() {
    }

    /**
     * An existing instance is returned whatever adType is passed. An unsupported type gives null
     * and is not cached, so a later call tries again.
     */
    private AdInstance getOrCreateAd(AdType adType, String placementId) {
        if (adInstances.containsKey(placementId)) {
            return adInstances.get(placementId);
        }

        AdInstance instance = null;
        switch (adType) {
            case REWARDED:
                instance = new RewardedAd2(placementId);
                break;
            case BANNER:
                instance = new BannerAd2(placementId);
                break;
            case NATIVE:
                instance = new NativeAd2(placementId);
                break;
            case INTERSTITIAL:
                InterstitialAd2 interstitialAd2 = new InterstitialAd2(placementId);
                instance = interstitialAd2;
                break;
            case SPLASH:
                instance = new SplashAd(placementId);
                break;
            default:
                instance = null;
        }

        if (instance != null) {
            adInstances.put(placementId, instance);
        }

        return instance;
    }

    /**
     * The order matters. drainPendingTasks sets initialized before updateAdConfig is called,
     * because updateAdConfig ignores calls made before initialization.
     */
    private void onInitSuccess(LoadListener listener) {
        AdapterRepository.getInstance().startEnabledAdapters();
        CostMetrics.markInitEnd();
        AdEventReporter.reportCoreInit();
        drainPendingTasks();
        if (listener != null) listener.onSuccess();
        // Any init source other than remote is followed at once by a full config fetch using RETRY
        // timing, so that fetch may be retried on failure.
        if (!AdConfigContract.InitSource.REMOTE.getValue().equals(AdConfigRepository.getInstance().getInitSource())) {
            updateAdConfig(AdConfigLoader.ConfigType.CONFIG_TYPE_ALL, AdConfigContract.RequestTiming.RETRY);
        }
    }


    // Runs the loads queued before initialization finished
    private void drainPendingTasks() {
        // Set before the queue is drained, so each queued load, and any load arriving meanwhile,
        // goes straight to loadPlacement. The loop checks isEmpty on every pass, so tasks added
        // during the drain also run.
        initialized = true;
        while (pendingTasks != null && !pendingTasks.isEmpty()) {
            Runnable first = pendingTasks.remove(0);
            first.run();
        }
    }


    private void onAppForeground(LoadListener listener) {
        // onInitSuccess runs through KeyedRunnableQueue under this key instead of being called
        // directly.
        KeyedRunnableQueue.getInstance().runWhenReady("task_key_app_enter_front", () -> onInitSuccess(listener));
    }


    private void loadDeferred(String placementId) {
        loadPlacement(placementId);
    }

    /**
     * A retry is allowed only for a RETRY-timed request whose error is neither fatal nor
     * permanent. For example, RETRY timing with a fatal error gives false, and any other timing
     * gives false whatever the error.
     */
    private boolean isRetryAllowed(AdConfigContract.RequestTiming timing, RemoteConfigError error) {
        boolean isRetryRequest = (timing == AdConfigContract.RequestTiming.RETRY);
        boolean isCriticalError = error.isFatal() || error.isPermanent();
        return isRetryRequest && !isCriticalError;
    }

    void setBannerSize(String placementId, BannerSize bannerSize) {
        AdConfigRepository.getInstance().putBannerSize(placementId, bannerSize);
    }

    void setPlatform(String placementId, Platform platform, int totalCount) {
        AdConfigRepository.getInstance().putPlatformCount(placementId, platform, totalCount);
    }

    /**
     * If the last accepted show was at 5000 ms, a call at 5800 ms (800 ≤ 1000) returns an empty
     * AdUnitInfo. A call at 6001 ms (1001) goes ahead. A gap of exactly 1000 ms is still dropped.
     */
    public AdUnitInfo show(String placementId, String requestId, String position) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(placementId);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "show error not find config for placementId  : " + placementId);
            return new AdUnitInfo();
        }
        // Ignore repeated show calls for the same placement within the minimum interval
        if (lastShowTimes.containsKey(placementId)) {
            long last = lastShowTimes.get(placementId);
            long elapsed = SystemClock.elapsedRealtime() - last;
            if (elapsed <= minIntervalMs) {
                AppLogger.logMessage(TAG, "placementId : " + placementId + " show interval setting is  " + minIntervalMs + " ms, and now interval :" + elapsed);
                return new AdUnitInfo();
            }
        }
        // The timestamp is stored before the instance is resolved, so an attempt with an
        // unsupported type still starts a new interval.
        lastShowTimes.put(placementId, SystemClock.elapsedRealtime());
        AdSessionTracker.getInstance().recordPosition(placementId, requestId, position);
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), placementId);
        AdInfo adInfo2 = adInstance != null ? adInstance.show() : null;
        return AdUnitInfo.fromConfig(adInfo2);
    }

    /**
     * Unlike show, this path has no minimum-interval throttle and accepts only native and banner
     * placements.
     */
    public AdUnitInfo showInContainer(String placementId, ViewGroup container, String requestId, String unique) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(placementId);

        if (cfg == null) {
            if (AppLogger.isLoggable())
                AppLogger.logMessage(TAG, "show error not find config for placementId  : " + placementId);
            return new AdUnitInfo();
        }
        AdType adType = cfg.getAdType();
        if (adType != AdType.NATIVE && adType != AdType.BANNER) {
            return new AdUnitInfo();
        }

        AdSessionTracker.getInstance().recordPosition(placementId, requestId, unique);
        AdInstance adInstance = getOrCreateAd(adType, placementId);
        // The view is placed into the container given by the caller.
        AdInfo adInfo2 = adInstance != null ? adInstance.showIn(container) : null;
        return AdUnitInfo.fromConfig(adInfo2);
    }

    /**
     * Creates the instance if needed just to set its listener to null, so a placement with config
     * always ends up with no listener.
     */
    void clearListener(String placementId) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(placementId);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "registerADListener error not find config for placementId  : " + placementId);
            return;
        }
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), placementId);
        if (adInstance != null) adInstance.setAdListener(null);
    }


    /**
     * A pending retry is cancelled and the backoff reset before the skip check. A skipped update
     * therefore still stops any scheduled retry, and a new fetch starts from the first delay step.
     */
    public void updateAdConfig(AdConfigLoader.ConfigType type, AdConfigContract.RequestTiming timing) {
        if (!initialized) {
            AppLogger.logError(TAG, "updateAdConfig called before init completed, ignored");
            return;
        }
        configFetchRetry.cancel(CONFIG_FETCH_TASK_ID);
        retryBackoff.reset(CONFIG_FETCH_TASK_ID);
        if (AdSkipChecker.shouldSkip()) {
            return;
        }
        fetchRemoteConfig(type, timing);
    }


    void destroyView(String placementId) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(placementId);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "destroyView error not find config for placementId  : " + placementId);
            return;
        }
        AdType adType = cfg.getAdType();
        if (adType != AdType.BANNER && adType != AdType.NATIVE) {
            AppLogger.logMessage(TAG, "destroyView only support banner and native, ignore: " + adType);
            return;
        }

        AdInstance adInstance = getOrCreateAd(adType, placementId);
        if (adInstance != null) adInstance.destroy();
    }

    /**
     * A missing config or an unsupported type gives createInvalid. Otherwise the instance's
     * isValid result is converted, and a null result also gives an invalid info.
     */
    AdUnitInfo checkValid(String name, String requestId) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(name);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "isValid error not find config for placementId  : " + name);
            return AdUnitInfo.createInvalid();
        }
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), name);
        if (adInstance == null) return AdUnitInfo.createInvalid();
        AdInfo adInfo2 = adInstance.isValid();
        return AdUnitInfo.fromConfig(adInfo2);
    }


    /**
     * Any Throwable from storing the config is reported with code 1 and sent to the listener on
     * the main thread. Startup then stops, because onAppForeground is never scheduled.
     */
    public void applyConfig(AdConfigResult result, LoadListener listener) {
        try {
            AdConfigRepository.getInstance().loadConfig(result);
            AppExecutors.runOnMain(() -> onAppForeground(listener));
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                AppExecutors.runOnMain(() -> {
                    String msg = e.getMessage();
                    AdEventReporter.reportCoreInitError(1,  msg);
                    listener.onError(AdError2.INIT_FAILED.withMessage(msg));
                });
            }
        }
    }


    /**
     * Position tracking happens before readiness is checked. The result is true only when the
     * instance returns a non-null AdInfo from isReady.
     */
    boolean isReady(String placementId, String requestId, String position) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(placementId);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "isReady error not find config for placementId  : " + placementId);
            return false;
        }
        AdSessionTracker.getInstance().recordPosition(placementId, requestId, position);
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), placementId);
        return adInstance != null && adInstance.isReady() != null;
    }

    boolean isValid(String name) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(name);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "isValid error not find config for placementId  : " + name);
            return false;
        }
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), name);
        return adInstance != null && adInstance.isValid() != null;
    }

    /**
     * Each call made before initialization adds its own queued task. Duplicates collapse later in
     * loadPlacement's loadedPlacements check.
     */
    public void load(String name) {
        if (initialized) {
            loadPlacement(name);
        } else {
            if (pendingTasks == null) pendingTasks = new ArrayList<>();
            pendingTasks.add(() -> loadDeferred(name));
        }
    }

    public void loadAll() {
        // Reloads only placements that have started loading. A placement with no config is
        // skipped, and the loop goes on to the next entry.
        for (String name : loadedPlacements) {
            PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(name);

            if (cfg == null) {
                AppLogger.logMessage(TAG, "load error not find config for placementId  : " + name);
                continue;
            }
            AdInstance adInstance = getOrCreateAd(cfg.getAdType(), name);
            if (adInstance != null) {
                // Calls load directly, skipping loadPlacement's already-started check, so every
                // started placement reloads.
                adInstance.load();
            }
        }
    }

    void pause(String placementId) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(placementId);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "pause error not find config for placementId  : " + placementId);
            return;
        }
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), placementId);
        if (adInstance != null) adInstance.pause();
    }

    /**
     * A placement is marked as started only after its instance exists and load has been called. A
     * missing config or an unsupported type leaves it unmarked, so a later call tries again.
     */
    public void loadPlacement(String name) {
        if (loadedPlacements.contains(name)) {
            AppLogger.logMessage(TAG, "placementId  : " + name + " has start load, just return");
            return;
        }
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(name);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "load error not find config for placementId  : " + name);
            return;
        }
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), name);
        if (adInstance != null) {
            adInstance.load();
            loadedPlacements.add(name);
        }
    }

    void setListener(String placementId, AdListener2 listener) {
        // A null listener is handled by clearListener, which sets the instance's listener to null
        // instead of leaving the old one in place.
        if (listener == null) {
            clearListener(placementId);
            return;
        }
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(placementId);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "registerADListener error not find config for placementId  : " + placementId);
            return;
        }
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), placementId);
        if (adInstance != null) adInstance.setAdListener(listener);
    }

    void resume(String placementId) {
        PlacementConfig cfg = AdConfigRepository.getInstance().getPlacementConfig(placementId);

        if (cfg == null) {
            AppLogger.logMessage(TAG, "resume error not find config for placementId  : " + placementId);
            return;
        }
        AdInstance adInstance = getOrCreateAd(cfg.getAdType(), placementId);
        if (adInstance != null) adInstance.resume();
    }

    private void fetchRemoteConfig(AdConfigLoader.ConfigType type, AdConfigContract.RequestTiming timing) {
        // Retries scheduled before the config-fetch switch was turned on also stop here.
        if (!initialized || EnvironmentManager.getInstance().isConfigFetchDisabled()) return;
        ConfigManager.getInstance().fetchRemoteConfig(type, new ConfigManager.ConfigCallback() {


            // A retry always uses RETRY timing. The retry check, however, reads the timing of the
            // call that failed, so a chain that did not start as RETRY is never retried.
            private void retryFetch(AdConfigLoader.ConfigType type) {
                fetchRemoteConfig(type, AdConfigContract.RequestTiming.RETRY);
            }

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                RemoteConfigError error = RemoteConfigError.from(throwable);
                AdEventReporter.reportConfigUpdateError(error.getCode(),error.getMessage());
                // Errors marked as ignored return before the backoff advances, so they use up no
                // retry step.
                if (error.isIgnored()) return;

                // Each failure moves the backoff on by one step. The decision says whether a step
                // remains and how long to wait.
                RetryPolicy.Decision decision = retryBackoff.next(CONFIG_FETCH_TASK_ID);
                boolean shouldRetry = decision.shouldRetry && isRetryAllowed(timing, error);

                if (shouldRetry) {
                    AppLogger.logError(TAG, "getRemoteConfig failed. Scheduling retry in " + (decision.delayMs / 1000) + " seconds.");

                    configFetchRetry.schedule(CONFIG_FETCH_TASK_ID, () -> retryFetch(type), decision.delayMs);
                } else {
                    AppLogger.logInfo(TAG, "getRemoteConfig failed and retry limit reached. Stopping retries." + error.getMessage());
                    // On giving up, the backoff is reset and any scheduled task cancelled, so the
                    // next updateAdConfig starts clean.
                    retryBackoff.reset(CONFIG_FETCH_TASK_ID);
                    configFetchRetry.cancel(CONFIG_FETCH_TASK_ID);
                }
            }

            @Override
            public void onSuccess(AdConfigResult result) {
                // A null result returns without resetting the backoff.
                if (result == null) return;
                retryBackoff.reset(CONFIG_FETCH_TASK_ID);

                AppExecutors.runOnMain(() -> {
                    // Evaluated before updateConfig is called, so it looks at the repository
                    // before this result is applied.
                    boolean needUpdateAdConfig = AdConfigRepository.getInstance().hasTimeoutConfigChanged(result);
                    boolean isUpdated = AdConfigRepository.getInstance().updateConfig(result);
                    // When the config is unchanged, the only work is refreshing the in-house
                    // adapter config, and only if the timeout settings changed.
                    if (!isUpdated) {
                        AppLogger.logMessage(TAG, "config not change, just return");
                        if (needUpdateAdConfig) {
                            AdapterRepository.getInstance().updateInHouseConfig();
                        }
                        return;
                    }
                    AdapterRepository.getInstance().updateAllConfigs();
                    AdapterRepository.getInstance().startEnabledAdapters();
                    AdEventReporter.reportCoreUpdate();
                    // After the adapters are refreshed and started, every placement that has begun
                    // loading is loaded again against the new config.
                    AdMixer.getInstance().loadAll();
                });
            }
        }, timing);
    }

    /**
     * The JVM initializes this holder class once, on its first use, so the single AdMixer is built
     * the first time getInstance is called.
     */
    private static class InstanceHolder {
        private static final AdMixer sInstance = new AdMixer();

        static AdMixer getInstance() {
            return sInstance;
        }
    }
}
