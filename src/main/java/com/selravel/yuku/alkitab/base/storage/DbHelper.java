/*
 * Opens marker.db at schema version 1 through one shared helper made from the app context.
 * onCreate builds the Marker table with indexes on ari and gid, and onUpgrade does nothing.
 */
package com.selravel.yuku.alkitab.base.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selravel.base.App;

/** The database file of the Marker table, with the columns MarkerDao reads and writes. */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, "marker.db", null, 1);
    }

    /**
     * Synchronized so threads asking at the same time share a single helper; App.appContext must
     * be set before the first call.
     */
    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            instance = new DbHelper(App.appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The deleted and isSycnServer columns default to 0, so inserts may leave them out.
        db.execSQL("create table if not exists Marker (" +
                "_id integer primary key autoincrement, " +
                "gid text, " +
                "ari integer, " +
                "kind integer, " +
                "caption text, " +
                "verseCount integer, " +
                "createTime integer, " +
                "modifyTime integer, " +
                "userId text, " +
                "deleted integer default 0, " +
                "isSycnServer integer default 0)");
        db.execSQL("create index if not exists index_marker_ari on Marker (ari)");
        db.execSQL("create index if not exists index_marker_gid on Marker (gid)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
