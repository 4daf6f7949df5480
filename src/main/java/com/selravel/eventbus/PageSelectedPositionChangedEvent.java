/*
 * Immutable pair of a source string and an int position, both fixed at construction; the position
 * is not range-checked.
 */
package com.selravel.eventbus;

/**
 * ReadFragment会在前或后切换章节，viewpage选中位置会改变
 */

public class PageSelectedPositionChangedEvent {
    public final String from;
    public final int position;

    public PageSelectedPositionChangedEvent(String from, int position) {
        this.from = from;
        this.position = position;
    }
}
