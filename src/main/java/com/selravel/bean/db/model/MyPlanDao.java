/*
 * Maps MyPlan objects to rows of the MY_PLAN SQLite table for greenDAO's AbstractDao base. Four
 * sequences line up: the Properties ordinals, the column order in createTable, the 1-based bind
 * positions in bindValues and the cursor offsets in readEntity, so bind parameter n always carries
 * the property of ordinal n - 1. Writes store booleans as 1 or 0 and turn the two list fields into
 * single strings through the converters, and reads reverse both steps. After an insert, the row id
 * that SQLite assigns is set back on the entity as its key.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.plan.entity.MyPlan;

import org.greenrobot.greendao.internal.DaoConfig;
import converter.LongListConverter;
import converter.StringListConverter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "MY_PLAN".
*/
public class MyPlanDao extends AbstractDao<MyPlan, Long> {

    /**
     * Same name as the one written into the CREATE and DROP statements below, which do not read
     * this constant.
     */
    public static final String TABLENAME = "MY_PLAN";

    /**
     * Properties of entity MyPlan.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity field name, primary-key flag and column
         * name. Only ObjectId is flagged as key, mapped to _id. An ordinal must equal the column's
         * position in createTable and its readEntity offset, and be one less than its bind index.
         */
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property Progress = new Property(3, int.class, "progress", false, "PROGRESS");
        public final static Property TotalDays = new Property(4, int.class, "totalDays", false, "TOTAL_DAYS");
        public final static Property UnlockDays = new Property(5, int.class, "unlockDays", false, "UNLOCK_DAYS");
        public final static Property PlanState = new Property(6, int.class, "planState", false, "PLAN_STATE");
        /**
         * Declared boolean but kept in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsProVersion = new Property(7, boolean.class, "isProVersion", false, "IS_PRO_VERSION");
        public final static Property RecentCompleteTime = new Property(8, String.class, "recentCompleteTime", false, "RECENT_COMPLETE_TIME");
        public final static Property StartTime = new Property(9, long.class, "startTime", false, "START_TIME");
        public final static Property IsReminderOpen = new Property(10, boolean.class, "isReminderOpen", false, "IS_REMINDER_OPEN");
        public final static Property MeditationMinute = new Property(11, int.class, "meditationMinute", false, "MEDITATION_MINUTE");
        public final static Property ReminderTime = new Property(12, long.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        public final static Property Figure = new Property(14, String.class, "figure", false, "FIGURE");
        public final static Property Background = new Property(15, String.class, "background", false, "BACKGROUND");
        public final static Property Title = new Property(16, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(17, String.class, "desc", false, "DESC");
        public final static Property JoinNumbers = new Property(18, long.class, "joinNumbers", false, "JOIN_NUMBERS");
        /**
         * Declared String because the column holds converter text, while the entity field is a
         * List<String>; FinishTimeList likewise holds text for an ArrayList<Long>.
         */
        public final static Property TopicIds = new Property(19, String.class, "topicIds", false, "TOPIC_IDS");
        public final static Property FinishTimeList = new Property(20, String.class, "finishTimeList", false, "FINISH_TIME_LIST");
        public final static Property IsSycnServer = new Property(21, int.class, "isSycnServer", false, "IS_SYCN_SERVER");
    }

    /**
     * One converter per DAO instance, shared by both bindValues overloads and readEntity. A list
     * reads back as written only if splitStrings reverses joinStrings, and splitLongs reverses
     * joinLongs.
     */
    private final StringListConverter topicIdsConverter = new StringListConverter();
    private final LongListConverter finishTimeListConverter = new LongListConverter();

    /**
     * Both arguments go straight to AbstractDao, which owns the database and statement handling
     * that calls the overrides below.
     */
    public MyPlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE raises an SQLite error if MY_PLAN already exists.
        // With true, the statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Reference-typed properties get nullable columns and primitives get INTEGER NOT NULL. _id
        // as INTEGER PRIMARY KEY AUTOINCREMENT is the SQLite rowid, so an insert with no key gets
        // a fresh value that is never reused, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_PLAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: objectId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ID\" TEXT," + // 2: id
                "\"PROGRESS\" INTEGER NOT NULL ," + // 3: progress
                "\"TOTAL_DAYS\" INTEGER NOT NULL ," + // 4: totalDays
                "\"UNLOCK_DAYS\" INTEGER NOT NULL ," + // 5: unlockDays
                "\"PLAN_STATE\" INTEGER NOT NULL ," + // 6: planState
                "\"IS_PRO_VERSION\" INTEGER NOT NULL ," + // 7: isProVersion
                "\"RECENT_COMPLETE_TIME\" TEXT," + // 8: recentCompleteTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 9: startTime
                "\"IS_REMINDER_OPEN\" INTEGER NOT NULL ," + // 10: isReminderOpen
                "\"MEDITATION_MINUTE\" INTEGER NOT NULL ," + // 11: meditationMinute
                "\"REMINDER_TIME\" INTEGER NOT NULL ," + // 12: reminderTime
                "\"TYPE\" TEXT," + // 13: type
                "\"FIGURE\" TEXT," + // 14: figure
                "\"BACKGROUND\" TEXT," + // 15: background
                "\"TITLE\" TEXT," + // 16: title
                "\"DESC\" TEXT," + // 17: desc
                "\"JOIN_NUMBERS\" INTEGER NOT NULL ," + // 18: joinNumbers
                "\"TOPIC_IDS\" TEXT," + // 19: topicIds
                "\"FINISH_TIME_LIST\" TEXT," + // 20: finishTimeList
                "\"IS_SYCN_SERVER\" INTEGER NOT NULL );"); // 21: isSycnServer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes every stored plan. Without ifExists, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_PLAN\"";
        db.execSQL(sql);
    }

    /**
     * Tells the base class that MyPlan objects may be changed in place, which updateKeyAfterInsert
     * relies on to set the key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyPlan entity) {
        // Resets every parameter to NULL, so a null field that is skipped below is stored as NULL
        // instead of a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        // A null objectId leaves _id NULL, and on insert SQLite then assigns the key.
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        // Primitive fields are always bound because their columns are NOT NULL.
        stmt.bindLong(4, entity.getProgress());
        stmt.bindLong(5, entity.getTotalDays());
        stmt.bindLong(6, entity.getUnlockDays());
        stmt.bindLong(7, entity.getPlanState());
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getIsProVersion() ? 1L: 0L);
 
        String recentCompleteTime = entity.getRecentCompleteTime();
        if (recentCompleteTime != null) {
            stmt.bindString(9, recentCompleteTime);
        }
        stmt.bindLong(10, entity.getStartTime());
        stmt.bindLong(11, entity.getIsReminderOpen() ? 1L: 0L);
        stmt.bindLong(12, entity.getMeditationMinute());
        stmt.bindLong(13, entity.getReminderTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(15, figure);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(16, background);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(17, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(18, desc);
        }
        stmt.bindLong(19, entity.getJoinNumbers());
 
        // A null list leaves TOPIC_IDS NULL. Any non-null list, even an empty one, goes through
        // joinStrings. TopicIds has ordinal 19, so it binds at 20 and is read at offset + 19.
        List<String> topicIds = entity.getTopicIds();
        if (topicIds != null) {
            stmt.bindString(20, topicIdsConverter.joinStrings(topicIds));
        }
 
        ArrayList<Long> finishTimeList = entity.getFinishTimeList();
        if (finishTimeList != null) {
            stmt.bindString(21, finishTimeListConverter.joinLongs(finishTimeList));
        }
        // Position 22 is the last one, matching isSycnServer at ordinal 21.
        stmt.bindLong(22, entity.getIsSycnServer());
    }

    /**
     * Binds exactly as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
     * wrapper. Both must change together, or rows written through one path would differ from the
     * other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyPlan entity) {
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        stmt.bindLong(4, entity.getProgress());
        stmt.bindLong(5, entity.getTotalDays());
        stmt.bindLong(6, entity.getUnlockDays());
        stmt.bindLong(7, entity.getPlanState());
        stmt.bindLong(8, entity.getIsProVersion() ? 1L: 0L);
 
        String recentCompleteTime = entity.getRecentCompleteTime();
        if (recentCompleteTime != null) {
            stmt.bindString(9, recentCompleteTime);
        }
        stmt.bindLong(10, entity.getStartTime());
        stmt.bindLong(11, entity.getIsReminderOpen() ? 1L: 0L);
        stmt.bindLong(12, entity.getMeditationMinute());
        stmt.bindLong(13, entity.getReminderTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(15, figure);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(16, background);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(17, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(18, desc);
        }
        stmt.bindLong(19, entity.getJoinNumbers());
 
        List<String> topicIds = entity.getTopicIds();
        if (topicIds != null) {
            stmt.bindString(20, topicIdsConverter.joinStrings(topicIds));
        }
 
        ArrayList<Long> finishTimeList = entity.getFinishTimeList();
        if (finishTimeList != null) {
            stmt.bindString(21, finishTimeListConverter.joinLongs(finishTimeList));
        }
        stmt.bindLong(22, entity.getIsSycnServer());
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(MyPlan entity) {
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, the entity must not be null. The result becomes true once objectId is set,
     * for example by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(MyPlan entity) {
        return entity.getObjectId() != null;
    }

    /** @inheritdoc */
    @Override
    public MyPlan readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the row may follow other columns in a joined
        // cursor. With offset 5, objectId is read from column 5 and isSycnServer from column 26.
        // Nullable columns are tested with isNull first, so SQL NULL comes back as null and not as
        // a primitive default.
        MyPlan entity = new MyPlan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.getInt(offset + 3), // progress
            cursor.getInt(offset + 4), // totalDays
            cursor.getInt(offset + 5), // unlockDays
            cursor.getInt(offset + 6), // planState
            cursor.getShort(offset + 7) != 0, // isProVersion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // recentCompleteTime
            cursor.getLong(offset + 9), // startTime
            cursor.getShort(offset + 10) != 0, // isReminderOpen
            cursor.getInt(offset + 11), // meditationMinute
            cursor.getLong(offset + 12), // reminderTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // figure
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // background
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // title
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // desc
            cursor.getLong(offset + 18), // joinNumbers
            cursor.isNull(offset + 19) ? null : topicIdsConverter.splitStrings(cursor.getString(offset + 19)), // topicIds
            cursor.isNull(offset + 20) ? null : finishTimeListConverter.splitLongs(cursor.getString(offset + 20)), // finishTimeList
            cursor.getInt(offset + 21) // isSycnServer
        );
        return entity;
    }

    /**
     * Reads a fresh MyPlan from the row and passes it with the caller's entity to
     * DaoEntityCopier.copy, so the refresh goes through that helper and no field setter is called
     * here.
     */
    @Override
    public void readEntity(Cursor cursor, MyPlan entity, int offset) {
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyPlan entity, long rowId) {
        // rowId is the value SQLite gave _id. Storing it on the entity makes hasKey true, so later
        // updates and deletes can find the row.
        entity.setObjectId(rowId);
        return rowId;
    }
    
}
