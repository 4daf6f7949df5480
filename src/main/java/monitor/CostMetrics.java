package monitor;

import android.os.SystemClock;

/**
 * Times the ad SDK start: from initialize to the config being loaded (config cost) and to the
 * init completing (init cost). Costs are in seconds; 0 until the step has happened.
 */
public final class CostMetrics {

    private static volatile long initStartMs;
    private static volatile long configLoadedMs;
    private static volatile long initEndMs;

    private CostMetrics() {
    }

    public static void markInitStart() {
        initStartMs = SystemClock.elapsedRealtime();
        configLoadedMs = 0;
        initEndMs = 0;
    }

    public static void markConfigLoaded() {
        configLoadedMs = SystemClock.elapsedRealtime();
    }

    public static void markInitEnd() {
        initEndMs = SystemClock.elapsedRealtime();
    }

    public static double getConfigCost() {
        return cost(configLoadedMs);
    }

    public static double getInitCost() {
        return cost(initEndMs);
    }

    private static double cost(long endMs) {
        if (initStartMs == 0 || endMs == 0 || endMs < initStartMs) return 0;
        return (endMs - initStartMs) / 1000.0;
    }
}
