package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the caller's thread, and keeps tasks registered under a key until that key is
 * run (e.g. the first time the app comes to the front).
 */
public class TaskRunner {

    private static final TaskRunner INSTANCE = new TaskRunner();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Map<String, Runnable> tasks = new HashMap<>();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /** Runs the task on a background thread. */
    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Keeps the task under the key, replacing an earlier one. */
    public synchronized void register(String key, Runnable task) {
        tasks.put(key, task);
    }

    /** Runs (once) the task registered under the key, if any, on the caller's thread. */
    public void run(String key) {
        Runnable task;
        synchronized (this) {
            task = tasks.remove(key);
        }
        if (task != null) {
            task.run();
        }
    }
}
