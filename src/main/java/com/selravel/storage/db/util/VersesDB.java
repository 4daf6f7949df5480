/*
 * Stores and reads verse text. insertVerses writes the downloaded verse maps of one testament into
 * the verses table. As it goes, it fills in the per-chapter verse counts on the matching Book4DB
 * objects. getVerses returns one chapter's texts in stored order. The counts reach the database
 * only when insertBooks is given the same Book4DB objects afterwards.
 */
package com.selravel.storage.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selravel.storage.db.model.Book4DB;
import com.selravel.velberia.model.Book;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VersesDB extends BaseDB {

    /**
     * Matches the book by its shortName against the book_name column and orders by _id, which
     * follows insertion order. A chapter with no rows gives an empty array. lowerCase uses the
     * default locale.
     */
    public static String[] getVerses(String dam_id, Book book, int chapter_id, boolean lowerCase) {
        SQLiteDatabase dbR = mDBHelper.getReadableDatabase();
        Cursor cursor = dbR.query("verses", new String[]{"verse_text"}, "dam_id = ? and book_name = ? and chapter_id = ?",
                new String[]{dam_id, book.shortName, String.valueOf(chapter_id)}, null, null, "_id asc");
        ArrayList<String> verse_texts = new ArrayList<>();
        while (cursor.moveToNext()) {
            verse_texts.add(cursor.getString(0));
        }
        String[] verses = new String[verse_texts.size()];
        for (int i = 0; i < verse_texts.size(); i++) {
            String v = verse_texts.get(i);
            verses[i] = lowerCase ? v.toLowerCase() : v;
        }
        cursor.close();
        return verses;
    }

    /**
     * Keys copied from each verse map into columns of the same name; a key missing from the map
     * puts a null.
     */
    private static final String[] COLUMNS = {"book_name", "book_id", "book_order", "chapter_id", "chapter_title",
            "verse_id", "verse_text", "paragraph_number"};

    /**
     * Stores one downloaded testament's verses (as the text server names their fields) in order,
     * under dam7, the dam id its books carry, and records in each of those books how many verses
     * each chapter has (verse_counts[chapter - 1]).
     */
    public static void insertVerses(String dam7, List<Map<String, String>> verses, List<Book4DB> books) {
        SQLiteDatabase dbW = mDBHelper.getWritableDatabase();
        // One transaction covers all verses. A throw, for example from parsing a non-numeric
        // chapter_id, rolls back every insert, but counts already raised on the Book4DB objects
        // stay raised.
        dbW.beginTransaction();
        try {
            for (Map<String, String> verse : verses) {
                ContentValues values = new ContentValues();
                for (String column : COLUMNS) {
                    values.put(column, verse.get(column));
                }
                values.put("dam_id", dam7);
                dbW.insert("verses", null, values);
                // Books with another dam id or book name are skipped. A matching book's count
                // array is created on first use, sized by number_of_chapters.
                for (Book4DB book : books) {
                    if (!dam7.equals(book.dam_id) || !book.book_name.equals(verse.get("book_name"))) continue;
                    if (book.verse_counts == null) book.verse_counts = new int[Integer.parseInt(book.number_of_chapters)];
                    // A count is the largest verse_id seen in the chapter, not a number of rows: a
                    // verse with chapter_id 3 and verse_id 16 raises verse_counts[2] to at least
                    // 16.
                    int chapter_0 = Integer.parseInt(verse.get("chapter_id")) - 1;
                    int verse_1 = Integer.parseInt(verse.get("verse_id"));
                    // Chapters outside 1 to number_of_chapters still have their verses stored but
                    // are not counted.
                    if (chapter_0 >= 0 && chapter_0 < book.verse_counts.length) {
                        book.verse_counts[chapter_0] = Math.max(book.verse_counts[chapter_0], verse_1);
                    }
                }
            }
            dbW.setTransactionSuccessful();
        } finally {
            dbW.endTransaction();
        }
    }
}
