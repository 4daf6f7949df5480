/*
 * Holds one book's database fields as strings, plus an int array of verse counts parsed from a
 * comma-separated string.
 */
package com.selravel.storage.db.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Book4DB implements Serializable {
    public String book_id;
    public String book_name;
    public String book_order;
    public String dam_id;
    public String number_of_chapters;

    public int[] verse_counts;

    public static int[] getVerseCounts(String verse_counts_str) {
        // A null or empty string gives an empty array rather than an error.
        if (TextUtils.isEmpty(verse_counts_str)) {
            return new int[0];
        }
        // split drops trailing empty pieces, so "3,5," gives {3, 5}; an inner empty piece, as in
        // "3,,5", reaches parseInt and throws NumberFormatException.
        final String[] verse_counts_strs = verse_counts_str.split(",");
        final int[] res = new int[verse_counts_strs.length];
        for (int i = 0; i < verse_counts_strs.length; i++) {
            res[i] = Integer.parseInt(verse_counts_strs[i]);
        }
        return res;
    }
}
