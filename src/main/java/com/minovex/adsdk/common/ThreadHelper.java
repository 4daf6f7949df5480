package com.minovex.adsdk.common;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** Runs ad SDK calls on the main thread, which the SDKs require. */
public final class ThreadHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
