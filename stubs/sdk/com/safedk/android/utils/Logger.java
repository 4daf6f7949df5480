// A stand-in for the SafeDK SDK (com.safedk.android), not the real library.
package com.safedk.android.utils;

import android.util.Log;

/** SafeDK's debug log: writes the line to the Android log. */
public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
