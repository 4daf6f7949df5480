/*
 * Event that reports whether auto scroll is on, along with the related ReadBook.
 */
package com.selravel.eventbus.event;

import com.selravel.bean.ReadBook;

public class AutoScrollChangeEvent {
    public boolean isAuoScroll; //是否自动滑动
    public ReadBook read;

    public AutoScrollChangeEvent(boolean isAuoScroll, ReadBook read) {
        this.isAuoScroll = isAuoScroll;
        this.read = read;
    }
}
