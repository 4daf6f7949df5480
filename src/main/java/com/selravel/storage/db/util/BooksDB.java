package com.selravel.storage.db.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selravel.velberia.model.Book;
import com.selravel.storage.db.DB;
import com.selravel.storage.db.model.Book4DB;

import java.util.ArrayList;

public class BooksDB extends BaseDB {

    /**
     * Builds one Book per "book" row whose dam_id matches, or returns an empty list when none do.
     * Columns 0 to 5 are read by position, so they must keep the order of DB.Book.QUERY_PRO.
     */
    public static ArrayList<Book> getBooksByDam7(String dam_id) {
        SQLiteDatabase dbR = mDBHelper.getReadableDatabase();
        Cursor cursor = dbR.query("book", DB.Book.QUERY_PRO, "dam_id = ?", new String[]{dam_id}, null, null, null);
        ArrayList<Book> books = new ArrayList<>();
        while (cursor.moveToNext()) {
            String dam = cursor.getString(0);
            String abbreviation = cursor.getString(1);
            String short_name = cursor.getString(2);
            String book_id = cursor.getString(3);
            String chapter_count = cursor.getString(4);
            String verseCounts = cursor.getString(5);
            Book b = new Book();
            // A null or non-numeric book_id or chapter_count throws NumberFormatException, which
            // ends the whole read.
            b.bookId = Integer.parseInt(book_id);
            b.shortName = short_name;
            b.chapter_count = Integer.valueOf(chapter_count);
            b.abbreviation = abbreviation;
            b.dam_id = dam;
            // A null or empty verse-count string becomes a zero-length array, so verse_counts is
            // never null.
            if (TextUtils.isEmpty(verseCounts)) {
                b.verse_counts = new int[0];
            } else {
                b.verse_counts = Book4DB.getVerseCounts(verseCounts);
            }
            books.add(b);
        }
        cursor.close();
        return books;
    }
}
