/*
 * Maps AmenInfoDbTable records to rows of the SQLite table amen_info through greenDAO's
 * AbstractDao, keyed by the Long localID. Properties gives each field an ordinal, a Java name and
 * a column, and createTable lays out the columns in that same order. bindValues writes each field
 * at statement index ordinal+1, and readEntity reads it from the cursor at offset+ordinal. After
 * an insert, updateKeyAfterInsert copies the new row id into localID. Any column change has to
 * keep the ordinals, DDL order, bind indexes and cursor offsets in step.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.bean.dao.AmenInfoDbTable;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class AmenInfoDbTableDao extends AbstractDao<AmenInfoDbTable, Long> {
    /**
     * Matches the literal table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "amen_info";

    /**
     * Properties of entity AmenInfoDbTable.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Database主键
         */
        public static final Property LocalID = new Property(0, Long.class, "localID", true, "_id");
        /**
         * 日期
         */
        public static final Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * 所属用户
         */
        public static final Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * The count properties are primitive int because their columns are NOT NULL, so every row
         * carries a value for them.
         */
        public static final Property VodMorningAmen = new Property(3, int.class, "vodMorningAmen", false, "VOD_MORNING_AMEN");
        public static final Property VodNightAmen = new Property(4, int.class, "vodNightAmen", false, "VOD_NIGHT_AMEN");
        public static final Property DodAmen = new Property(5, int.class, "dodAmen", false, "DOD_AMEN");
        /**
         * 为你祷告
         */
        public static final Property ForYouAmen = new Property(6, int.class, "forYouAmen", false, "FOR_YOU_AMEN");
        public static final Property Challenge = new Property(7, int.class, "challenge", false, "CHALLENGE");
        public static final Property IsSycnServer = new Property(8, int.class, "isSycnServer", false, "IS_SYCN_SERVER");
        /**
         * "vod_day" 中的locate_id
         */
        public static final Property VodDayLocateId = new Property(9, String.class, "vodDayLocateId", false, "VOD_DAY_LOCATE_ID");
        /**
         * "vod_night" 中的locate_id
         */
        public static final Property VodNightLocateId = new Property(10, String.class, "vodNightLocateId", false, "VOD_NIGHT_LOCATE_ID");
        /**
         * "dod" 中的locate_id
         */
        public static final Property DodLocateId = new Property(11, String.class, "dodLocateId", false, "DOD_LOCATE_ID");
    };

    public AmenInfoDbTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the CREATE TABLE and the CREATE UNIQUE INDEX gain IF NOT
        // EXISTS, so running this against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT primary key. The counts and IS_SYCN_SERVER are NOT NULL, and the
        // text columns may hold NULL. The unique index on (DATE, USER_ID) rejects a second row for
        // the same date and user, although in SQLite rows with a NULL date or user never collide
        // with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"amen_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localID
                "\"DATE\" TEXT," + // 1: date
                "\"USER_ID\" TEXT," + // 2: userId
                "\"VOD_MORNING_AMEN\" INTEGER NOT NULL ," + // 3: vodMorningAmen
                "\"VOD_NIGHT_AMEN\" INTEGER NOT NULL ," + // 4: vodNightAmen
                "\"DOD_AMEN\" INTEGER NOT NULL ," + // 5: dodAmen
                "\"FOR_YOU_AMEN\" INTEGER NOT NULL ," + // 6: forYouAmen
                "\"CHALLENGE\" INTEGER NOT NULL ," + // 7: challenge
                "\"IS_SYCN_SERVER\" INTEGER NOT NULL ," + // 8: isSycnServer
                "\"VOD_DAY_LOCATE_ID\" TEXT," + // 9: vodDayLocateId
                "\"VOD_NIGHT_LOCATE_ID\" TEXT," + // 10: vodNightLocateId
                "\"DOD_LOCATE_ID\" TEXT);"); // 11: dodLocateId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_amen_info_DATE_USER_ID ON \"amen_info\"" +
                " (\"DATE\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"amen_info\"";
        db.execSQL(sql);
    }

    /**
     * Returning true tells AbstractDao that these records can be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AmenInfoDbTable entity) {
        // Cleared first because a null field skips its bind. Without this, a reused statement
        // would keep the previous record's value in that slot instead of NULL.
        stmt.clearBindings();

        // The bind index is the property ordinal plus one: localID (ordinal 0) goes to index 1 and
        // dodLocateId (ordinal 11) goes to index 12. A null localID leaves _id unbound, so SQLite
        // assigns the next AUTOINCREMENT id on insert.
        Long localID = entity.getLocalID();
        if (localID != null) {
            stmt.bindLong(1, localID);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // The counts are bound unconditionally as longs, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getVodMorningAmen());
        stmt.bindLong(5, entity.getVodNightAmen());
        stmt.bindLong(6, entity.getDodAmen());
        stmt.bindLong(7, entity.getForYouAmen());
        stmt.bindLong(8, entity.getChallenge());
        stmt.bindLong(9, entity.getIsSycnServer());

        String vodDayLocateId = entity.getVodDayLocateId();
        if (vodDayLocateId != null) {
            stmt.bindString(10, vodDayLocateId);
        }

        String vodNightLocateId = entity.getVodNightLocateId();
        if (vodNightLocateId != null) {
            stmt.bindString(11, vodNightLocateId);
        }

        String dodLocateId = entity.getDodLocateId();
        if (dodLocateId != null) {
            stmt.bindString(12, dodLocateId);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, written for greenDAO's Database abstraction. A
     * column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AmenInfoDbTable entity) {
        stmt.clearBindings();

        Long localID = entity.getLocalID();
        if (localID != null) {
            stmt.bindLong(1, localID);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getVodMorningAmen());
        stmt.bindLong(5, entity.getVodNightAmen());
        stmt.bindLong(6, entity.getDodAmen());
        stmt.bindLong(7, entity.getForYouAmen());
        stmt.bindLong(8, entity.getChallenge());
        stmt.bindLong(9, entity.getIsSycnServer());

        String vodDayLocateId = entity.getVodDayLocateId();
        if (vodDayLocateId != null) {
            stmt.bindString(10, vodDayLocateId);
        }

        String vodNightLocateId = entity.getVodNightLocateId();
        if (vodNightLocateId != null) {
            stmt.bindString(11, vodNightLocateId);
        }

        String dodLocateId = entity.getDodLocateId();
        if (dodLocateId != null) {
            stmt.bindString(12, dodLocateId);
        }
    }

    /**
     * Returns null for a null record and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(AmenInfoDbTable entity) {
        if(entity != null) {
            return entity.getLocalID();
        } else {
            return null;
        }
    }

    /**
     * True once localID is set, whether by the caller, by readEntity or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(AmenInfoDbTable entity) {
        return entity.getLocalID() != null;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public AmenInfoDbTable readEntity(Cursor cursor, int offset) {
        // Reads each column at offset+ordinal, so a cursor whose amen_info columns start later
        // passes that start as the offset. For example, offset 5 reads _id at 5 and DOD_AMEN at
        // 10. Nullable columns become null through isNull, and the NOT NULL counts are read
        // directly.
        AmenInfoDbTable entity = new AmenInfoDbTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getInt(offset + 3), // vodMorningAmen
            cursor.getInt(offset + 4), // vodNightAmen
            cursor.getInt(offset + 5), // dodAmen
            cursor.getInt(offset + 6), // forYouAmen
            cursor.getInt(offset + 7), // challenge
            cursor.getInt(offset + 8), // isSycnServer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vodDayLocateId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // vodNightLocateId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // dodLocateId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AmenInfoDbTable entity, int offset) {
        // Builds a fresh record with the two-argument readEntity and passes it, with the target
        // instance, to DaoEntityCopier.copy, so both overloads share one column mapping.
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }

    /**
     * Writes the SQLite row id into localID, which gives the record a key for later updates,
     * deletes and hasKey.
     */
    @Override
    protected final Long updateKeyAfterInsert(AmenInfoDbTable entity, long rowId) {
        entity.setLocalID(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
