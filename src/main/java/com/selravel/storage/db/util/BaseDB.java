package com.selravel.storage.db.util;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selravel.base.App;
import com.selravel.bean.db.model.DaoMaster;
import com.selravel.storage.db.DBHelper;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Base of the table helpers: they all work on the one "bible" database. That file is also the
 * greenDAO database (db2.DbManager), kept at DaoMaster's schema version, which is above DBHelper's
 * 3; so it is opened here at greenDAO's version, and DBHelper's tables are made in it where missing.
 */
public class BaseDB {
    protected static final SQLiteOpenHelper mDBHelper = new SQLiteOpenHelper(App.mContext, "bible", null, DaoMaster.SCHEMA_VERSION) {
        @Override
        public void onCreate(SQLiteDatabase db) {
            DaoMaster.createAllTables(new StandardDatabase(db), true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            if (!db.isReadOnly()) DBHelper.getInstance().onCreate(db);
        }
    };
}
