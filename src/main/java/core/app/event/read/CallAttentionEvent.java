package core.app.event.read;

import com.selravel.bean.ReadBook;

/** Asks the page showing readBook to select and show verseCount verses from ari. */
public class CallAttentionEvent {
    public final ReadBook readBook;
    public final int ari;
    public final int verseCount;

    public CallAttentionEvent(ReadBook readBook, int ari, int verseCount) {
        this.readBook = readBook;
        this.ari = ari;
        this.verseCount = verseCount;
    }
}
