package com.selravel.velberia.util.io;

import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.FootnoteEntry;
import com.selravel.velberia.model.PericopeBlock;
import com.selravel.velberia.model.SingleChapterVerses;
import com.selravel.velberia.model.XrefEntry;

/** A source of one Bible version's text: its names, its books and the verses of each chapter. */
public interface BibleReader {
    String getShortName();

    String getLongName();

    Book[] loadBooks();

    SingleChapterVerses loadVerseText(Book book, int chapter, boolean isRedWords, boolean hasVerseNumber);

    FootnoteEntry getFootnoteEntry(int ari);

    XrefEntry getXrefEntry(int ari);

    /** Fills pericopeBlocks (and their aris) for the chapter, at most nbrBlocks; returns how many. */
    int loadPericope(int bookId, int chapter, int[] aris, PericopeBlock[] pericopeBlocks, int nbrBlocks);
}
