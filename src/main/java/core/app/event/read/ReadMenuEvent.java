package core.app.event.read;

import com.selravel.bean.ReadBook;

/**
 * A tool bar action for the page showing readBook: 1 bookmark, 2 highlight (with color and
 * checkType), 3 note, 4 copy, 5 share.
 */
public class ReadMenuEvent {
    public final ReadBook readBook;
    public final int action;
    public int color;
    public int checkType;

    public ReadMenuEvent(ReadBook readBook, int action) {
        this.readBook = readBook;
        this.action = action;
    }

    /** An action from 1 to 5 for a known page. */
    public boolean isValid() {
        return readBook != null && action >= 1 && action <= 5;
    }
}
