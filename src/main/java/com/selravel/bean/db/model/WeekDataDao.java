/*
 * Maps WeekData entities to the WEEK_DATA table. A unique index allows one row per date and user
 * id, and each row holds several long time counters and an int sync value beside an auto-increment
 * key. bindValues writes entity fields into 1-based statement slots, and readEntity rebuilds
 * entities from cursor columns at offset + ordinal. updateKeyAfterInsert puts the new row id back
 * into objectId. The eight primitive columns are NOT NULL and always bound, while date and userId
 * may be NULL.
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
 * DAO for table "WEEK_DATA".
*/
public class WeekDataDao extends AbstractDao<WeekData, Long> {

    public static final String TABLENAME = "WEEK_DATA";

    /**
     * Properties of entity WeekData.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 10 and fix both the CREATE TABLE column order and the cursor
         * positions. A new property needs matching changes in createTable, both bindValues
         * overloads and readEntity.
         */
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * A primitive long type here maps to a NOT NULL column and is read without a null check.
         */
        public final static Property Minutes = new Property(2, long.class, "minutes", false, "MINUTES");
        public final static Property ReadMinutes = new Property(3, long.class, "readMinutes", false, "READ_MINUTES");
        public final static Property VodDodBibleTime = new Property(4, long.class, "vodDodBibleTime", false, "VOD_DOD_BIBLE_TIME");
        public final static Property VodTime = new Property(5, long.class, "vodTime", false, "VOD_TIME");
        public final static Property DodTime = new Property(6, long.class, "dodTime", false, "DOD_TIME");
        public final static Property BibleTime = new Property(7, long.class, "bibleTime", false, "BIBLE_TIME");
        public final static Property QuizTime = new Property(8, long.class, "quizTime", false, "QUIZ_TIME");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        public final static Property IsSycnServer = new Property(10, int.class, "isSycnServer", false, "IS_SYCN_SERVER");
    }


    public WeekDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEEK_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: objectId
                "\"DATE\" TEXT," + // 1: date
                "\"MINUTES\" INTEGER NOT NULL ," + // 2: minutes
                "\"READ_MINUTES\" INTEGER NOT NULL ," + // 3: readMinutes
                "\"VOD_DOD_BIBLE_TIME\" INTEGER NOT NULL ," + // 4: vodDodBibleTime
                "\"VOD_TIME\" INTEGER NOT NULL ," + // 5: vodTime
                "\"DOD_TIME\" INTEGER NOT NULL ," + // 6: dodTime
                "\"BIBLE_TIME\" INTEGER NOT NULL ," + // 7: bibleTime
                "\"QUIZ_TIME\" INTEGER NOT NULL ," + // 8: quizTime
                "\"USER_ID\" TEXT," + // 9: userId
                "\"IS_SYCN_SERVER\" INTEGER NOT NULL );"); // 10: isSycnServer
        // Uses the same constraint as the table, so with ifNotExists the index is created only if
        // absent. The unique pair makes a second insert for the same date and user id fail with a
        // constraint error. Since SQLite treats NULLs as distinct in unique indexes, rows whose
        // DATE or USER_ID is NULL never clash.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WEEK_DATA_DATE_USER_ID ON \"WEEK_DATA\"" +
                " (\"DATE\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEEK_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeekData entity) {
        // Clearing stops a skipped null date or userId from keeping the previous entity's binding.
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns, so a zero
        // is stored as 0, not NULL.
        stmt.bindLong(3, entity.getMinutes());
        stmt.bindLong(4, entity.getReadMinutes());
        stmt.bindLong(5, entity.getVodDodBibleTime());
        stmt.bindLong(6, entity.getVodTime());
        stmt.bindLong(7, entity.getDodTime());
        stmt.bindLong(8, entity.getBibleTime());
        stmt.bindLong(9, entity.getQuizTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        // Slot 11 is ordinal 10 plus one, the last column.
        stmt.bindLong(11, entity.getIsSycnServer());
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeekData entity) {
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getMinutes());
        stmt.bindLong(4, entity.getReadMinutes());
        stmt.bindLong(5, entity.getVodDodBibleTime());
        stmt.bindLong(6, entity.getVodTime());
        stmt.bindLong(7, entity.getDodTime());
        stmt.bindLong(8, entity.getBibleTime());
        stmt.bindLong(9, entity.getQuizTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        stmt.bindLong(11, entity.getIsSycnServer());
    }

    @Override
    public Long getKey(WeekData entity) {
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeekData entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getObjectId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public WeekData readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset + ordinal: with offset 0, quizTime comes from column 8
        // and isSycnServer from column 10 via getInt. Only objectId, date and userId are
        // null-checked, since the rest are NOT NULL columns.
        WeekData entity = new WeekData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.getLong(offset + 2), // minutes
            cursor.getLong(offset + 3), // readMinutes
            cursor.getLong(offset + 4), // vodDodBibleTime
            cursor.getLong(offset + 5), // vodTime
            cursor.getLong(offset + 6), // dodTime
            cursor.getLong(offset + 7), // bibleTime
            cursor.getLong(offset + 8), // quizTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.getInt(offset + 10) // isSycnServer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeekData entity, int offset) {
        // Builds a new WeekData from the row and passes it, with the target, to DaoEntityCopier.
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(WeekData entity, long rowId) {
        // Writes the id SQLite assigned into objectId, so a later update or delete of this entity
        // targets the new row.
        entity.setObjectId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the _id key, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
