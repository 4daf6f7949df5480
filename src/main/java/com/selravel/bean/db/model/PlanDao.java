/*
 * Maps Plan objects to rows of the SQLite table PlAN_NEW through greenDAO. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity's fourteen fields into
 * a prepared statement, and readEntity rebuilds a Plan from a cursor row. The column order in
 * createTable, the Property ordinals, the bind indexes (ordinal plus one) and the cursor offsets
 * must all agree, so a field added in one place must be added in all four. One StringListConverter
 * instance turns the topicIds list into a single TEXT value on write and back into a list on read.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.plan.entity.Plan;
import org.greenrobot.greendao.internal.DaoConfig;
import converter.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "PlAN_NEW".
*/
public class PlanDao extends org.greenrobot.greendao.AbstractDao<Plan, Long> {

    /**
     * createTable and dropTable spell out the same table name as their own literal instead of
     * using this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "PlAN_NEW";

    /**
     * Properties of entity Plan.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column position used by readEntity. The flag true
         * marks the primary key, which is stored in SQLite's _id column.
         */
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property TopicId = new Property(1, String.class, "topicId", false, "TOPIC_ID");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        /**
         * Declared as String because the entity's List<String> is stored as one joined TEXT value,
         * not one column per item.
         */
        public final static Property TopicIds = new Property(3, String.class, "topicIds", false, "TOPIC_IDS");
        public final static Property UnlockDays = new Property(4, int.class, "unlockDays", false, "UNLOCK_DAYS");
        public final static Property TotalDays = new Property(5, int.class, "totalDays", false, "TOTAL_DAYS");
        /**
         * Stored as INTEGER, 1 for true and 0 for false, since SQLite has no boolean column type.
         */
        public final static Property IsProVersion = new Property(6, boolean.class, "isProVersion", false, "IS_PRO_VERSION");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Figure = new Property(8, String.class, "figure", false, "FIGURE");
        public final static Property Background = new Property(9, String.class, "background", false, "BACKGROUND");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(11, String.class, "desc", false, "DESC");
        public final static Property MeditationMinute = new Property(12, int.class, "meditationMinute", false, "MEDITATION_MINUTE");
        /**
         * The column holds a Java long, so it uses long.class; the int columns above are read back
         * with getInt.
         */
        public final static Property JoinNumbers = new Property(13, long.class, "joinNumbers", false, "JOIN_NUMBERS");
    }

    /**
     * The same instance serves both bindValues overloads and readEntity, so stored and parsed list
     * formats come from one converter.
     */
    private final StringListConverter stringListConverter = new StringListConverter();

    public PlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running creation on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite pick _id for rows inserted without an objectId and never reuse
        // an id. Primitive fields get NOT NULL because the entity cannot hold null for them;
        // object fields stay nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"PlAN_NEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: objectId
                "\"TOPIC_ID\" TEXT," + // 1: topicId
                "\"ID\" TEXT," + // 2: id
                "\"TOPIC_IDS\" TEXT," + // 3: topicIds
                "\"UNLOCK_DAYS\" INTEGER NOT NULL ," + // 4: unlockDays
                "\"TOTAL_DAYS\" INTEGER NOT NULL ," + // 5: totalDays
                "\"IS_PRO_VERSION\" INTEGER NOT NULL ," + // 6: isProVersion
                "\"TYPE\" TEXT," + // 7: type
                "\"FIGURE\" TEXT," + // 8: figure
                "\"BACKGROUND\" TEXT," + // 9: background
                "\"TITLE\" TEXT," + // 10: title
                "\"DESC\" TEXT," + // 11: desc
                "\"MEDITATION_MINUTE\" INTEGER NOT NULL ," + // 12: meditationMinute
                "\"JOIN_NUMBERS\" INTEGER NOT NULL );"); // 13: joinNumbers
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQL error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PlAN_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Plan entity) {
        // greenDAO reuses compiled statements, so without clearing, a field that is null now would
        // silently keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        // A null objectId leaves parameter 1 NULL, and SQLite then assigns the next _id itself.
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(2, topicId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        List<String> topicIds = entity.getTopicIds();
        if (topicIds != null) {
            // A null list leaves the column NULL. An empty list is still passed to the converter
            // and bound, so it is stored differently from null.
            stmt.bindString(4, stringListConverter.joinStrings(topicIds));
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getUnlockDays());
        stmt.bindLong(6, entity.getTotalDays());
        // For example, true binds 1. readEntity turns it back with getShort(...) != 0.
        stmt.bindLong(7, entity.getIsProVersion() ? 1L: 0L);
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(9, figure);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(10, background);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(12, desc);
        }
        stmt.bindLong(13, entity.getMeditationMinute());
        stmt.bindLong(14, entity.getJoinNumbers());
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Plan entity) {
        // Same bind order as the SQLiteStatement overload, for greenDAO's statement wrapper; a
        // change to either overload must be mirrored in the other.
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(2, topicId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        List<String> topicIds = entity.getTopicIds();
        if (topicIds != null) {
            stmt.bindString(4, stringListConverter.joinStrings(topicIds));
        }
        stmt.bindLong(5, entity.getUnlockDays());
        stmt.bindLong(6, entity.getTotalDays());
        stmt.bindLong(7, entity.getIsProVersion() ? 1L: 0L);
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(9, figure);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(10, background);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(12, desc);
        }
        stmt.bindLong(13, entity.getMeditationMinute());
        stmt.bindLong(14, entity.getJoinNumbers());
    }

    @Override
    public Long getKey(Plan entity) {
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Plan entity) {
        // A null objectId means the entity has no row yet.
        return entity.getObjectId() != null;
    }

    @Override
    public Plan readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal, so a Plan can be read from a row where
        // its columns do not start at 0; with offset 3, topicId comes from column 4. Nullable
        // columns are checked with isNull first, while NOT NULL columns are read directly.
        Plan entity = new Plan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : stringListConverter.splitStrings(cursor.getString(offset + 3)), // topicIds
            cursor.getInt(offset + 4), // unlockDays
            cursor.getInt(offset + 5), // totalDays
            cursor.getShort(offset + 6) != 0, // isProVersion
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // figure
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // background
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // desc
            cursor.getInt(offset + 12), // meditationMinute
            cursor.getLong(offset + 13) // joinNumbers
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Plan entity, int offset) {
        // Reads into a new Plan and hands it with the caller's instance to DaoEntityCopier.copy,
        // so column-reading rules live only in readEntity(Cursor, int).
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Plan entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's row id is the key. Storing it back lets
        // later updates and deletes of this same object find its row.
        entity.setObjectId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the same offset convention as readEntity, returning null
        // when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
