/*
 * Maps VelbeRiaInfoDbTable records to the SQLite table bible_read_info through greenDAO's
 * AbstractDao, keyed by the Long localID. The finished-chapter list is stored as TEXT through one
 * IntegerListConverter: bindValues turns it into a string with joinIntegers, and readEntity
 * rebuilds it with splitIntegers. Property ordinals, DDL column order, bind indexes (ordinal+1)
 * and cursor offsets (offset+ordinal) all follow the same order. updateKeyAfterInsert copies each
 * new row id back into the record.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.bean.dao.VelbeRiaInfoDbTable;

import org.greenrobot.greendao.internal.DaoConfig;
import converter.IntegerListConverter;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * 类描述：使用用户圣经阅读进度
 */
public class VelbeRiaInfoDbTableDao extends AbstractDao<VelbeRiaInfoDbTable, Long> {
    public static final String TABLENAME = "bible_read_info";

    /**
     * Properties of entity VelbeRiaInfoDbTable.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Database主键
         */
        public static final Property LocalID = new Property(0, Long.class, "localID", true, "_id");
        /**
         * bookId
         */
        public static final Property BookId = new Property(1, Long.class, "bookId", false, "BOOK_ID");
        /**
         * 已完成章节数列表
         */
        public static final Property FinishedChapters = new Property(2, String.class, "finishedChapters", false, "FINISHED_CHAPTERS");
        /**
         * 更新时间
         */
        public static final Property UpdateDate = new Property(3, long.class, "updateDate", false, "UPDATE_DATE");
        /**
         * 更新时间
         */
        public static final Property UpdateDateStr = new Property(4, String.class, "updateDateStr", false, "UPDATE_DATE_STR");
        /**
         * 所属用户
         */
        public static final Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        /**
         * A primitive int property because IS_SYCN_SERVER is NOT NULL.
         */
        public static final Property IsSycnServer = new Property(6, int.class, "isSycnServer", false, "IS_SYCN_SERVER");
    };

    /**
     * One converter serves both bindValues overloads and readEntity. The FINISHED_CHAPTERS
     * property is declared as String because the column holds the joined text, not the list.
     */
    private final IntegerListConverter chapterListConverter = new IntegerListConverter();

    public VelbeRiaInfoDbTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, IF NOT EXISTS is added to both the table and the index
        // statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on (BOOK_ID, USER_ID) allows one row per book and user, so inserting a
        // second row for the same pair fails. SQLite does not treat rows with a NULL BOOK_ID or
        // USER_ID as duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"bible_read_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localID
                "\"BOOK_ID\" INTEGER," + // 1: bookId
                "\"FINISHED_CHAPTERS\" TEXT," + // 2: finishedChapters
                "\"UPDATE_DATE\" INTEGER NOT NULL ," + // 3: updateDate
                "\"UPDATE_DATE_STR\" TEXT," + // 4: updateDateStr
                "\"USER_ID\" TEXT," + // 5: userId
                "\"IS_SYCN_SERVER\" INTEGER NOT NULL );"); // 6: isSycnServer
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_bible_read_info_BOOK_ID_USER_ID ON \"bible_read_info\"" +
                " (\"BOOK_ID\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"bible_read_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VelbeRiaInfoDbTable entity) {
        // Cleared first because null fields skip their bind; otherwise a reused statement would
        // keep the previous record's value instead of NULL.
        stmt.clearBindings();

        Long localID = entity.getLocalID();
        if (localID != null) {
            stmt.bindLong(1, localID);
        }

        // The bind index is ordinal+1: bookId (ordinal 1) goes to index 2 and isSycnServer
        // (ordinal 6) goes to index 7.
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }

        // A null list leaves FINISHED_CHAPTERS NULL, and readEntity turns that back into null. A
        // non-null list, even an empty one, is stored as whatever text joinIntegers returns.
        ArrayList<Integer> finishedChapters = entity.getFinishedChapters();
        if (finishedChapters != null) {
            stmt.bindString(3, chapterListConverter.joinIntegers(finishedChapters));
        }
        // The primitive updateDate is always bound, matching the NOT NULL UPDATE_DATE column.
        stmt.bindLong(4, entity.getUpdateDate());

        String updateDateStr = entity.getUpdateDateStr();
        if (updateDateStr != null) {
            stmt.bindString(5, updateDateStr);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getIsSycnServer());
    }

    /**
     * Same steps as the SQLiteStatement overload; keep the two in step when columns change.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VelbeRiaInfoDbTable entity) {
        stmt.clearBindings();

        Long localID = entity.getLocalID();
        if (localID != null) {
            stmt.bindLong(1, localID);
        }

        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }

        ArrayList<Integer> finishedChapters = entity.getFinishedChapters();
        if (finishedChapters != null) {
            stmt.bindString(3, chapterListConverter.joinIntegers(finishedChapters));
        }
        stmt.bindLong(4, entity.getUpdateDate());

        String updateDateStr = entity.getUpdateDateStr();
        if (updateDateStr != null) {
            stmt.bindString(5, updateDateStr);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getIsSycnServer());
    }

    /**
     * Returns null for a null record and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(VelbeRiaInfoDbTable entity) {
        if(entity != null) {
            return entity.getLocalID();
        } else {
            return null;
        }
    }

    /**
     * True once localID is set by the caller, by readEntity or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(VelbeRiaInfoDbTable entity) {
        return entity.getLocalID() != null;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public VelbeRiaInfoDbTable readEntity(Cursor cursor, int offset) {
        // Reads columns at offset+ordinal; for example, offset 0 reads BOOK_ID at 1 and
        // IS_SYCN_SERVER at 6. FINISHED_CHAPTERS goes through splitIntegers only when it is not
        // NULL. The NOT NULL UPDATE_DATE and IS_SYCN_SERVER columns are read directly.
        VelbeRiaInfoDbTable entity = new VelbeRiaInfoDbTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : chapterListConverter.splitIntegers(cursor.getString(offset + 2)), // finishedChapters
            cursor.getLong(offset + 3), // updateDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateDateStr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.getInt(offset + 6) // isSycnServer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VelbeRiaInfoDbTable entity, int offset) {
        // Builds a fresh record with the two-argument readEntity and passes it, with the target,
        // to DaoEntityCopier.copy, so the list conversion lives in one place.
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(VelbeRiaInfoDbTable entity, long rowId) {
        // Writes the SQLite row id into localID so later updates, deletes and hasKey see the
        // record as keyed.
        entity.setLocalID(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
