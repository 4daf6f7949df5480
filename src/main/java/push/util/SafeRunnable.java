/*
 * Wraps a task so that a null task does nothing and any Throwable it throws is logged and
 * swallowed rather than propagated.
 */
package push.util;

import com.selravel.utils.ErrorLogger;

public class SafeRunnable implements Runnable {

    private final Runnable task;

    public SafeRunnable(Runnable run) {
        task = run;
    }

    @Override
    public void run() {
        if (task == null) {
            return;
        }
        try {
            task.run();
        } catch (Throwable throwable) {
            ErrorLogger.logError(throwable);
        }
    }
}
