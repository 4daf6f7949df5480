/*
 * Maps Favourite entities to the thirteen-column FAVOURITE table through greenDAO. Properties
 * fixes each field's column position, bindValues writes an entity into a prepared statement for
 * insert or update, and readEntity builds one from a cursor row. Property ordinal n is read from
 * cursor column offset+n and bound as parameter n+1, so a new column must go at the same position
 * in the schema, Properties, both bindValues methods and both readEntity methods. The
 * autoincrement _id is the key, and an entity inserted with a null objectId gets SQLite's new row
 * id through updateKeyAfterInsert.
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
 * DAO for table "FAVOURITE".
 */
public class FavouriteDao extends AbstractDao<Favourite, Long> {

    public static final String TABLENAME = "FAVOURITE";

    /** Properties of entity Favourite: ordinal = column position. */
    public static class Properties {
        /**
         * _id is the primary key, so objectId is null until the row is inserted.
         */
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property SubType = new Property(3, String.class, "subType", false, "SUB_TYPE");
        public final static Property Figure = new Property(4, String.class, "figure", false, "FIGURE");
        public final static Property ItemId = new Property(5, String.class, "itemId", false, "ITEM_ID");
        public final static Property Data = new Property(6, String.class, "data", false, "DATA");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        /**
         * createTime, deleted, isNight and isSycnServer are primitives, so their columns are NOT
         * NULL and are read without a null check.
         */
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Deleted = new Property(9, int.class, "deleted", false, "DELETED");
        public final static Property IsNight = new Property(10, int.class, "isNight", false, "IS_NIGHT");
        public final static Property IsSycnServer = new Property(11, int.class, "isSycnServer", false, "IS_SYCN_SERVER");
        public final static Property LocateId = new Property(12, String.class, "locateId", false, "LOCATE_ID");
    }

    public FavouriteDao(DaoConfig config) {
        super(config);
    }

    public FavouriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement is a no-op on an existing table; without it, a second
        // call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, since reads and binds go by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVOURITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"TITLE\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"SUB_TYPE\" TEXT," +
                "\"FIGURE\" TEXT," +
                "\"ITEM_ID\" TEXT," +
                "\"DATA\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"CREATE_TIME\" INTEGER NOT NULL," +
                "\"DELETED\" INTEGER NOT NULL," +
                "\"IS_NIGHT\" INTEGER NOT NULL," +
                "\"IS_SYCN_SERVER\" INTEGER NOT NULL," +
                "\"LOCATE_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVOURITE\"");
    }

    /**
     * Returning true lets greenDAO change the entity in place, as updateKeyAfterInsert does with
     * the new row id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Favourite entity) {
        // Clearing first makes each null field skipped below store NULL instead of a value still
        // bound from the previous entity.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            // A null objectId leaves parameter 1 NULL, so on insert SQLite's AUTOINCREMENT assigns
            // the id.
            stmt.bindLong(1, objectId);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        String type = entity.type;
        if (type != null) {
            stmt.bindString(3, type);
        }
        String subType = entity.subType;
        if (subType != null) {
            stmt.bindString(4, subType);
        }
        String figure = entity.figure;
        if (figure != null) {
            stmt.bindString(5, figure);
        }
        String itemId = entity.itemId;
        if (itemId != null) {
            stmt.bindString(6, itemId);
        }
        String data = entity.data;
        if (data != null) {
            stmt.bindString(7, data);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        // The four primitive fields are always bound, 0 included; for example, a night verse with
        // isNight 1 binds 1 as parameter 11, which is ordinal 10 plus one.
        stmt.bindLong(9, entity.createTime);
        stmt.bindLong(10, entity.deleted);
        stmt.bindLong(11, entity.isNight);
        stmt.bindLong(12, entity.isSycnServer);
        // locateId is the last column, ordinal 12, so it binds as parameter 13.
        String locateId = entity.locateId;
        if (locateId != null) {
            stmt.bindString(13, locateId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Favourite entity) {
        // Binds the same values as the SQLiteStatement version, for greenDAO's DatabaseStatement
        // path; a column change must be made in both.
        stmt.clearBindings();
        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        String type = entity.type;
        if (type != null) {
            stmt.bindString(3, type);
        }
        String subType = entity.subType;
        if (subType != null) {
            stmt.bindString(4, subType);
        }
        String figure = entity.figure;
        if (figure != null) {
            stmt.bindString(5, figure);
        }
        String itemId = entity.itemId;
        if (itemId != null) {
            stmt.bindString(6, itemId);
        }
        String data = entity.data;
        if (data != null) {
            stmt.bindString(7, data);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        stmt.bindLong(9, entity.createTime);
        stmt.bindLong(10, entity.deleted);
        stmt.bindLong(11, entity.isNight);
        stmt.bindLong(12, entity.isSycnServer);
        String locateId = entity.locateId;
        if (locateId != null) {
            stmt.bindString(13, locateId);
        }
    }

    @Override
    public Long getKey(Favourite entity) {
        // A null entity, or one not yet inserted, gives a null key.
        return entity != null ? entity.objectId : null;
    }

    @Override
    public boolean hasKey(Favourite entity) {
        // An entity counts as stored once it has an objectId.
        return entity.objectId != null;
    }

    @Override
    public Favourite readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which is the column order; each
        // nullable column is checked with isNull because getLong and getString would not give null
        // for the key as the entity expects, getLong returning 0.
        return new Favourite(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getLong(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getInt(offset + 10),
            cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Favourite entity, int offset) {
        // Used to refresh an existing instance: it reads a new Favourite from the row and copies
        // its thirteen fields over, so the caller's object keeps its identity while taking every
        // value of the row.
        Favourite read = readEntity(cursor, offset);
        entity.objectId = read.objectId;
        entity.title = read.title;
        entity.type = read.type;
        entity.subType = read.subType;
        entity.figure = read.figure;
        entity.itemId = read.itemId;
        entity.data = read.data;
        entity.userId = read.userId;
        entity.createTime = read.createTime;
        entity.deleted = read.deleted;
        entity.isNight = read.isNight;
        entity.isSycnServer = read.isSycnServer;
        entity.locateId = read.locateId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset itself, the same _id column that readEntity reads at offset+0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(Favourite entity, long rowId) {
        // Stores SQLite's new row id on the entity so that later updates and deletes find the row
        // by key.
        entity.objectId = rowId;
        return rowId;
    }
}
