/*
 * Event reporting selection state; highlightColor stays zero unless assigned after construction.
 */
package com.selravel.eventbus.event;

public class VerseSelectedEvent {

    public boolean isSelect;//经文是否被选中或取消
    public int highlightColor = 0;

    public VerseSelectedEvent(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
