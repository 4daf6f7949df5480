package logging;

import android.util.Log;

/** Debug log of the revenue events; on only when the platform's debug logging is on for the tag. */
public final class DebugLog {

    private static final String TAG = "AdRevenue";

    private DebugLog() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String tag, String msg) {
        if (isEnabled()) Log.d(tag, String.valueOf(msg));
    }
}
