package com.selravel.yuku.alkitab.base.util;

import android.text.TextUtils;

import com.selravel.velberia.model.Book;

/** The label of a book in the book grids: its abbreviation where it has one, else its short name. */
public class BookNameUtils {
    public static String getBookName(Book book) {
        return TextUtils.isEmpty(book.abbreviation) ? book.shortName : book.abbreviation;
    }
}
