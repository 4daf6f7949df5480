/*
 * Persists OpenAppRecord objects in the open_app_record table, with a unique index created with
 * the table so that only one row exists per DATE and USER_ID pair. bindValues reads getObjectId,
 * getOpenDate, getIsOpenDay, getIsOpenNight, getNote and getFlag into parameters 1 to 6 in that
 * order. readEntity passes the six columns to the constructor by position. After insert, the
 * assigned row id is set back on the entity through setObjectId.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "open_app_record".
*/
public class OpenAppRecordDao extends AbstractDao<OpenAppRecord, Long> {

    public static final String TABLENAME = "open_app_record";

    /**
     * Properties of entity OpenAppRecord.
    */
    public static class Properties {
        /**
         * LocalID is the only key property, backed by _id; the other five are plain columns.
         */
        public final static Property LocalID = new Property(0, Long.class, "localID", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property IsOpenDay = new Property(2, int.class, "isOpenDay", false, "IS_OPEN_DAY");
        public final static Property IsOpenNight = new Property(3, int.class, "isOpenNight", false, "IS_OPEN_NIGHT");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property IsSycnServer = new Property(5, int.class, "isSycnServer", false, "IS_SYCN_SERVER");
    }


    /**
     * Both arguments pass unchanged to the AbstractDao base.
     */
    public OpenAppRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same IF NOT EXISTS prefix goes to the table and to the unique index on DATE and
        // USER_ID. A second insert with an equal pair fails with a constraint error. SQLite treats
        // NULLs as distinct in unique indexes, so rows with a NULL date or user id never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"open_app_record\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localID
                "\"DATE\" TEXT," + // 1: date
                "\"IS_OPEN_DAY\" INTEGER NOT NULL ," + // 2: isOpenDay
                "\"IS_OPEN_NIGHT\" INTEGER NOT NULL ," + // 3: isOpenNight
                "\"USER_ID\" TEXT," + // 4: userId
                "\"IS_SYCN_SERVER\" INTEGER NOT NULL );"); // 5: isSycnServer
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_open_app_record_DATE_USER_ID ON \"open_app_record\"" +
                " (\"DATE\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"open_app_record\"";
        db.execSQL(sql);
    }

    /**
     * Lets the base class change entities in place, as updateKeyAfterInsert does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OpenAppRecord entity) {
        // Unbound parameters become NULL, so a null date or user id is stored as NULL.
        stmt.clearBindings();
 
        // The local names follow the columns: getOpenDate fills DATE, getNote fills USER_ID, and
        // getFlag fills IS_SYCN_SERVER at position 6.
        Long localID = entity.getObjectId();
        if (localID != null) {
            stmt.bindLong(1, localID);
        }
 
        String date = entity.getOpenDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        // The day and night values are stored as given, with no limit to 0 or 1.
        stmt.bindLong(3, entity.getIsOpenDay());
        stmt.bindLong(4, entity.getIsOpenNight());
 
        String userId = entity.getNote();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getFlag());
    }

    /**
     * Must bind the same six values in the same order as the SQLiteStatement overload above.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OpenAppRecord entity) {
        stmt.clearBindings();
 
        Long localID = entity.getObjectId();
        if (localID != null) {
            stmt.bindLong(1, localID);
        }
 
        String date = entity.getOpenDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getIsOpenDay());
        stmt.bindLong(4, entity.getIsOpenNight());
 
        String userId = entity.getNote();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getFlag());
    }

    @Override
    public Long getKey(OpenAppRecord entity) {
        // Returns null for a null entity or for a record whose key is not yet set.
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OpenAppRecord entity) {
        // The entity must not be null here, since getObjectId is called on it directly.
        return entity.getObjectId() != null;
    }

    /** @inheritdoc */
    @Override
    public OpenAppRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: localID, date, isOpenDay, isOpenNight,
        // userId, isSycnServer. With offset 0, userId is read from column 4. Only the key, the
        // date and the user id can come back null.
        OpenAppRecord entity = new OpenAppRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.getInt(offset + 2), // isOpenDay
            cursor.getInt(offset + 3), // isOpenNight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.getInt(offset + 5) // isSycnServer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OpenAppRecord entity, int offset) {
        // The freshly read record and the target go to DaoEntityCopier.copy, so the refresh
        // happens through that helper.
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OpenAppRecord entity, long rowId) {
        // Stores the row id SQLite assigned to _id, so hasKey turns true for this instance.
        entity.setObjectId(rowId);
        return rowId;
    }
    
}
