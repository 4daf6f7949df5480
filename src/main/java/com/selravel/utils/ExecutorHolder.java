/*
 * Holds one process-wide cached thread pool that creates threads on demand and reuses idle ones.
 */
package com.selravel.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    private static ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }

}
