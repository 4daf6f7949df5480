package com.minovex.library.base;

/** A random whole number from 0 (inclusive) to the bound (exclusive), as {@link RandomUtil} draws it. */
public final class Utils {

    private Utils() {
    }

    public static int getRandom(int bound) {
        return RandomUtil.nextRandomInt(bound);
    }
}
