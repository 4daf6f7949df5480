package com.selravel.base.common;

/** Told once with the result of a piece of work. */
public interface Callback<T> {
    void onResult(T result);
}
