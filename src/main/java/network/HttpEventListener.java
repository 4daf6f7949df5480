/*
 * Gives OkHttp a new listener for each call through factory(), so each call times itself from
 * callStart in its own startNanos field.
 */
package network;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.util2.DebugLog;
import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs each HTTP call's start, end and failure with its duration.
 */
public class HttpEventListener extends EventListener {
    private static final String TAG = "UserTag_Http";
    /**
     * Set in callStart and read by callEnd and callFailed, so the durations are only right once
     * callStart has run.
     */
    private long startNanos;

    public static EventListener.Factory factory() {
        return call -> new HttpEventListener();
    }

    @Override
    public void callStart(@NonNull Call call) {
        startNanos = System.nanoTime();
        DebugLog.log(TAG, "callStart " + call.request().url());
    }

    @Override
    public void callEnd(@NonNull Call call) {
        DebugLog.log(TAG, "callEnd " + call.request().url() + " in " + elapsedMs() + " ms");
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        DebugLog.log(TAG, "callFailed " + call.request().url() + " in " + elapsedMs() + " ms: " + ioe);
    }

    private long elapsedMs() {
        // Converts nanoseconds to whole milliseconds by truncating: 2,499,999 ns logs as 2 ms.
        return (System.nanoTime() - startNanos) / 1_000_000;
    }
}
