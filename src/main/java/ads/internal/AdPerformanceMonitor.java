/*
 * Reports performance figures for sampled ad units through AdEventReporter: memory, CPU share and
 * device status, taken just after a show or close and again 5 seconds later. Units that are
 * unknown to AdConfigRepository, or whose placement is not sampled, are logged and skipped. All
 * four reports run on the performance executor. CPU usage is a delta between successive samples,
 * held in lastCpuTime and lastRealtime. trackAdShow captures a baseline on the caller's thread,
 * which reportBeforeShow installs, so before_show covers the interval from the call to the report
 * and show_5s covers roughly the next 5 seconds.
 */
package ads.internal;

import android.os.Bundle;
import android.os.Debug;
import android.os.SystemClock;

import ads.core.AdTrackingParams;

import app.core.AppExecutors;
import app.core.AppLogger;

import util.DoubleUtils;

import validation.ActivityHolder;

public class AdPerformanceMonitor {
    private volatile static AdPerformanceMonitor instance;
    /**
     * -1 means no sample yet; the first sampleCpuUsage call only stores a baseline and returns 0.
     */
    private long lastCpuTime = -1;
    private long lastRealtime = -1;

    private AdPerformanceMonitor() {

    }

    private void report(String adUnit, AdTrackingParams params, String eventName, Bundle bundle) {
        AdEventReporter.reportAdPerformance(adUnit, params, eventName, DoubleUtils.orDefault(memoryUsageMb(), -1d),
                DoubleUtils.orDefault(sampleCpuUsage(), -1d), DeviceStatusCollector.collect(ActivityHolder.getInstance().getActivity()), bundle);
    }

    /**
     * Divides process CPU time by wall time over the last interval and spreads the result over all
     * cores. For example, 400 ms of CPU over 1000 ms on 4 cores gives 40 / 4 = 10. The result is
     * clamped to 0..100; a non-positive wall interval gives 0, and any error gives -1.
     */
    private double sampleCpuUsage() {
        try {
            long t = android.os.Process.getElapsedCpuTime();
            long elapsed = SystemClock.elapsedRealtime();
            if (lastCpuTime < 0) {
                lastCpuTime = t;
                lastRealtime = elapsed;
                return 0;
            }
            long deltaCpu = t - lastCpuTime;
            long deltaWall = elapsed - lastRealtime;
            lastCpuTime = t;
            lastRealtime = elapsed;
            if (deltaWall <= 0) return 0;
            int n = Math.max(1, Runtime.getRuntime().availableProcessors());
            double v = (deltaCpu * 100.0 / deltaWall) / n;
            return Math.min(100, Math.max(0, v));
        } catch (Throwable ignore) {
            return -1;
        }
    }

    private double memoryUsageMb() {
        try {
            Debug.MemoryInfo mi = new Debug.MemoryInfo();
            Debug.getMemoryInfo(mi);
            // Total PSS is in kilobytes, so 204800 becomes 200 MB.
            return mi.getTotalPss() / 1024d;
        } catch (Throwable t) {
            return -1;
        }
    }

    //check sample
    private boolean isNotSampled(String adUnitId) {
        // True when the unit has no config or its placement is not sampled, which makes both track
        // methods return early.
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(adUnitId);
        return adInfo == null || !AdConfigRepository.getInstance().getPlacementConfig(adInfo.getPlacement()).isSampled();
    }

    /**
     * Double-checked locking on the volatile field creates one instance even under concurrent
     * first calls.
     */
    public static AdPerformanceMonitor getInstance() {
        if (instance == null) {
            synchronized (AdPerformanceMonitor.class) {
                if (instance == null) {
                    instance = new AdPerformanceMonitor();
                }
            }
        }
        return instance;
    }

    public void trackAdClose(String adUnitId, AdTrackingParams params, Bundle bundle) {
        if (isNotSampled(adUnitId)) {
            AppLogger.w("PerformanceMonitor", "stats adsdk_ad_performance error ad unit not sample choose :" + adUnitId);
            return;
        }
        AppExecutors.postPerformance(() -> reportClose(adUnitId, params, bundle));
        // Posts the close report to run now and a second one after 5000 ms, each sampling the
        // figures when it runs.
        AppExecutors.postPerformanceDelayed(() -> reportClose5s(adUnitId, params, bundle), 5000);
    }

    public void trackAdShow(String adUnitId, AdTrackingParams params, Bundle bundle) {
        if (isNotSampled(adUnitId)) {
            AppLogger.w("PerformanceMonitor", "stats adsdk_ad_performance error ad unit not sample choose :" + adUnitId);
            return;
        }
        // Captured at the call, before the task waits in the executor, so the first interval
        // starts at the show itself.
        long rtCpu = android.os.Process.getElapsedCpuTime();
        long rtRealtime = SystemClock.elapsedRealtime();
        AppExecutors.postPerformance(() -> reportBeforeShow(rtCpu, rtRealtime, adUnitId, params, bundle));
        AppExecutors.postPerformanceDelayed(() -> reportShow5s(adUnitId, params, bundle), 5000);
    }

    private void reportClose(String adUnitId, AdTrackingParams params, Bundle bundle) {
        this.report(adUnitId, params, "close", bundle);
    }

    private void reportClose5s(String adUnitId, AdTrackingParams params, Bundle bundle) {
        this.report(adUnitId, params, "close_5s", bundle);
    }

    private void reportBeforeShow(long rtCpu, long rtRealtime, String adUnitId, AdTrackingParams params, Bundle bundle) {
        // Replaces whatever a close report left, so before_show measures from the trackAdShow call
        // rather than from an older sample.
        lastCpuTime = rtCpu;
        lastRealtime = rtRealtime;
        this.report(adUnitId, params, "before_show", bundle);
    }

    private void reportShow5s(String adUnitId, AdTrackingParams params, Bundle bundle) {
        this.report(adUnitId, params, "show_5s", bundle);
    }
}
