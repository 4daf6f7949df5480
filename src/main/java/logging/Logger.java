package logging;

import android.util.Log;

/**
 * The app's log: each call writes to android.util.Log at its level. Called with one value the tag
 * is "Logger"; called with a tag first, the remaining values are joined into the message. A
 * Throwable among the values is logged with its stack trace.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "Logger";
    private static int logLevel = Log.VERBOSE;

    private Logger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    private static void write(int priority, Object... parts) {
        if (priority < logLevel || parts == null || parts.length == 0) {
            return;
        }
        String tag = DEFAULT_TAG;
        int start = 0;
        if (parts.length > 1 && parts[0] instanceof String) {
            tag = (String) parts[0];
            start = 1;
        }
        StringBuilder msg = new StringBuilder();
        Throwable error = null;
        for (int i = start; i < parts.length; i++) {
            if (parts[i] instanceof Throwable && error == null) {
                error = (Throwable) parts[i];
            }
            if (msg.length() > 0) msg.append(' ');
            msg.append(parts[i]);
        }
        String text = error == null ? msg.toString() : msg + "\n" + Log.getStackTraceString(error);
        Log.println(priority, tag, text);
    }

    public static void v(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void verbose(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void trace(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void d(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void log(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logWithTag(String tag, Object... parts) {
        Object[] all = new Object[parts.length + 1];
        all[0] = tag;
        System.arraycopy(parts, 0, all, 1, parts.length);
        write(Log.DEBUG, all);
    }

    public static void i(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void info(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void w(Object... parts) {
        write(Log.WARN, parts);
    }

    public static void warn(Object... parts) {
        write(Log.WARN, parts);
    }

    public static void e(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        write(Log.ERROR, parts);
    }
}
