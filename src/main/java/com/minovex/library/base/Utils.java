package com.minovex.library.base;

import android.content.Context;

/** A random whole number from 0 (inclusive) to the bound (exclusive), as {@link RandomUtil} draws it. */
public final class Utils {

    private Utils() {
    }

    public static int getRandom(int bound) {
        return RandomUtil.nextRandomInt(bound);
    }

    public static boolean isNetWorkConnected(Context context) {
        return NetworkUtil.isNetWorkConnected(context);
    }
}
