/*
 * Pairs an optional payload with an integer view type for list items. hasMore is always true,
 * since nothing in the class changes the flag.
 */
package com.minovex.library.common.refresh.bean;

public class ItemModel<T> implements CursorModel {
    protected T t;
    protected int type;
    private boolean hasMore = true;

    /**
     * Leaves the payload null, for items identified by their type alone.
     */
    public ItemModel(int type) {
        this.type = type;
    }

    public ItemModel(T t, int type) {
        this.t = t;
        this.type = type;
    }

    public T getT() {
        return t;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "VerseModel{" +
                "t=" + t +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
