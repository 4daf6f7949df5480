package com.minovex.library.base;

import java.util.concurrent.Executor;

/** Runs work off the main thread, on the default pool of {@link ThreadUtil}. */
public final class TaskExecutor {

    private static final Executor EXECUTOR = ThreadUtil::submitDefault;

    private TaskExecutor() {
    }

    public static Executor getInstance() {
        return EXECUTOR;
    }

    public static void execute(Runnable runnable) {
        ThreadUtil.submitDefault(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        ThreadUtil.submitDefault(runnable);
    }
}
