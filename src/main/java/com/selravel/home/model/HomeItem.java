package com.selravel.home.model;

/** One row of the home lists: the daily verse or devotion it shows. */
public class HomeItem<T> {

    private final T data;

    public HomeItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
