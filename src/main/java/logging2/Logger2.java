/*
 * Every overload ends in write, which picks the tag, drops lines below warning level while the
 * shared debugEnabled flag is off, and turns a Throwable into its stack trace. The flag is the
 * only state, read on each call, so a change takes effect for the next line from any thread. The
 * tag-less overloads use the default tag, and the overloads differ only in level and tag.
 */
package logging2;

import android.util.Log;

/**
 * The app's logger: writes to android.util.Log. Verbose, debug and info lines are written only
 * while debug logging is on (App turns it off at start); warnings and errors are always written.
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "Bible";

    /**
     * Volatile so a change made on one thread is seen by loggers on others; it starts true, so
     * lines written before anything turns it off are kept.
     */
    private static volatile boolean debugEnabled = true;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    private static void write(int priority, String tag, Object msg) {
        // Log levels rise VERBOSE < DEBUG < INFO < WARN < ERROR, so with the flag off only
        // warnings and errors pass; e.g. info (4) is below WARN (5) and is dropped.
        if (priority < Log.WARN && !debugEnabled) {
            return;
        }
        // A null tag, as the one-argument overloads pass, becomes "Bible".
        String t = tag == null ? DEFAULT_TAG : tag;
        // A Throwable message is written only as its stack trace text, not through toString.
        if (msg instanceof Throwable) {
            Log.println(priority, t, Log.getStackTraceString((Throwable) msg));
        } else {
            // String.valueOf writes a null message as "null" instead of throwing.
            Log.println(priority, t, text(msg));
        }
    }

    public static void verbose(Object msg) { write(Log.VERBOSE, null, msg); }
    public static void verbose(String tag, Object msg) { write(Log.VERBOSE, tag, msg); }
    public static void logVerbose(String tag, Object msg) { write(Log.VERBOSE, tag, msg); }

    public static void debug(Object msg) { write(Log.DEBUG, null, msg); }
    public static void debug(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void d(Object msg) { write(Log.DEBUG, null, msg); }
    public static void d(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void logDebug(Object msg) { write(Log.DEBUG, null, msg); }
    public static void logDebug(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void print(Object msg) { write(Log.DEBUG, null, msg); }
    public static void print(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void logText(Object msg) { write(Log.DEBUG, null, msg); }

    public static void info(Object msg) { write(Log.INFO, null, msg); }
    public static void info(String tag, Object msg) { write(Log.INFO, tag, msg); }
    public static void i(String tag, Object msg) { write(Log.INFO, tag, msg); }
    /**
     * log and logMessage write at info level, so they are dropped too while debug logging is off.
     */
    public static void log(Object msg) { write(Log.INFO, null, msg); }
    public static void log(String tag, Object msg) { write(Log.INFO, tag, msg); }
    public static void logInfo(Object msg) { write(Log.INFO, null, msg); }
    public static void logInfo(String tag, Object msg) { write(Log.INFO, tag, msg); }
    public static void logMessage(String tag, Object msg) { write(Log.INFO, tag, msg); }

    public static void warn(Object msg) { write(Log.WARN, null, msg); }
    public static void warn(String tag, Object msg) { write(Log.WARN, tag, msg); }

    public static void error(Object msg) { write(Log.ERROR, null, msg); }
    public static void error(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    public static void e(Object msg) { write(Log.ERROR, null, msg); }
    public static void e(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    /** The message and the further parts, written one after the other with ", " between them. */
    public static void e(String tag, Object msg, Object... more) {
        // e.g. e("T", "a", 1, null) writes "a, 1, null"; a Throwable among the further parts is
        // appended by toString, with no stack trace, because the joined text reaches write as a
        // String.
        StringBuilder text = new StringBuilder(String.valueOf(msg));
        for (Object part : more) {
            text.append(", ").append(part);
        }
        write(Log.ERROR, tag, text.toString());
    }
    public static void logError(Object msg) { write(Log.ERROR, null, msg); }
    public static void logError(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    /**
     * Same as error(t) with the default tag: the stack trace is written at error level.
     */
    public static void logException(Throwable t) { write(Log.ERROR, null, t); }
}
