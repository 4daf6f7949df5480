/*
 * Carries a ReadBook with a start and end index; the constructor takes start before end, unlike
 * the field order.
 */
package app.reading.bean;

import com.selravel.bean.ReadBook;

/**
 * Bean containing book position info.
 */
public class ReadBookPosition {
    public ReadBook readBook;
    public int endIndex;
    public int startIndex;

    public ReadBookPosition(ReadBook readBook, int startIndex, int endIndex) {
        this.readBook = readBook;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
