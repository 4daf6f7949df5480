package com.minovex.adsdk.common;

import ads.core.KeyedRunnableQueue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the caller's thread, and keeps tasks registered under a key until that key is
 * run (e.g. the first time the app comes to the front).
 */
public class TaskRunner {

    private static final TaskRunner INSTANCE = new TaskRunner();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /** Runs the task on a background thread. */
    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Keeps the task under the key until that key is run, or runs it at once when it already was;
     * the keys are the app's keyed tasks ({@link KeyedRunnableQueue}), so "task_key_app_enter_front"
     * runs when the app first comes to the front.
     */
    public void register(String key, Runnable task) {
        KeyedRunnableQueue.getInstance().runWhenReady(key, task);
    }

    /** Runs the tasks registered under the key, on the caller's thread. */
    public void run(String key) {
        KeyedRunnableQueue.getInstance().markReady(key);
    }
}
