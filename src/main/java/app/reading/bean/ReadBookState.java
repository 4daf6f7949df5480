package app.reading.bean;

import com.selravel.bean.ReadBook;

/**
 * Bean holding a flag and a read book.
 */
public class ReadBookState {
    public boolean flag;
    public ReadBook readBook;

    /**
     * Nothing here rejects a null readBook; both values are stored unchanged.
     */
    public ReadBookState(boolean flag, ReadBook readBook) {
        this.flag = flag;
        this.readBook = readBook;
    }
}
