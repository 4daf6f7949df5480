package com.selravel.event.read;

import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriUtils;

/** Asks the reader to open a verse, chosen on a locate screen (from names the screen). */
public class JumpToVerseEvent {
    public final ReadBook book;
    public final String from;
    public final int bookId;
    public final int chapter;
    public final int verse;
    public final int ari;

    public JumpToVerseEvent(ReadBook book, String from) {
        this.book = book;
        this.from = from;
        this.bookId = book.bookId;
        this.chapter = book.chapter;
        this.verse = book.verse;
        this.ari = AriUtils.toAri(bookId, chapter, verse);
    }
}
