package com.minovex.adsdk.common;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * One expiry timer per id, on the main thread: when the time runs out before remove(id), the
 * callback is told. Starting a timer for an id replaces its earlier one.
 */
public class AdExpireMonitor {

    public interface ExpireCallback {
        void onExpired(String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> timers = new HashMap<>();

    public synchronized void start(String id, long delayMs, ExpireCallback callback) {
        remove(id);
        Runnable timer = new Runnable() {
            @Override
            public void run() {
                synchronized (AdExpireMonitor.this) {
                    if (timers.get(id) != this) return;
                    timers.remove(id);
                }
                callback.onExpired("ad expired after " + delayMs + " ms");
            }
        };
        timers.put(id, timer);
        handler.postDelayed(timer, delayMs);
    }

    public synchronized void remove(String id) {
        Runnable timer = timers.remove(id);
        if (timer != null) handler.removeCallbacks(timer);
    }
}
