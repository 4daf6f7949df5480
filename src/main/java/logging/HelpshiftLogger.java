/*
 * Static front for a single ILogger set through setLogger. Each level method passes a null
 * throwable to its WithThrowable form. That form copies the field into a local, returns silently
 * when no logger is set, and otherwise calls d, e or w.
 */
package logging;

import com.helpshift.log.ILogger;

public class HelpshiftLogger {

    private static ILogger logger;

    public static void debug(String tag, String msg) {
        debugWithThrowable(tag, msg, null);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        // Reading the field once means the null check and the call use the same reference, even if
        // setLogger runs in between.
        ILogger logger = HelpshiftLogger.logger;
        if (logger == null) {
            return;
        }

        logger.d(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        errorWithThrowable(tag, msg, null);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        ILogger logger = HelpshiftLogger.logger;
        if (logger == null) {
            return;
        }

        logger.e(tag, msg, tr);
    }

    public static void setLogger(final ILogger logger) {
        HelpshiftLogger.logger = logger;
    }

    public static void warn(String tag, String msg) {
        warnWithThrowable(tag, msg, null);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        ILogger logger = HelpshiftLogger.logger;
        if (logger == null) {
            return;
        }

        logger.w(tag, msg, tr);
    }
}
