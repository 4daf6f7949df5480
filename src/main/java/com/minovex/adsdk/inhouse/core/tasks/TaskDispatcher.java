/*
 * Routes Runnables to one of three places: a single-thread core executor, a single-thread log
 * executor, or the Android main looper through a Handler. The dispatcher is one instance per
 * process, built lazily by the holder class, and its constructor runs init, so the executors exist
 * from the first call to get(). NamedThreadFactory names the worker threads and tags them in a
 * ThreadLocal, which lets the run methods run a task inline when the caller is already on the
 * target thread. init is private and runs only from the constructor, so after shutdown or
 * shutdownNow the core and log run methods drop tasks.
 */
package com.minovex.adsdk.inhouse.core.tasks;

import android.os.Handler;
import android.os.Looper;

import ads.report.AdLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 将任务分派到核心线程、日志线程或主线程。
 *
 */
public class TaskDispatcher {
    private static final String TAG = "TaskDispatcher";

    /**
     * Each name is the prefix for threads the factory creates, such as "lite-ad-core-thread-1". No
     * thread created here uses MAIN's name.
     */
    public enum TaskDispatcherType {
        CORE("lite-ad-core"),
        LOG("lite-ad-log"),
        MAIN("app-ui-main");

        private String name;

        TaskDispatcherType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Set on each worker thread before it runs and removed afterwards, so it holds null on any
     * other thread, the main thread included.
     */
    private static final ThreadLocal<TaskDispatcherType> threadMarker = new ThreadLocal<>();
    private Handler mainHandler;
    /**
     * volatile so that a shutdown on one thread is seen by run calls made on other threads.
     */
    private volatile boolean initialized = false;
    private ExecutorService adCoreThreadPool;
    private ExecutorService adLogReportThreadPool;

    private static class Holder {
        private static final TaskDispatcher INSTANCE = new TaskDispatcher();

        static TaskDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static TaskDispatcher get() {
        return TaskDispatcher.Holder.getInstance();
    }

    /**
     * initialized becomes true only after both executors exist. If creating them throws, it stays
     * false and core and log tasks are dropped, while mainHandler may already be set, so
     * main-thread tasks can still run.
     */
    private void init() {
        if (initialized) {
            AdLogger.warnLog(TAG, "already initialized");
            return;
        }

        try {
            //  主线程 handler
            mainHandler = new Handler(Looper.getMainLooper());
            // 初始化核心广告线程池 - 单线程，确保顺序执行
            adCoreThreadPool = Executors.newSingleThreadExecutor(new NamedThreadFactory(TaskDispatcherType.CORE));
            adLogReportThreadPool = Executors.newSingleThreadExecutor(new NamedThreadFactory(TaskDispatcherType.LOG));
            initialized = true;

        } catch (Exception e) {
            AdLogger.debugTrace(TAG, "Failed to initialize TaskDispatcher " + e);
        }
    }

    /**
     * Example result: "Thread: lite-ad-core-thread-1, ID: 42".
     */
    public String getCurrentThreadInfo() {
        Thread currentThread = Thread.currentThread();
        return String.format("Thread: %s, ID: %d",
                currentThread.getName(), currentThread.getId());
    }

    /**
     * Matches by thread-name prefix, whereas runTaskOnCoreThread checks the ThreadLocal marker, so
     * any thread whose name starts with "lite-ad-core" returns true here.
     */
    public boolean isInCoreThread() {
        return Thread.currentThread().getName().startsWith(TaskDispatcherType.CORE.getName());
    }

    public boolean isInLogThread() {
        return Thread.currentThread().getName().startsWith(TaskDispatcherType.LOG.getName());
    }

    public boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在广告核心线程上执行任务
     *
     * @param task 要执行的任务
     */
    public void runTaskOnCoreThread(Runnable task) {
        // When not initialized, or when the pool is shut down, the task is dropped without a log
        // entry.
        if (!initialized) {
            return;
        }

        if (adCoreThreadPool == null || adCoreThreadPool.isShutdown()) {
            return;
        }
        try {
            // Running inline means a task submitted from the core thread runs at once, before the
            // rest of the caller's code, instead of queuing behind the task that submitted it.
            if (threadMarker.get() ==
                    TaskDispatcherType.CORE) {
                // 如果已经在核心线程中，直接执行
                task.run();
                return;
            }
            // Exceptions from the task are logged inside the worker, so the thread survives them.
            // A RejectedExecutionException from execute, for example when shutdown races this
            // call, lands in the outer catch instead.
            adCoreThreadPool.execute(() -> {
                try {
                    task.run();
                } catch (Exception e) {
                    AdLogger.debugTrace(TAG, "Task failed on core thread " + e);
                }
            });
        } catch (Exception e) {
            AdLogger.debugTrace(TAG, "Task failed on core thread " + e);
        }
    }

    /**
     * 在广告日志线程上执行任务
     *
     * @param task 要执行的任务
     */
    public void runTaskOnLogReportThread(Runnable task) {
        if (!initialized) {
            return;
        }

        if (adLogReportThreadPool == null || adLogReportThreadPool.isShutdown()) {
            return;
        }
        try {
            // Same inline rule as on the core thread, keyed on the LOG marker.
            if (threadMarker.get() ==
                    TaskDispatcherType.LOG) {
                // 如果已经在日志线程中，直接执行
                task.run();
                return;
            }
            adLogReportThreadPool.execute(() -> {
                try {
                    task.run();
                } catch (Exception e) {
                    AdLogger.debugTrace(TAG, "Task failed on log thread " + e);
                }
            });
        } catch (Exception e) {
            AdLogger.debugTrace(TAG, "Task failed on log thread " + e);
        }
    }

    public void runTaskOnMainThread(Runnable task) {
        // Checks mainHandler rather than initialized, so main-thread tasks still run if init
        // failed after the handler was created, and they stop once shutdown sets it to null.
        if (mainHandler == null) {
            return;
        }
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 如果已经在主线程中，直接执行
                task.run();
                return;
            }
            mainHandler.post( () -> {
                        try {
                            task.run();
                        } catch (Exception e) {
                            AdLogger.debugTrace(TAG, "Task failed on main thread " + e);
                        }
                    });
        } catch (Exception e) {
            AdLogger.debugTrace(TAG, "Task failed on main thread " + e);
        }
    }

    /**
     * Queued tasks still finish, but new ones are refused; the dispatcher stays off because
     * nothing here calls init again.
     */
    public void shutdown() {
        if (adCoreThreadPool != null && !adCoreThreadPool.isShutdown()) {
            adCoreThreadPool.shutdown();
        }
        if (adLogReportThreadPool != null && !adLogReportThreadPool.isShutdown()) {
            adLogReportThreadPool.shutdown();
        }
        mainHandler = null;
        initialized = false;
    }

    /**
     * Interrupts running workers and discards queued tasks instead of running them.
     */
    public void shutdownNow() {
        if (adCoreThreadPool != null) {
            adCoreThreadPool.shutdownNow();
        }
        if (adLogReportThreadPool != null) {
            adLogReportThreadPool.shutdownNow();
        }
        mainHandler = null;
        initialized = false;
    }

    static ThreadLocal getThreadMarker() {
        return threadMarker;
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final TaskDispatcherType threadType;

        NamedThreadFactory(TaskDispatcherType threadType) {
            this.threadType = threadType;
        }

        @Override
        public Thread newThread(final Runnable r) {
            String namePrefix = this.threadType.getName();
            // Wrapping r sets the marker for the thread's whole life, and the finally clears it
            // when the thread ends.
            Thread t = new Thread(() -> {
                getThreadMarker().set(threadType);
                try {
                    r.run();
                } finally {
                    getThreadMarker().remove();
                }
            }, namePrefix + "-thread-" + threadNumber.getAndIncrement());
            t.setDaemon(false);
            t.setPriority(Thread.NORM_PRIORITY);
            // 设置未捕获异常处理器
            t.setUncaughtExceptionHandler((thread, throwable) -> {
                AdLogger.debugTrace(TAG, "Uncaught exception in " + thread.getName() + " " + throwable);
            });
            return t;
        }
    }

    /**
     * Private, so the only instance is the one the Holder creates.
     */
    private TaskDispatcher() {
        init();
    }
}
