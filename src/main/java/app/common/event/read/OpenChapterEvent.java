package app.common.event.read;

import com.selravel.bean.ReadBook;

/** Asks the reader to open the chapter of readBook; keyword names where it came from. */
public class OpenChapterEvent {
    public final ReadBook readBook;
    public final String keyword;

    public OpenChapterEvent(ReadBook readBook, String keyword) {
        this.readBook = readBook;
        this.keyword = keyword;
    }
}
