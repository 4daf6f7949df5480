package com.selravel.storage.db.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selravel.velberia.model.Book;

import java.util.ArrayList;

public class VersesDB extends BaseDB {

    /**
     * Returns one chapter's verse texts in _id order, matched on book.shortName, or an empty array
     * when none match. lowerCase applies toLowerCase with the default locale.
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
}
