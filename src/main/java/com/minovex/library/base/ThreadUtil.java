/*
 * Runs background work on two lazily created thread pools that differ only in thread priority:
 * submitLowPriority uses threads at MIN_PRIORITY, and submitDefault uses threads at NORM_PRIORITY.
 * Each pool is built on first use with double-checked locking on ThreadUtil.class around a
 * volatile field, so callers that arrive at the same time still share one pool. Every thread logs
 * an uncaught exception with its thread name and message.
 */
package com.minovex.library.base;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging2.Logger2;

public class ThreadUtil {

    private static ExecutorService getLowPriorityExecutor() {
        if (defaultExecutor == null) {
            synchronized (ThreadUtil.class) {
                if (defaultExecutor == null) {
                    // Zero core threads, no upper bound and a SynchronousQueue mean each task goes
                    // to an idle thread or to a newly started one, so tasks never wait in a queue;
                    // threads idle for 60 seconds end.
                    defaultExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                            60L, TimeUnit.SECONDS,
                            new SynchronousQueue<>(), new LowPriorityThreadFactory());

                }
            }
        }
        return defaultExecutor;
    }

    /**
     * Holds the MIN_PRIORITY pool built by getLowPriorityExecutor.
     */
    private static volatile ExecutorService defaultExecutor;

    /**
     * Holds the NORM_PRIORITY pool built by getDefaultExecutor.
     */
    private static volatile ExecutorService lowPriorityExecutor;

    private static ExecutorService getDefaultExecutor() {
        if (lowPriorityExecutor == null) {
            synchronized (ThreadUtil.class) {
                if (lowPriorityExecutor == null) {
                    lowPriorityExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                            60L, TimeUnit.SECONDS,
                            new SynchronousQueue<>(), new DefaultThreadFactory());

                }
            }
        }
        return lowPriorityExecutor;
    }


    public static void submitLowPriority(Runnable runnable) {
        // execute() lets any exception from the runnable reach the thread's uncaught handler.
        getLowPriorityExecutor().execute(runnable);
    }

    public static void submitDefault(Runnable runnable) {
        getDefaultExecutor().execute(runnable);
    }

    private static class LowPriorityThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(@NonNull Runnable r) {

            Thread res = new Thread(r);
            res.setPriority(Thread.MIN_PRIORITY);
            // The handler only logs, and the failing thread still ends.
            res.setUncaughtExceptionHandler((t, e) -> {
                Logger2.print(t.getName() + " Error !" + e.getMessage());
            });
            return res;
        }
    }

    private static class DefaultThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(@NonNull Runnable r) {

            Thread res = new Thread(r);
            res.setPriority(Thread.NORM_PRIORITY);
            res.setUncaughtExceptionHandler((t, e) -> {
                Logger2.print(t.getName() + " Error !" + e.getMessage());
            });

            return res;
        }
    }
}
