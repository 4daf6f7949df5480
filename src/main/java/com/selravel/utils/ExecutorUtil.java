/*
 * Holds one cached thread pool, created when the class loads, and returns that same pool to every
 * caller.
 */
package com.selravel.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工 共项目中使用
 */
public class ExecutorUtil {
    private static ExecutorService mExecutorService = Executors.newCachedThreadPool();

    public static ExecutorService getInstance() {
        return mExecutorService;
    }
}
