// Stand-in for the SafeDK SDK's Logger (com.safedk), not the real library: SafeDK is not served by
// the registry. It only writes the line that the instrumented call sites hand in to the log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
