/*
 * Declares a single test that answers true or false for a value.
 */
package com.minovex.swipemenu.core.internal;

public interface Predicate<T> {
    boolean test(T t);
}
