/*
 * Runs Runnables on the main thread through one Handler bound to the main Looper, created when the
 * class loads; it can be called from any thread.
 */
package com.minovex.library.base;

import android.os.Handler;
import android.os.Looper;

public class MainThread {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void removeCallbacks(Runnable r) {
        // Removes every pending post of this same Runnable instance, delayed or not, that has not
        // started yet.
        mainHandler.removeCallbacks(r);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
