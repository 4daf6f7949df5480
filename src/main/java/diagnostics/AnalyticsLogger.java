package diagnostics;

import android.os.Bundle;
import android.util.Log;

import com.drarania.analytics.common.LogLevel;

import analytics.events.AnalyticsEvent;

/**
 * Debug log of the analytics sources: what each source is given, at a level. Off unless enabled.
 */
public final class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";
    private static volatile boolean enabled = false;

    private AnalyticsLogger() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AnalyticsLogger.enabled = enabled;
    }

    /** Errors are always logged; other levels only while enabled. */
    public static void log(LogLevel level, String message) {
        int priority = priorityOf(level);
        if (priority < Log.ERROR && !enabled) {
            return;
        }
        Log.println(priority, TAG, message);
    }

    /** One line per event a source sends: source, event name and its parameters. */
    public static void logEvent(LogLevel level, String source, AnalyticsEvent event) {
        StringBuilder sb = new StringBuilder(source).append(" -> ").append(event.getEventName());
        Bundle params = event.getParams();
        if (params != null) {
            sb.append(" {");
            boolean first = true;
            for (String key : params.keySet()) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(key).append('=').append(params.get(key));
            }
            sb.append('}');
        }
        log(level, sb.toString());
    }

    private static int priorityOf(LogLevel level) {
        String name = String.valueOf(level).toUpperCase();
        if (name.contains("ERROR")) {
            return Log.ERROR;
        }
        if (name.contains("WARN")) {
            return Log.WARN;
        }
        if (name.contains("DEBUG")) {
            return Log.DEBUG;
        }
        if (name.contains("VERBOSE")) {
            return Log.VERBOSE;
        }
        return Log.INFO;
    }
}
