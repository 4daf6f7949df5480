package com.selravel.bean;

import java.io.Serializable;

/** A place in the Bible that the reader opens or remembers: book, chapter and verse (and the book's name for display). */
public class ReadBook implements Serializable {

    public int bookId;
    public int chapter;
    public int verse;
    public String bookName;

    public ReadBook() {
    }

    public ReadBook(int bookId, int chapter, int verse) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.verse = verse;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    public String toString() {
        return "ReadBook{" + bookId + ":" + chapter + ":" + verse + "}";
    }
}
