/*
 * Sends breadcrumbs and non-fatal exceptions to Firebase Crashlytics, initializing the default
 * FirebaseApp on demand when it does not exist yet. Failures never propagate: they are printed or
 * routed back through log2.
 */
package com.selravel.utils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selravel.base.App;

import logging2.Logger2;

public class CrashlyticsUtil {
    public static void log2(String msg) {
        // getInstance throws when no default app exists, which triggers initialization from the
        // app context; if that also fails the message is dropped.
        try {
            FirebaseApp.getInstance();
        } catch (Exception e) {
            try {
                FirebaseApp.initializeApp(App.appContext);
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }

        try {
            FirebaseCrashlytics.getInstance().log(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String msg) {
        log2(msg);
    }

    public static void logException(Throwable throwable) {
        Logger2.e("CrashlyticsUtil", "logException: start ------------------------");
        throwable.printStackTrace();
        Logger2.e("CrashlyticsUtil", "logException: end ------------------------");
        try {
            FirebaseApp.getInstance();
        } catch (Exception e) {
            try {
                FirebaseApp.initializeApp(App.appContext);
            } catch (Exception e2) {
                // Initialization failures go through log2, which retries initialization itself.
                log2(e2.toString());
                return;
            }
        }

        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception e) {
            log2(e.toString());
        }
    }

}
