/*
 * Runs posted tasks one at a time, in posting order, on a single background thread. The thread is
 * started lazily on the first postTask call and is never stopped here.
 */
package app.dalbenor;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundWorker {

    private static Handler workerHandler;

    private static void initHandler() {
        if (workerHandler != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("grt_config_worker");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }

    public static void postTask(Runnable runnable) {
        if (workerHandler == null) {
            initHandler();
        }
        workerHandler.post(runnable);
    }

}
