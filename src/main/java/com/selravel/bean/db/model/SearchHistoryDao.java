/*
 * Persists SearchHistory entities in SEARCH_HISTORY through greenDAO, accessing the entity's
 * public fields directly. Five columns follow the field order objectId (_id), searchContent,
 * inFunction, createTime and userId. Each field is an object type that is bound only when it is
 * not null, so every column may hold NULL. bindValues writes, readEntity reads, and the key
 * methods link objectId with the row id. Ordinals, table columns, bind indexes and cursor offsets
 * must stay aligned.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.plan.entity.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY". Plan search history.
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /** Properties of entity SearchHistory; the ordinal is the column position. */
    public static class Properties {
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property SearchContent = new Property(1, String.class, "searchContent", false, "SEARCH_CONTENT");
        public final static Property InFunction = new Property(2, String.class, "inFunction", false, "IN_FUNCTION");
        /**
         * createTime is a Long, so it can be null, and its column is declared without NOT NULL.
         */
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, so an entity whose fields are all null still inserts as a row
        // with only an _id.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"SEARCH_CONTENT\" TEXT," +
                "\"IN_FUNCTION\" TEXT," +
                "\"CREATE_TIME\" INTEGER," +
                "\"USER_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clears the old bindings so that a skipped null field becomes NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String searchContent = entity.searchContent;
        if (searchContent != null) {
            stmt.bindString(2, searchContent);
        }
        String inFunction = entity.inFunction;
        if (inFunction != null) {
            stmt.bindString(3, inFunction);
        }
        // A null createTime is left unbound and is therefore stored as NULL, not 0.
        Long createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String searchContent = entity.searchContent;
        if (searchContent != null) {
            stmt.bindString(2, searchContent);
        }
        String inFunction = entity.inFunction;
        if (inFunction != null) {
            stmt.bindString(3, inFunction);
        }
        Long createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, where this entity's columns begin in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.objectId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.searchContent = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.inFunction = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // The isNull check makes a stored NULL time read back as null instead of going through
        // getLong.
        entity.createTime = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.userId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The row id that SQLite assigned is written back so that the entity can be updated or
        // deleted afterwards.
        entity.objectId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        return entity != null ? entity.objectId : null;
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // A null objectId marks an entity that has not been inserted yet, and a null entity is not
        // accepted.
        return entity.objectId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
