package core.app.event.read;

import com.selravel.bean.ReadBook;

/** Asks the page showing readBook to store its first visible verse as the reading position. */
public class SaveReadPositionEvent {
    public final ReadBook readBook;

    public SaveReadPositionEvent(ReadBook readBook) {
        this.readBook = readBook;
    }
}
