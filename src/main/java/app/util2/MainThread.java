/*
 * Runs, delays or cancels Runnables on the main thread through one Handler bound to the main
 * looper.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class MainThread {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void cancelOnMain(@NonNull Runnable r) {
        // Removes only pending posts of this same Runnable instance. A Runnable already run inline
        // by runOnMain cannot be cancelled.
        mainHandler.removeCallbacks(r);
    }

    public static void runOnMain(@NonNull Runnable r) {
        // On the main thread the Runnable runs at once, ahead of tasks already queued, instead of
        // being posted.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static void postOnMainDelayed(@NonNull Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }
}
