/*
 * Runs tasks off the main thread on one lazily started HandlerThread, one at a time in posting
 * order. Each task is wrapped in SafeRunnable, so a thrown error is logged instead of stopping the
 * thread.
 */
package push.util;

import android.os.Handler;
import android.os.HandlerThread;

public class PushWorker {

    private static Handler handler;

    private static void ensureHandler() {
        if (null != handler) {
            return;
        }
        HandlerThread thread = new HandlerThread("acme_push_work");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void post(Runnable run) {
        if (null == handler) {
            ensureHandler();
        }
        handler.post(new SafeRunnable(run));
    }

}
