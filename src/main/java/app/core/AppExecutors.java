/*
 * Gives app code four ways to run work: two lazily created single-thread executors, one for IO and
 * one general, a lazily started background HandlerThread for performance tasks, and a Handler on
 * the main looper. All lazy creation happens in static synchronized methods, so it shares the
 * class lock. Each executor has one thread, so its tasks run one at a time in submission order.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AppExecutors {
    private static ExecutorService singleExecutor;
    private static ExecutorService ioExecutor;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile HandlerThread performanceThread;
    private static volatile Handler performanceHandler;
    /**
     * Thread numbers start at 1, so the first IO thread is cosmos-io-1; a higher number appears
     * only when an executor replaces a thread that died.
     */
    private static final AtomicInteger singleThreadCounter = new AtomicInteger(1);
    private static final AtomicInteger ioThreadCounter = new AtomicInteger(1);

    static AtomicInteger getSingleThreadCounter() {
        return singleThreadCounter;
    }

    static AtomicInteger getIoThreadCounter() {
        return ioThreadCounter;
    }

    /**
     * The thread is started before getLooper is called, since an unstarted HandlerThread has no
     * looper to hand to the Handler.
     */
    private static synchronized void ensurePerformanceHandler() {
        if (performanceHandler == null) {
            performanceThread = new HandlerThread("cosmos-performance");
            performanceThread.start();
            performanceHandler = new Handler(performanceThread.getLooper());
        }
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void cancelMain(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    /**
     * Executes a task on the IO thread.
     *
     * <p><b>Note:</b> The executor is created lazily under the class lock, so concurrent
     * first calls share a single ExecutorService instance.</p>
     */
    public static synchronized void executeIo(Runnable task) {
        if (ioExecutor == null) {
            ioExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName("cosmos-io-" + getIoThreadCounter().getAndIncrement());
                    return thread;
                }
            });
        }
        ioExecutor.execute(task);
    }

    public static void postPerformance(Runnable task) {
        ensurePerformanceHandler();
        performanceHandler.post(task);
    }

    public static void postPerformanceDelayed(Runnable task, long delayMillis) {
        ensurePerformanceHandler();
        performanceHandler.postDelayed(task, delayMillis);
    }

    public static synchronized void executeSingle(Runnable task) {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName("cosmos-single-" + getSingleThreadCounter().getAndIncrement());
                    return thread;
                }
            });
        }
        singleExecutor.execute(task);
    }

    public static void runOnMain(Runnable task) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is queued on the main looper.
        if (isMainThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void postMainDelayed(Runnable task, long delayMillis) {
        // Removing pending posts of the same Runnable first debounces it: calls at 0 ms and 100 ms
        // with a 500 ms delay run it once, at 600 ms.
        cancelMain(task);
        mainHandler.postDelayed(task, delayMillis);
    }
}
