package km;

import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.Book;

import lm.BibleDataSource;

/** Reads a Bible's books and verse texts for export. */
public class BibleExporter {
    private final BibleDataSource source;

    public BibleExporter(BibleDataSource source) {
        this.source = source;
    }

    /** The books in their order in the Bible. */
    public Book[] loadBooks() {
        return source.getBible().getConsecutiveBooks();
    }

    /** Chapter and verse count from 1; null when the verse is not there. */
    public String loadVerseText(Book book, int chapter, int verse) {
        return source.getBible().getVerseText(AriUtils.encode(book.bookId, chapter, verse));
    }
}
