package core.app.event.read;

import com.selravel.bean.ReadBook;

/** The reader now shows readBook; that page may start auto-scrolling. */
public class ReadPageSelectedEvent {
    public final ReadBook readBook;
    public final boolean autoScroll;

    public ReadPageSelectedEvent(ReadBook readBook, boolean autoScroll) {
        this.readBook = readBook;
        this.autoScroll = autoScroll;
    }
}
