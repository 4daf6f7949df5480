package app.crashlog;

import android.util.Log;

import com.facebook.internal.instrument.ExceptionAnalyzer;

/**
 * Records a crash that the crash shield caught: writes it to the log and hands it to the
 * Facebook SDK's exception analysis, which files it for the next report upload.
 */
public final class CrashLogger {
    private static final String TAG = "CrashLogger";

    private CrashLogger() {
    }

    public static void log(Throwable e) {
        Log.e(TAG, "crash caught by shield", e);
        ExceptionAnalyzer.execute(e);
    }
}
