package com.minovex.library.common.refresh.bean;

/**
 * A row of a paged list; the last row tells whether another page can be loaded after it.
 */
public interface CursorModel {
    boolean hasMore();
}
