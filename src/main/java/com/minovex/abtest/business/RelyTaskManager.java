package com.minovex.abtest.business;

import ads.core.KeyedRunnableQueue;

/**
 * Runs a task once the step it relies on (its key) is done; at once when it already is.
 */
public class RelyTaskManager {
    private static final RelyTaskManager INSTANCE = new RelyTaskManager();

    private RelyTaskManager() {
    }

    public static RelyTaskManager get() {
        return INSTANCE;
    }

    public void dealTask(String key, Runnable task) {
        KeyedRunnableQueue.getInstance().runWhenReady(key, task);
    }

    /** Marks the key's step done and runs what waited for it. */
    public void finishTask(String key) {
        KeyedRunnableQueue.getInstance().markReady(key);
    }
}
