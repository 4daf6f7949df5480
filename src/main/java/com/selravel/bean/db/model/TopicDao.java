/*
 * Maps Topic entities to rows of the TOPIC table. Column order is fixed by the Properties
 * ordinals. bindValues writes an entity into an insert or update statement, and readEntity builds
 * one back from a cursor. updateKeyAfterInsert stores the SQLite row id as the entity's objectId.
 * The _id column is the key, and the other four columns are nullable text.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.plan.entity.Topic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TOPIC".
*/
public class TopicDao extends AbstractDao<Topic, Long> {

    public static final String TABLENAME = "TOPIC";

    /**
     * Properties of entity Topic.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column. A Property ordinal is the column's position in the table
         * and in cursors, while bind indexes are ordinal + 1.
         */
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property Figure = new Property(4, String.class, "figure", false, "FIGURE");
    }


    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) runs CREATE TABLE IF NOT EXISTS "TOPIC" (...), which
        // does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: objectId
                "\"ID\" TEXT," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"DESC\" TEXT," + // 3: desc
                "\"FIGURE\" TEXT);"); // 4: figure
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Topic entity) {
        // Clearing first matters because statements are reused. A null field below is skipped, and
        // without the clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        // A null key leaves _id unbound, so SQLite assigns the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then writes back.
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(5, figure);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload; any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Topic entity) {
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(5, figure);
        }
    }

    @Override
    public Long getKey(Topic entity) {
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Topic entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.getObjectId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // Reads columns at offset + ordinal, so with offset 3 (another table's columns ahead of
        // these) title comes from cursor column 5. A NULL column becomes a null field.
        Topic entity = new Topic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // figure
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Topic entity, int offset) {
        // Fills an existing entity by building a new one from the row and handing both to
        // DaoEntityCopier.
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Topic entity, long rowId) {
        // rowId is the value SQLite assigned to _id, since an INTEGER PRIMARY KEY column is the
        // row id.
        entity.setObjectId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
