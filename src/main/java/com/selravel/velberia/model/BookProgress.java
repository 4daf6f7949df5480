package com.selravel.velberia.model;

/** A book's row in the reading progress list (the list's item type is given with it). */
public class BookProgress extends ReadModel<Book> {
    public BookProgress(Book book, int type) {
        super(book, type);
    }
}
