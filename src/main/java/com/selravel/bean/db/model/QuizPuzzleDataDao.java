/*
 * Maps RecordEntry objects onto rows of the QUIZ_PUZZLE_DATA table for greenDAO, which calls these
 * overrides when it inserts, updates, loads and keys entities. The record id goes to _id, the
 * title to DATE, the summary to PUZZLE_CONTENT, the flag to IS_FINISH_PUZZLE and the note to
 * USER_ID. Writing binds the columns in that order, and reading takes the same columns back from a
 * cursor. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the
 * 0-based cursor positions must stay aligned, so a new column has to be added at the same position
 * in all of them.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.bean.RecordEntry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUIZ_PUZZLE_DATA". Quiz puzzle pictures per day: DATE is the title of the RecordEntry, PUZZLE_CONTENT its summary, IS_FINISH_PUZZLE its flag and USER_ID its note.
 */
public class QuizPuzzleDataDao extends AbstractDao<RecordEntry, Long> {

    public static final String TABLENAME = "QUIZ_PUZZLE_DATA";

    /** Properties of entity RecordEntry; the ordinal is the column position. */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key column, and a null id lets
         * AUTOINCREMENT choose the value.
         */
        public final static Property LocalID = new Property(0, Long.class, "localID", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property PuzzleContent = new Property(2, String.class, "puzzleContent", false, "PUZZLE_CONTENT");
        public final static Property IsFinishPuzzle = new Property(3, boolean.class, "isFinishPuzzle", false, "IS_FINISH_PUZZLE");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    }

    public QuizPuzzleDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_FINISH_PUZZLE is NOT NULL because the boolean is always bound as 0 or 1, while the
        // three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZ_PUZZLE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"DATE\" TEXT," +
                "\"PUZZLE_CONTENT\" TEXT," +
                "\"IS_FINISH_PUZZLE\" INTEGER NOT NULL," +
                "\"USER_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUIZ_PUZZLE_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordEntry entity) {
        // Clearing first matters because the statement is reused: a field that is null now is
        // skipped below and must not keep the previous entity's value, so it is stored as NULL.
        stmt.clearBindings();
        Long localID = entity.getRecordId();
        if (localID != null) {
            stmt.bindLong(1, localID);
        }
        String date = entity.getTitle();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String puzzleContent = entity.getSummary();
        if (puzzleContent != null) {
            stmt.bindString(3, puzzleContent);
        }
        // The flag is written on every call, as 1 for true and 0 for false.
        stmt.bindLong(4, entity.isFlagged() ? 1L : 0L);
        String userId = entity.getNote();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordEntry entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type, so the
        // two must be changed together.
        stmt.clearBindings();
        Long localID = entity.getRecordId();
        if (localID != null) {
            stmt.bindLong(1, localID);
        }
        String date = entity.getTitle();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String puzzleContent = entity.getSummary();
        if (puzzleContent != null) {
            stmt.bindString(3, puzzleContent);
        }
        stmt.bindLong(4, entity.isFlagged() ? 1L : 0L);
        String userId = entity.getNote();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read, at offset, which is where this entity's columns start in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordEntry readEntity(Cursor cursor, int offset) {
        RecordEntry entity = new RecordEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordEntry entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setFlagged(cursor.getShort(offset + 3) != 0);
        entity.setNote(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordEntry entity, long rowId) {
        // After an insert, the new row id is copied into the entity so that a later update or
        // delete finds that row.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordEntry entity) {
        return entity != null ? entity.getRecordId() : null;
    }

    @Override
    public boolean hasKey(RecordEntry entity) {
        // Unlike getKey, this method does not accept a null entity.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
