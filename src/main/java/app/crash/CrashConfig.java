/*
 * Turns on Crashlytics report collection and tags every report with a build_type custom key of
 * "release".
 */
package app.crash;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashConfig {
    public static void initCrashlytics(Context context) {

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        crashlytics.setCrashlyticsCollectionEnabled(true);
        crashlytics.setCustomKey("build_type", "release");

    }
}
