/*
 * Maps QuizAnswerRecord objects to the SQLite table QUIZ_ANSWER_RECORD through greenDAO, keyed by
 * a caller-supplied text quiz id instead of a generated number. The column names follow the
 * Property list, but the entity accessors used to fill them have other names: getRecordId feeds
 * QUIZ_ID, getScore feeds ANSWER_INDEX, isCorrect feeds IS_RIGHT, getAnswer QUIZ_TITLE,
 * getExplanation RIGHT_ANSWER, getNote ARI and getChoices QUIZ_ANSWER. Two converters carry the
 * non-primitive values: IntegerToBooleanConverter for the IS_RIGHT flag and
 * ArrayListStringConverter for the QUIZ_ANSWER list. Both bind paths and readEntity use them in
 * matching directions.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import of.ArrayListStringConverter;
import of.IntegerToBooleanConverter;

import java.util.ArrayList;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "QUIZ_ANSWER_RECORD".
*/
public class QuizAnswerRecordDao extends org.greenrobot.greendao.AbstractDao<QuizAnswerRecord, String> {

    public static final String TABLENAME = "QUIZ_ANSWER_RECORD";

    /**
     * Properties of entity QuizAnswerRecord.
     */
    public static class Properties {
        /**
         * A text primary key kept in the QUIZ_ID column itself, so no _id column exists for this
         * table.
         */
        public final static Property QuizId = new Property(0, String.class, "quizId", true, "QUIZ_ID");
        public final static Property AnswerIndex = new Property(1, int.class, "answerIndex", false, "ANSWER_INDEX");
        /**
         * Declared int because the boolean is stored through booleanConverter as an integer
         * column.
         */
        public final static Property IsRight = new Property(2, int.class, "isRight", false, "IS_RIGHT");
        public final static Property QuizTitle = new Property(3, String.class, "quizTitle", false, "QUIZ_TITLE");
        public final static Property RightAnswer = new Property(4, String.class, "rightAnswer", false, "RIGHT_ANSWER");
        public final static Property Ari = new Property(5, String.class, "ari", false, "ARI");
        public final static Property QuizAnswer = new Property(6, String.class, "quizAnswer", false, "QUIZ_ANSWER");
    }

    /**
     * Converts the entity's boolean to an integer on bind and back on read; both directions must
     * go through this same converter.
     */
    private final IntegerToBooleanConverter booleanConverter = new IntegerToBooleanConverter();
    /**
     * Joins the choices list into QUIZ_ANSWER and splits it back in readEntity.
     */
    private final ArrayListStringConverter stringListConverter = new ArrayListStringConverter();

    public QuizAnswerRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // QUIZ_ID is TEXT PRIMARY KEY NOT NULL, so each row needs a caller-supplied, distinct id;
        // a second insert with the same id violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZ_ANSWER_RECORD\" (" +
                "\"QUIZ_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: quizId
                "\"ANSWER_INDEX\" INTEGER NOT NULL ," + // 1: answerIndex
                "\"IS_RIGHT\" INTEGER NOT NULL ," + // 2: isRight
                "\"QUIZ_TITLE\" TEXT," + // 3: quizTitle
                "\"RIGHT_ANSWER\" TEXT," + // 4: rightAnswer
                "\"ARI\" TEXT," + // 5: ari
                "\"QUIZ_ANSWER\" TEXT);"); // 6: quizAnswer
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_QUIZ_ANSWER_RECORD_QUIZ_ID ON \"QUIZ_ANSWER_RECORD\"" +
                " (\"QUIZ_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Fails on a missing table unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUIZ_ANSWER_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizAnswerRecord entity) {
        // Cached statements keep old bindings, so clearing stops a null field from inheriting the
        // previous record's value.
        stmt.clearBindings();
 
        String quizId = entity.getRecordId();
        // A null record id leaves the key parameter NULL, which the NOT NULL key column rejects.
        if (quizId != null) {
            stmt.bindString(1, quizId);
        }
        stmt.bindLong(2, entity.getScore());
        // Always bound, since IS_RIGHT is NOT NULL.
        stmt.bindLong(3, booleanConverter.toInteger(entity.isCorrect()));
 
        String quizTitle = entity.getAnswer();
        if (quizTitle != null) {
            stmt.bindString(4, quizTitle);
        }
 
        String rightAnswer = entity.getExplanation();
        if (rightAnswer != null) {
            stmt.bindString(5, rightAnswer);
        }
 
        String ari = entity.getNote();
        if (ari != null) {
            stmt.bindString(6, ari);
        }
 
        ArrayList<String> quizAnswer = entity.getChoices();
        if (quizAnswer != null) {
            // A null list leaves QUIZ_ANSWER NULL; any non-null list, even an empty one, goes
            // through the converter.
            stmt.bindString(7, stringListConverter.joinStrings(quizAnswer));
        }
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, QuizAnswerRecord entity) {
        // Same positions as the SQLiteStatement overload; keep them identical.
        stmt.clearBindings();
 
        String quizId = entity.getRecordId();
        if (quizId != null) {
            stmt.bindString(1, quizId);
        }
        stmt.bindLong(2, entity.getScore());
        stmt.bindLong(3, booleanConverter.toInteger(entity.isCorrect()));
 
        String quizTitle = entity.getAnswer();
        if (quizTitle != null) {
            stmt.bindString(4, quizTitle);
        }
 
        String rightAnswer = entity.getExplanation();
        if (rightAnswer != null) {
            stmt.bindString(5, rightAnswer);
        }
 
        String ari = entity.getNote();
        if (ari != null) {
            stmt.bindString(6, ari);
        }
 
        ArrayList<String> quizAnswer = entity.getChoices();
        if (quizAnswer != null) {
            stmt.bindString(7, stringListConverter.joinStrings(quizAnswer));
        }
    }

    @Override
    public String getKey(QuizAnswerRecord entity) {
        if(entity != null) {
            // The key is the record id, or null for a null entity.
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuizAnswerRecord entity) {
        // True whenever a record id is set, even before the record has been stored.
        return entity.getRecordId() != null;
    }

    @Override
    public QuizAnswerRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: offset + 1 gives the int answer index and
        // offset + 2 goes through the converter to a boolean.
        QuizAnswerRecord entity = new QuizAnswerRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // quizId
            cursor.getInt(offset + 1), // answerIndex
            booleanConverter.toBoolean(cursor.getInt(offset + 2)), // isRight
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // quizTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rightAnswer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ari
            cursor.isNull(offset + 6) ? null : stringListConverter.splitStrings(cursor.getString(offset + 6)) // quizAnswer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuizAnswerRecord entity, int offset) {
        // Reads a new record from the row and passes it with the caller's instance to
        // DaoEntityCopier.copy.
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }
    
    @Override
    protected final String updateKeyAfterInsert(QuizAnswerRecord entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text id already set on the entity
        // before insert.
        return entity.getRecordId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads QUIZ_ID at offset + 0 as a string, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
}
