// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase;

import android.util.Log;

/** The SDK's log: writes to logcat when the SDK was started with showLog. */
public final class PurchaseLogUtil {
    private static volatile boolean enabled;

    private PurchaseLogUtil() {
    }

    static void setEnabled(boolean showLog) {
        enabled = showLog;
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }
}
