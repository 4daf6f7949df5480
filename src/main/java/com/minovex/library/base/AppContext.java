package com.minovex.library.base;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for helpers that are called without one.
 */
public class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** Takes the running application; throws when there is none yet. */
    public static void init() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("no application yet");
        }
        context = application;
    }

    public static void initWithApplication(Application application) {
        context = application;
    }

    /** The application context; found from the running application when not set yet. */
    public static Context getContext() {
        if (context == null) {
            init();
        }
        return context;
    }
}
