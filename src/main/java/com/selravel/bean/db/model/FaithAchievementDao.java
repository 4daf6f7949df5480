/*
 * Maps FaithAchievement entities to a five-column greenDAO table, where property ordinal n is
 * cursor column offset+n and statement parameter n+1. On each insert or update, bindValues stamps
 * UPDATE_DATE from the clock rather than from an entity value. readEntity fills only the first
 * four columns into the entity. The ID text column is UNIQUE, so each achievement id has at most
 * one row, while objectId, the autoincrement row id, is the greenDAO key and is set back on the
 * entity after an insert.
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
 * DAO for table "FAITH_ACHIEVEMENT". Faith achievements and their stages (JSON). UPDATE_DATE is the time the row was last written, which the achievement list is ordered by.
 */
public class FaithAchievementDao extends AbstractDao<FaithAchievement, Long> {

    public static final String TABLENAME = "FAITH_ACHIEVEMENT";

    /** Properties of entity FaithAchievement; the ordinal is the column position. */
    public static class Properties {
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        /**
         * The achievement's own identifier, separate from the objectId row key.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Progress = new Property(2, int.class, "progress", false, "PROGRESS");
        public final static Property AchievementsJson = new Property(3, String.class, "achievementsJson", false, "ACHIEVEMENTS_JSON");
        /**
         * The stored value comes from System.currentTimeMillis() in bindValues, not from the
         * entity.
         */
        public final static Property UpdateDate = new Property(4, long.class, "updateDate", false, "UPDATE_DATE");
    }

    public FaithAchievementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, a repeated call on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A second row with an ID already in the table breaks the UNIQUE constraint, so a plain
        // insert of it fails; several rows may still have a NULL ID, since SQLite doesn't count
        // NULLs as equal.
        db.execSQL("CREATE TABLE " + constraint + "\"FAITH_ACHIEVEMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ID\" TEXT UNIQUE," +
                "\"PROGRESS\" INTEGER NOT NULL," +
                "\"ACHIEVEMENTS_JSON\" TEXT," +
                "\"UPDATE_DATE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAITH_ACHIEVEMENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaithAchievement entity) {
        // Clearing first makes every null field skipped below store NULL instead of a value left
        // bound from the last entity.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String id = entity.id;
        if (id != null) {
            stmt.bindString(2, id);
        }
        // progress is an int widened to long; its column is NOT NULL, so 0 is stored as 0.
        stmt.bindLong(3, entity.progress);
        String achievementsJson = entity.achievementsJson;
        if (achievementsJson != null) {
            stmt.bindString(4, achievementsJson);
        }
        // Stamps the write time in milliseconds, so a row written at 1,700,000,001,000 sorts after
        // one written a second earlier at 1,700,000,000,000.
        stmt.bindLong(5, System.currentTimeMillis());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaithAchievement entity) {
        // Binds the same values as the DatabaseStatement version, for greenDAO's plain
        // SQLiteStatement path; keep the two in step.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String id = entity.id;
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.progress);
        String achievementsJson = entity.achievementsJson;
        if (achievementsJson != null) {
            stmt.bindString(4, achievementsJson);
        }
        stmt.bindLong(5, System.currentTimeMillis());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FaithAchievement readEntity(Cursor cursor, int offset) {
        FaithAchievement entity = new FaithAchievement();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaithAchievement entity, int offset) {
        // isNull guards the nullable columns, because getLong and getInt return 0 for a NULL.
        entity.objectId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.id = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // PROGRESS is NOT NULL, so it is read without a check.
        entity.progress = cursor.getInt(offset + 2);
        entity.achievementsJson = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(FaithAchievement entity, long rowId) {
        // Stores SQLite's new row id on the entity so that later updates and deletes find the row
        // by key.
        entity.objectId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(FaithAchievement entity) {
        // A null entity, or one never inserted, gives a null key.
        return entity != null ? entity.objectId : null;
    }

    @Override
    public boolean hasKey(FaithAchievement entity) {
        return entity.objectId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO change the entity in place, as updateKeyAfterInsert does.
        return true;
    }
}
