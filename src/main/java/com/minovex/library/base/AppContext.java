package com.minovex.library.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/** Holds the application context for the base library's helpers (toasts, prefs, package info). */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void initWithApplication(Application application) {
        context = application;
    }

    /** Finds the running Application by itself; throws when the process has none yet. */
    public static void init() {
        Application app = currentApplication();
        if (app == null) {
            throw new IllegalStateException("no Application in this process yet");
        }
        context = app;
    }

    public static Context getContext() {
        if (context == null) {
            context = currentApplication();
        }
        return context;
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
