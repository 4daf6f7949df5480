/*
 * Runs analytics work off the caller's thread. The first post lazily starts a single
 * HandlerThread, and because post is synchronized no second one can start; runnables then run one
 * at a time, in posting order.
 */
package analytics.events;

import android.os.Handler;
import android.os.HandlerThread;

public class AnalyticsWorker {
    private static Handler workerHandler;

    private static void startWorker() {
        HandlerThread handlerThread = new HandlerThread("analyze-work");

        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }

    public static synchronized void post(Runnable runnable) {
        if (workerHandler == null) startWorker();

        workerHandler.post(runnable);
    }
}
