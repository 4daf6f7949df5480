/*
 * Pairs a ReadBook with either a tag or a flag. flag defaults to true, so the tag constructor
 * yields flag true and the flag constructor leaves tag null.
 */
package app.reading.bean;

import com.selravel.bean.ReadBook;

/**
 * Bean containing read book, flag, and tag.
 */
public class ReadBookEntry {
    public boolean flag = true;
    public ReadBook readBook;
    public String tag;

    public ReadBookEntry(ReadBook readBook, String tag) {
        this.readBook = readBook;
        this.tag = tag;
    }

    public ReadBookEntry(ReadBook readBook, boolean flag) {
        this.readBook = readBook;
        this.flag = flag;
    }
}
