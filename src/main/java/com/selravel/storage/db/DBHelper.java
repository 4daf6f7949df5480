/*
 * Opens the app's SQLite database through one lazily created shared helper and defines its schema.
 * On first creation, onCreate builds seven tables (verses, book, version, language, plan,
 * daily_plan and vod) plus two indexes on verses. onUpgrade is empty, so opening an older database
 * file at the newer version leaves its tables as they were.
 */
package com.selravel.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selravel.base.App;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The single instance handed out by getInstance, built on the App.mContext context.
     */
    private static DBHelper mDBHelper;

    public DBHelper() {
        // Database file "bible", default cursor factory, schema version 3; an existing file with a
        // lower version goes to onUpgrade instead of onCreate.
        super(App.mContext, "bible", null, 3);
    }

    /**
     * synchronized so two threads racing on first use cannot each construct a helper.
     */
    public static synchronized DBHelper getInstance() {
        if (mDBHelper == null) {
            mDBHelper = new DBHelper();
        }
        return mDBHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Ids and ordering values such as book_order and chapter_id are declared text, so SQLite
        // compares and sorts them as strings, for example "10" before "9".
        String verse = "create table if not exists verses ( " +
                "_id integer primary key autoincrement, " +
                "book_name text, " +
                "book_id text, " +
                "book_order text, " +
                "chapter_id text, " +
                "chapter_title text, " +
                "verse_id text, " +
                "verse_text text, " +
                "dam_id text, " +
                "paragraph_number text " +
                ")";

        db.execSQL(verse);

        // Indexes on chapter_id and book_id let verse lookups by chapter or by book avoid a full
        // table scan.
        String index1 = "create index if not exists index_chapter_id on verses (chapter_id)";
        String index2 = "create index if not exists index_book_id on verses (book_id)";

        db.execSQL(index1);
        db.execSQL(index2);

        String book = "create table if not exists book ( " +
                "_id integer primary key autoincrement, " +
                "dam_id text, " +
                "book_id text, " +
                "book_name text, " +
                "book_order text, " +
                "verse_counts text, " +
                "number_of_chapters text " +
                ")";

        db.execSQL(book);

        String version = "create table if not exists version ( " +
                "_id integer primary key autoincrement, " +
                "version_name text, " +
                "language_code text, " +
                "version_src text, " +
                "url text, " +
                "version_code text, " +
                "volumes_old text, " +
                "volumes_new text " +
                ")";

        db.execSQL(version);

        String language = "create table if not exists language ( " +
                "_id integer primary key autoincrement, " +
                "language_code text, " +
                "english_name text, " +
                "language_name text " +
                ")";

        db.execSQL(language);

        // Unlike the other tables, plan stores duration, sect, feature, status and completeDays as
        // INTEGER, while dates and completedCount stay text.
        String plan = "create table if not exists plan ( " +
                "_id integer primary key autoincrement, " +
                "name text, " +
                "title text, " +
                "imageUrl text, " +
                "thumbnailUrl text, " +
                "publisherInfo text, " +
                "publisherLink text, " +
                "createTime text, " +
                "language text, " +
                "duration INTEGER, " +
                "sect INTEGER, " +
                "feature INTEGER, " +
                "status INTEGER, " +
                "completeDays INTEGER, " +
                "tag text, " +
                "startDate text, completeDate text, completedCount text, desc text " +
                ")";

        db.execSQL(plan);

        String dailyPlan = "create table if not exists daily_plan ( " +
                "_id integer primary key autoincrement, " +
                "name text, " +
                "status INTEGER, " +
                "day INTEGER, " +
                "verseOrder INTEGER, " +
                "verses text " +
                ")";

        db.execSQL(dailyPlan);

        // The last entry declares a column named text with no type, which SQLite accepts.
        String vod = "create table if not exists vod ( " +
                "_id integer primary key autoincrement, " +
                "vod_date text, " +
                "vod_prayer text, " +
                "vod_thoughts text, " +
                "vod_verse text,  " +
                "text " +
                ")";

        db.execSQL(vod);
    }

    /**
     * With an empty body no table is altered and onCreate does not run again, so schema added to
     * onCreate reaches only new database files.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
