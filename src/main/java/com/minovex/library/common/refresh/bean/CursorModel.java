package com.minovex.library.common.refresh.bean;

/** A row of a paged list: whether more rows follow it. */
public interface CursorModel {
    boolean hasMore();
}
