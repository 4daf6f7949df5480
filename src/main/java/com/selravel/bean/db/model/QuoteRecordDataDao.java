/*
 * Persists QuoteRecordData entities in QUOTE_RECORD_DATA for greenDAO. bindValues writes the
 * public fields into a statement, readEntity reads a cursor row back into fields, and the key
 * methods tie objectId to the _id row id. Eight columns are stored in field order: objectId,
 * userId, moodStatus, millDate, date, month, day and hourMinute. isShowMonthDay has no Property,
 * column, binding or read, so it exists only in memory. Ordinals, table column order, bind indexes
 * and cursor offsets have to move together.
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
 * DAO for table "QUOTE_RECORD_DATA". Mood check-in records (isShowMonthDay is a display flag and is not stored).
 */
public class QuoteRecordDataDao extends AbstractDao<QuoteRecordData, Long> {

    public static final String TABLENAME = "QUOTE_RECORD_DATA";

    /** Properties of entity QuoteRecordData; the ordinal is the column position. */
    public static class Properties {
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MoodStatus = new Property(2, int.class, "moodStatus", false, "MOOD_STATUS");
        public final static Property MillDate = new Property(3, String.class, "millDate", false, "MILL_DATE");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property Month = new Property(5, String.class, "month", false, "MONTH");
        public final static Property Day = new Property(6, String.class, "day", false, "DAY");
        /**
         * The highest ordinal is 7, giving eight columns and none for isShowMonthDay.
         */
        public final static Property HourMinute = new Property(7, String.class, "hourMinute", false, "HOUR_MINUTE");
    }

    public QuoteRecordDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MOOD_STATUS is the only NOT NULL data column, matching the int field that is bound on
        // every write.
        db.execSQL("CREATE TABLE " + constraint + "\"QUOTE_RECORD_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_ID\" TEXT," +
                "\"MOOD_STATUS\" INTEGER NOT NULL," +
                "\"MILL_DATE\" TEXT," +
                "\"DATE\" TEXT," +
                "\"MONTH\" TEXT," +
                "\"DAY\" TEXT," +
                "\"HOUR_MINUTE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUOTE_RECORD_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuoteRecordData entity) {
        // Resets the bindings so that a null String field, which is skipped below, is written as
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // moodStatus is an int and is always bound, so a fresh entity stores 0.
        stmt.bindLong(3, entity.moodStatus);
        String millDate = entity.millDate;
        if (millDate != null) {
            stmt.bindString(4, millDate);
        }
        String date = entity.date;
        if (date != null) {
            stmt.bindString(5, date);
        }
        String month = entity.month;
        if (month != null) {
            stmt.bindString(6, month);
        }
        String day = entity.day;
        if (day != null) {
            stmt.bindString(7, day);
        }
        String hourMinute = entity.hourMinute;
        if (hourMinute != null) {
            stmt.bindString(8, hourMinute);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuoteRecordData entity) {
        // Same column order as the DatabaseStatement overload, for the platform statement type.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.moodStatus);
        String millDate = entity.millDate;
        if (millDate != null) {
            stmt.bindString(4, millDate);
        }
        String date = entity.date;
        if (date != null) {
            stmt.bindString(5, date);
        }
        String month = entity.month;
        if (month != null) {
            stmt.bindString(6, month);
        }
        String day = entity.day;
        if (day != null) {
            stmt.bindString(7, day);
        }
        String hourMinute = entity.hourMinute;
        if (hourMinute != null) {
            stmt.bindString(8, hourMinute);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuoteRecordData readEntity(Cursor cursor, int offset) {
        // A new entity's isShowMonthDay starts as false because no column feeds it, whatever value
        // it held in memory when the row was saved.
        QuoteRecordData entity = new QuoteRecordData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuoteRecordData entity, int offset) {
        // When an existing entity is refilled, isShowMonthDay keeps its current value, since only
        // the eight stored columns are assigned.
        entity.objectId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.moodStatus = cursor.getInt(offset + 2);
        entity.millDate = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.date = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.month = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.day = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.hourMinute = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    @Override
    protected final Long updateKeyAfterInsert(QuoteRecordData entity, long rowId) {
        // Copying the assigned row id into objectId lets later updates and deletes find the
        // inserted row.
        entity.objectId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(QuoteRecordData entity) {
        return entity != null ? entity.objectId : null;
    }

    @Override
    public boolean hasKey(QuoteRecordData entity) {
        // A null objectId means the entity has not been inserted yet; unlike getKey, a null entity
        // is not accepted here.
        return entity.objectId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
