/*
 * Event carrying a ReadBook, an ari integer and the number of selected verses, all fixed at
 * construction.
 */
package com.selravel.eventbus.event;

import com.selravel.bean.ReadBook;

public class VerseCallAttentionEvent {
    public ReadBook readBook;
    public int ari;
    public int selectVerseCount;

    public VerseCallAttentionEvent(ReadBook readBook, int ari, int selectVerseCount) {
        this.readBook = readBook;
        this.ari = ari;
        this.selectVerseCount = selectVerseCount;
    }
}
