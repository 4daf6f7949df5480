/*
 * Event pairing a ReadBook with an operation code; highLightColor stays zero unless set after
 * construction.
 */
package com.selravel.eventbus.event;

import com.selravel.bean.ReadBook;

public class VerseOperationEvent {
    public ReadBook read;
    public int operation = 0;
    public int highLightColor = 0;
    public VerseOperationEvent(ReadBook read, int operation) {
        this.read = read;
        this.operation = operation;
    }
}
