/*
 * Reads and writes the book table of a text database. insertBooks stores each downloaded Book4DB
 * as a row, joining its per-chapter verse counts into one comma-separated string. getBooksByDam7
 * reads the rows of one dam id back into Book models, parsing the numeric columns and that string.
 * The two methods must agree on column names and on the count format.
 */
package com.selravel.storage.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selravel.velberia.model.Book;
import com.selravel.storage.db.DB;
import com.selravel.storage.db.model.Book4DB;

import java.util.ArrayList;
import java.util.List;

public class BooksDB extends BaseDB {

    /**
     * Reads by position: columns 0 to 5 are taken as dam id, abbreviation, short name, book id,
     * chapter count and the verse-count string, so the result depends on the order of
     * DB.Book.QUERY_PRO. A dam id with no rows gives an empty list.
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
            // Integer.parseInt throws NumberFormatException on a null or non-numeric book_id,
            // which ends the whole read.
            b.bookId = Integer.parseInt(book_id);
            b.shortName = short_name;
            b.chapter_count = Integer.valueOf(chapter_count);
            b.abbreviation = abbreviation;
            b.dam_id = dam;
            // A null or empty verse_counts column, such as the one written for a book with zero
            // chapters, yields an empty array and is not parsed.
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

    /**
     * Stores downloaded books, one row each, in the order of DB.Book.QUERY_PRO's columns; verse_counts
     * is kept as a comma-separated list, as getBooksByDam7 reads it back.
     */
    public static void insertBooks(List<Book4DB> books) {
        SQLiteDatabase dbW = mDBHelper.getWritableDatabase();
        // All rows go in one transaction: if any insert or parse throws, setTransactionSuccessful
        // is skipped and endTransaction rolls every row back.
        dbW.beginTransaction();
        try {
            for (Book4DB book : books) {
                ContentValues values = new ContentValues();
                values.put("dam_id", book.dam_id);
                values.put("book_order", book.book_order);
                values.put("book_name", book.book_name);
                values.put("book_id", book.book_id);
                values.put("number_of_chapters", book.number_of_chapters);
                // A book none of whose verses came gets a count of 0 for each of its chapters.
                int[] verseCounts = book.verse_counts != null ? book.verse_counts : new int[Integer.parseInt(book.number_of_chapters)];
                // Joins with commas and no trailing separator, so counts {31, 25, 22} are stored
                // as 31,25,22.
                StringBuilder counts = new StringBuilder();
                for (int count : verseCounts) {
                    if (counts.length() > 0) counts.append(',');
                    counts.append(count);
                }
                values.put("verse_counts", counts.toString());
                dbW.insert("book", null, values);
            }
            dbW.setTransactionSuccessful();
        } finally {
            dbW.endTransaction();
        }
    }
}
