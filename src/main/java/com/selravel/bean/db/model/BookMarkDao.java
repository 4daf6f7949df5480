/*
 * Maps BookMark entities to rows of a six-column SQLite table through greenDAO. Properties gives
 * each field its column position, createTable and dropTable manage the schema, bindValues writes
 * an entity into a prepared statement, and readEntity fills one from a cursor row. The same
 * positions link all three: property ordinal n is cursor column offset+n and statement parameter
 * n+1. The row id is the key, and a bookmark inserted without one gets the id SQLite assigns,
 * which updateKeyAfterInsert stores back on the entity.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_MARK". Bible bookmarks (one row per chapter marked).
 */
public class BookMarkDao extends AbstractDao<BookMark, Long> {

    public static final String TABLENAME = "BOOK_MARK";

    /** Properties of entity BookMark; the ordinal is the column position. */
    public static class Properties {
        /**
         * _id is the primary key, so objectId stays null until the row has been inserted.
         */
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property BookId = new Property(2, int.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(3, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property CreateTimeStr = new Property(4, String.class, "createTimeStr", false, "CREATE_TIME_STR");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
    }

    public BookMarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table is already there, so it can
        // run on every open; without it, a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // BOOK_ID and CHAPTER_ID are NOT NULL because their fields are ints that can't hold null;
        // the text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_ID\" TEXT," +
                "\"BOOK_ID\" INTEGER NOT NULL," +
                "\"CHAPTER_ID\" INTEGER NOT NULL," +
                "\"CREATE_TIME_STR\" TEXT," +
                "\"CREATE_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARK\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMark entity) {
        // Clearing first means each null field skipped below is stored as NULL, rather than
        // keeping the value the previous entity bound on this reused statement.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            // A null objectId leaves parameter 1 as NULL, so on insert SQLite's AUTOINCREMENT
            // picks the id.
            stmt.bindLong(1, objectId);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // The int fields are widened to long; for example, bookId 43 and chapterId 3 bind as
        // parameters 3 and 4, which are ordinals 2 and 3 plus one.
        stmt.bindLong(3, entity.bookId);
        stmt.bindLong(4, entity.chapterId);
        String createTimeStr = entity.createTimeStr;
        if (createTimeStr != null) {
            stmt.bindString(5, createTimeStr);
        }
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMark entity) {
        // Binds the same values as the DatabaseStatement version, for greenDAO's plain
        // SQLiteStatement path; a column change must be made in both.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.bookId);
        stmt.bindLong(4, entity.chapterId);
        String createTimeStr = entity.createTimeStr;
        if (createTimeStr != null) {
            stmt.bindString(5, createTimeStr);
        }
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; offset is nonzero when this entity's columns start later in a
        // joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookMark readEntity(Cursor cursor, int offset) {
        BookMark entity = new BookMark();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookMark entity, int offset) {
        // The nullable columns are checked with isNull first, because getLong on a NULL _id would
        // give 0 rather than null.
        entity.objectId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // The NOT NULL int columns are read directly.
        entity.bookId = cursor.getInt(offset + 2);
        entity.chapterId = cursor.getInt(offset + 3);
        entity.createTimeStr = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.createTime = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(BookMark entity, long rowId) {
        // Gets SQLite's new row id after an insert, so the same object can later be updated or
        // deleted by key.
        entity.objectId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(BookMark entity) {
        // A null entity, or one not yet inserted, gives a null key.
        return entity != null ? entity.objectId : null;
    }

    @Override
    public boolean hasKey(BookMark entity) {
        return entity.objectId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity may be changed in place, as
        // updateKeyAfterInsert does with the row id.
        return true;
    }
}
