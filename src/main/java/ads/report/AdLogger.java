package ads.report;

import com.minovex.adsdk.inhouse.LiteAdSDK;

/**
 * All methods discard their arguments. Callers still pay for building message strings, such as
 * dumpBundle output.
 */
public class AdLogger {
    private static boolean isDebug() {
        return LiteAdSDK.getOptions().isDebug();
    }

    // Only evaluates the flag; no output is written.
    public static void debugLog(String tag, String debugInfo) {
        isDebug();
    }

    // Only evaluates the flag; no output is written.
    public static void debugTrace(String tag, String debugInfo) {
        isDebug();
    }

    public static void infoLog(String tag, String infoInfo) {
    }

    // Only evaluates the flag; no output is written.
    public static void printLog(String tag, String printInfo) {
        isPrintFullLog();
    }

    private static boolean isPrintFullLog() {
        return LiteAdSDK.getOptions().isPrintFullLog();
    }

    public static void warnLog(String tag, String warnInfo) {
    }
}
