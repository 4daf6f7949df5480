/*
 * Stores QuoteLikeData objects in QUOTE_LIKE_DATA through greenDAO's AbstractDao, reading and
 * writing the entity's public fields directly rather than through accessors. Thirteen columns
 * follow the field order: objectId as _id, then quoteId, userId, like, millDate, date, title,
 * quoteTitle, ref, moodStatus, imgBgIndex, air and isSycnServer. bindValues fills an insert or
 * update statement, readEntity builds or refills an entity from a cursor row, and the key methods
 * keep objectId in step with the row id. Property ordinals, table column order, bind indexes
 * (ordinal + 1) and cursor offsets must change together.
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
 * DAO for table "QUOTE_LIKE_DATA". Liked mood quotes.
 */
public class QuoteLikeDataDao extends AbstractDao<QuoteLikeData, Long> {

    public static final String TABLENAME = "QUOTE_LIKE_DATA";

    /** Properties of entity QuoteLikeData; the ordinal is the column position. */
    public static class Properties {
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property QuoteId = new Property(1, String.class, "quoteId", false, "QUOTE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * This property names the column LIKE, which the CREATE TABLE statement wraps in double
         * quotes because LIKE is an SQL keyword.
         */
        public final static Property Like = new Property(3, int.class, "like", false, "LIKE");
        public final static Property MillDate = new Property(4, String.class, "millDate", false, "MILL_DATE");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property QuoteTitle = new Property(7, String.class, "quoteTitle", false, "QUOTE_TITLE");
        public final static Property Ref = new Property(8, String.class, "ref", false, "REF");
        public final static Property MoodStatus = new Property(9, int.class, "moodStatus", false, "MOOD_STATUS");
        public final static Property ImgBgIndex = new Property(10, int.class, "imgBgIndex", false, "IMG_BG_INDEX");
        public final static Property Air = new Property(11, int.class, "air", false, "AIR");
        /**
         * The last ordinal is 12, so the table has 13 columns and bindValues uses indexes 1 to 13.
         */
        public final static Property IsSycnServer = new Property(12, int.class, "isSycnServer", false, "IS_SYCN_SERVER");
    }

    public QuoteLikeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The five int fields map to INTEGER NOT NULL columns, which matches their being bound on
        // every write; the six text columns and _id may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QUOTE_LIKE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"QUOTE_ID\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"LIKE\" INTEGER NOT NULL," +
                "\"MILL_DATE\" TEXT," +
                "\"DATE\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"QUOTE_TITLE\" TEXT," +
                "\"REF\" TEXT," +
                "\"MOOD_STATUS\" INTEGER NOT NULL," +
                "\"IMG_BG_INDEX\" INTEGER NOT NULL," +
                "\"AIR\" INTEGER NOT NULL," +
                "\"IS_SYCN_SERVER\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUOTE_LIKE_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuoteLikeData entity) {
        // Clears the bindings left by the previous entity, so a null String field below, which is
        // not bound, is stored as NULL instead of an old value.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String quoteId = entity.quoteId;
        if (quoteId != null) {
            stmt.bindString(2, quoteId);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // An int field cannot be null, so like and the four ints at the end are bound every time,
        // and a fresh entity writes 0 for each.
        stmt.bindLong(4, entity.like);
        String millDate = entity.millDate;
        if (millDate != null) {
            stmt.bindString(5, millDate);
        }
        String date = entity.date;
        if (date != null) {
            stmt.bindString(6, date);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }
        String quoteTitle = entity.quoteTitle;
        if (quoteTitle != null) {
            stmt.bindString(8, quoteTitle);
        }
        String ref = entity.ref;
        if (ref != null) {
            stmt.bindString(9, ref);
        }
        stmt.bindLong(10, entity.moodStatus);
        stmt.bindLong(11, entity.imgBgIndex);
        stmt.bindLong(12, entity.air);
        stmt.bindLong(13, entity.isSycnServer);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuoteLikeData entity) {
        // Same binding order as the DatabaseStatement overload, for the platform SQLiteStatement,
        // so both must be edited together.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String quoteId = entity.quoteId;
        if (quoteId != null) {
            stmt.bindString(2, quoteId);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.like);
        String millDate = entity.millDate;
        if (millDate != null) {
            stmt.bindString(5, millDate);
        }
        String date = entity.date;
        if (date != null) {
            stmt.bindString(6, date);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }
        String quoteTitle = entity.quoteTitle;
        if (quoteTitle != null) {
            stmt.bindString(8, quoteTitle);
        }
        String ref = entity.ref;
        if (ref != null) {
            stmt.bindString(9, ref);
        }
        stmt.bindLong(10, entity.moodStatus);
        stmt.bindLong(11, entity.imgBgIndex);
        stmt.bindLong(12, entity.air);
        stmt.bindLong(13, entity.isSycnServer);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, which is where this entity's first column sits in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuoteLikeData readEntity(Cursor cursor, int offset) {
        QuoteLikeData entity = new QuoteLikeData();
        // Delegates to the refilling overload, so both ways of loading apply the same column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuoteLikeData entity, int offset) {
        // Each nullable column is checked with isNull so that a stored NULL reads back as a null
        // Long or String.
        entity.objectId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.quoteId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.userId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // The NOT NULL int columns need no null check, and values come back as written; for
        // example, a like of 1 reads back as 1.
        entity.like = cursor.getInt(offset + 3);
        entity.millDate = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.date = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.title = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.quoteTitle = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.ref = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.moodStatus = cursor.getInt(offset + 9);
        entity.imgBgIndex = cursor.getInt(offset + 10);
        entity.air = cursor.getInt(offset + 11);
        entity.isSycnServer = cursor.getInt(offset + 12);
    }

    @Override
    protected final Long updateKeyAfterInsert(QuoteLikeData entity, long rowId) {
        // rowId is the id SQLite assigned on insert, and storing it makes hasKey true so that
        // later updates and deletes address this row.
        entity.objectId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(QuoteLikeData entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.objectId : null;
    }

    @Override
    public boolean hasKey(QuoteLikeData entity) {
        // A null objectId marks an entity that has not been inserted yet.
        return entity.objectId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
