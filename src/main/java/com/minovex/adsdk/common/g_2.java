package com.minovex.adsdk.common;

/**
 * Background runner of the ad SDK, under the name its callers use.
 */
public class g_2 {
    /** Runs the task on a background thread. */
    public static void a(Runnable task) {
        TaskRunner.run(task);
    }
}
