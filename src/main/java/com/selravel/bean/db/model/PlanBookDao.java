/*
 * Stores PlanBook objects in the BOOK_OF_PLAN table through greenDAO's AbstractDao base. Its nine
 * properties keep one order in Properties, createTable, bindValues and readEntity: ordinal n is
 * bind parameter n + 1 and cursor column offset + n. Only isProVersion is converted, to 1 or 0 on
 * write and back through a nonzero test on read. No index is created, and the key assigned on
 * insert is set back on the entity.
 */
package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.plan.entity.PlanBook;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BOOK_OF_PLAN".
*/
public class PlanBookDao extends AbstractDao<PlanBook, Long> {

    public static final String TABLENAME = "BOOK_OF_PLAN";

    /**
     * Properties of entity PlanBook.
    */
    public static class Properties {
        /**
         * ObjectId is the only key property, mapped to the _id column.
         */
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property PlanId = new Property(2, String.class, "planId", false, "PLAN_ID");
        /**
         * A boolean kept in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property IsProVersion = new Property(3, boolean.class, "isProVersion", false, "IS_PRO_VERSION");
        /**
         * Unlike IsProVersion, this is an int and is stored unchanged, so values other than 0 and
         * 1 are kept.
         */
        public final static Property IsVerseType = new Property(4, int.class, "isVerseType", false, "IS_VERSE_TYPE");
        public final static Property Ari = new Property(5, String.class, "ari", false, "ARI");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property AriInt = new Property(7, int.class, "ariInt", false, "ARI_INT");
        public final static Property Step = new Property(8, int.class, "step", false, "STEP");
    }


    /**
     * Both arguments pass unchanged to the AbstractDao base.
     */
    public PlanBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if BOOK_OF_PLAN already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three reference-typed String properties get nullable TEXT columns, and the five
        // primitives are NOT NULL. _id aliases the SQLite rowid and is filled automatically when
        // inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_OF_PLAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: objectId
                "\"ID\" TEXT," + // 1: id
                "\"PLAN_ID\" TEXT," + // 2: planId
                "\"IS_PRO_VERSION\" INTEGER NOT NULL ," + // 3: isProVersion
                "\"IS_VERSE_TYPE\" INTEGER NOT NULL ," + // 4: isVerseType
                "\"ARI\" TEXT," + // 5: ari
                "\"TITLE\" TEXT," + // 6: title
                "\"ARI_INT\" INTEGER NOT NULL ," + // 7: ariInt
                "\"STEP\" INTEGER NOT NULL );"); // 8: step
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored row. Without ifExists, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_OF_PLAN\"";
        db.execSQL(sql);
    }

    /**
     * Allows the base class to set the key on an entity after insert through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanBook entity) {
        // Resets all nine parameters to NULL, so each null string skipped below is stored as NULL.
        stmt.clearBindings();
 
        // A null objectId leaves _id unbound, letting SQLite choose the key on insert.
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(3, planId);
        }
        // true is stored as 1 and false as 0, at position 4 for ordinal 3.
        stmt.bindLong(4, entity.getIsProVersion() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsVerseType());
 
        String ari = entity.getAri();
        if (ari != null) {
            stmt.bindString(6, ari);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        // The last two values always bind, since ARI_INT and STEP are NOT NULL.
        stmt.bindLong(8, entity.getAriInt());
        stmt.bindLong(9, entity.getStep());
    }

    /**
     * Binds the same nine values in the same order through greenDAO's DatabaseStatement wrapper.
     * Keep it identical to the overload above.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanBook entity) {
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(1, objectId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(3, planId);
        }
        stmt.bindLong(4, entity.getIsProVersion() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsVerseType());
 
        String ari = entity.getAri();
        if (ari != null) {
            stmt.bindString(6, ari);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getAriInt());
        stmt.bindLong(9, entity.getStep());
    }

    /**
     * Returns null for a null entity or for a book that has not been inserted yet.
     */
    @Override
    public Long getKey(PlanBook entity) {
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null. The result is true only once objectId has been set.
     */
    @Override
    public boolean hasKey(PlanBook entity) {
        return entity.getObjectId() != null;
    }

    /** @inheritdoc */
    @Override
    public PlanBook readEntity(Cursor cursor, int offset) {
        // Values are read at offset through offset + 8 in constructor order. With offset 0, ari
        // comes from column 5 and step from column 8. Nullable columns are tested with isNull so
        // NULL gives null.
        PlanBook entity = new PlanBook(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planId
            cursor.getShort(offset + 3) != 0, // isProVersion
            cursor.getInt(offset + 4), // isVerseType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ari
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.getInt(offset + 7), // ariInt
            cursor.getInt(offset + 8) // step
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlanBook entity, int offset) {
        // Hands a freshly read PlanBook and the target to DaoEntityCopier.copy to refresh the
        // caller's instance.
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlanBook entity, long rowId) {
        // rowId is the value SQLite gave _id. Setting it lets later updates and deletes address
        // this row.
        entity.setObjectId(rowId);
        return rowId;
    }
    
}
