package com.minovex.library.base;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread through the shared main-looper handler of {@link MainThread}. */
public final class UiHandler {

    private UiHandler() {
    }

    public static Handler getHandler() {
        return MainThread.getMainHandler();
    }

    public static Handler getMainHandler() {
        return MainThread.getMainHandler();
    }

    public static void post(Runnable runnable) {
        MainThread.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThread.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MainThread.removeCallbacks(runnable);
    }

    public static void remove(Runnable runnable) {
        MainThread.removeCallbacks(runnable);
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThread.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
