/*
 * Holds a null check that throws NullPointerException at once and otherwise returns its argument.
 */
package com.minovex.swipemenu.core.internal;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
