package com.selravel.yuku.alkitab.base.storage;

/**
 * Keys of the reader's settings in the app's settings store.
 */
public final class Prefkey {
    /** Bible text font name ("DEFAULT" when none was chosen). */
    public static final String jenisHuruf = "jenisHuruf";
    /** Bible text size. */
    public static final String ukuranHuruf2 = "ukuranHuruf2";
    public static final String is_night_mode = "is_night_mode";
    public static final String lastBookId = "lastBookId";
    public static final String lastChapter = "lastChapter";
    public static final String lastVerse = "lastVerse";
    public static final String searchHistory = "searchHistory";
    public static final String marker_list_sort_column = "marker_list_sort_column";
    public static final String marker_list_sort_ascending = "marker_list_sort_ascending";
    public static final String history_button_understood = "history_button_understood";

    private Prefkey() {
    }
}
