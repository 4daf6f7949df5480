/*
 * Opens the app's SQLite database named bible through a greenDAO helper and keeps one static
 * DaoSession. On first creation, the generated schema is set up and then several more tables are
 * created with raw SQL. On a version upgrade, only the WeekData and Favourite DAO tables go
 * through MigrationHelper. init must run before getDaoSession, which otherwise logs an error and
 * returns null.
 */
package com.selravel.bean.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.selravel.bean.db.model.DaoMaster;
import com.selravel.bean.db.model.DaoSession;
import com.selravel.bean.db.model.FavouriteDao;
import com.selravel.bean.db.model.WeekDataDao;
import com.socks.library.KLog;

import org.greenrobot.greendao.database.Database;

public class GreenDaoManager {

    /**
     * Set only by init; it stays null until init has run.
     */
    private static DaoSession sDaoSession;

    /**
     * The writable database that the session is built on, held in a static field.
     */
    private static SQLiteDatabase sDb;

    public static void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "bible", null) {

            @Override
            public void onCreate(Database db) {
                // The generated schema runs first, then the raw-SQL tables below. Each statement
                // uses if not exists, so running it against a database that already has these
                // tables does not fail.
                super.onCreate(db);
                // Every column of verses is text, including ids and order, so comparisons and
                // sorting on them are textual: '10' sorts before '9'.
                db.execSQL("create table if not exists verses ( " +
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
                        ")");
                // Indexes on chapter_id and book_id serve lookups of verses by chapter or by book.
                db.execSQL("create index if not exists index_chapter_id on verses (chapter_id)");
                db.execSQL("create index if not exists index_book_id on verses (book_id)");

                db.execSQL("create table if not exists book ( " +
                        "_id integer primary key autoincrement, " +
                        "dam_id text, " +
                        "book_id text, " +
                        "book_name text, " +
                        "book_order text, " +
                        "verse_counts text, " +
                        "number_of_chapters text " +
                        ")");

                db.execSQL("create table if not exists version ( " +
                        "_id integer primary key autoincrement, " +
                        "version_name text, " +
                        "language_code text, " +
                        "version_src text, " +
                        "url text, " +
                        "version_code text, " +
                        "volumes_old text, " +
                        "volumes_new text " +
                        ")");

                db.execSQL("create table if not exists language ( " +
                        "_id integer primary key autoincrement, " +
                        "language_code text, " +
                        "english_name text, " +
                        "language_name text " +
                        ")");

                // Unlike most raw tables here, plan and daily_plan store some counts, flags and
                // day numbers as INTEGER.
                db.execSQL("create table if not exists plan ( " +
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
                        "startDate text, " +
                        "completeDate text, " +
                        "completedCount text, " +
                        "desc text " +
                        ")");

                db.execSQL("create table if not exists daily_plan ( " +
                        "_id integer primary key autoincrement, " +
                        "name text, " +
                        "status INTEGER, " +
                        "day INTEGER, " +
                        "verseOrder INTEGER, " +
                        "verses text " +
                        ")");

                //verse of the day
                db.execSQL("create table if not exists vod ( " +
                        "_id integer primary key autoincrement, " +
                        "vod_date text, " +
                        "vod_prayer text, " +
                        "vod_thoughts text, " +
                        "vod_verse text, " +
                        " text " +
                        ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                KLog.d("数据oldVersion :" + oldVersion + " :newVersion: " + newVersion);
                // Only WeekDataDao and FavouriteDao are passed, so the raw-SQL tables from
                // onCreate are not part of this migration. The listener recreates the generated
                // tables through DaoMaster.createAllTables.
                MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                            @Override
                            public void onCreateAllTables(Database db, boolean ifNotExists) {
                                DaoMaster.createAllTables(db, ifNotExists);
                            }

                            @Override
                            public void onDropAllTables(Database db, boolean ifExists) {
                            }
                        },
                        WeekDataDao.class, FavouriteDao.class);

            }
        };

        // Opening the writable database is what runs onCreate or onUpgrade, synchronously on the
        // calling thread, so init does disk work before the session exists.
        sDb = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(sDb);
        sDaoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        // There is no lazy setup here; before init this logs an error and returns null.
        if (sDaoSession == null) {
            KLog.e("You should init GreenDao in Application");
        }
        return sDaoSession;
    }
}
