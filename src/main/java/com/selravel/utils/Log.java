package com.selravel.utils;

import logging2.Logger2;

/**
 * Short log calls of the debug screens and the notification helper, written through
 * {@link Logger2}.
 */
public final class Log {

    private Log() {
    }

    public static void debug(String tag, Object message) {
        Logger2.debug(tag, message);
    }

    public static void i(String tag, Object message) {
        Logger2.info(tag, message);
    }

    public static void e(String tag, Object message) {
        Logger2.error(tag, message);
    }
}
