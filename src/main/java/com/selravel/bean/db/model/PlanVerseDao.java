package com.selravel.bean.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selravel.plan.entity.PlanVerse;
import org.greenrobot.greendao.internal.DaoConfig;
import converter.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "VERSE_OF_PLAN".
*/
public class PlanVerseDao extends org.greenrobot.greendao.AbstractDao<PlanVerse, Long> {

    /**
     * The SQL strings in createTable and dropTable repeat this name as literals, so all three must
     * change together.
     */
    public static final String TABLENAME = "VERSE_OF_PLAN";

    /**
     * Properties of entity PlanVerse.
     */
    public static class Properties {
        /**
         * The ordinal is the column position relative to the cursor offset, and true marks the
         * primary key kept in _id.
         */
        public final static Property ObjectId = new Property(0, Long.class, "objectId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * PLAN_ID is plain TEXT in this schema, with no index or constraint declared for it here.
         */
        public final static Property PlanId = new Property(2, String.class, "planId", false, "PLAN_ID");
        /**
         * Kept as INTEGER 0 or 1 in SQLite.
         */
        public final static Property IsProVersion = new Property(3, boolean.class, "isProVersion", false, "IS_PRO_VERSION");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Reference = new Property(6, String.class, "reference", false, "REFERENCE");
        public final static Property Verse = new Property(7, String.class, "verse", false, "VERSE");
        public final static Property Prayer = new Property(8, String.class, "prayer", false, "PRAYER");
        public final static Property Date = new Property(9, String.class, "date", false, "DATE");
        public final static Property Ari = new Property(10, String.class, "ari", false, "ARI");
        public final static Property Thoughts = new Property(11, String.class, "thoughts", false, "THOUGHTS");
        /**
         * Typed String because the list is stored as one converted TEXT value.
         */
        public final static Property ReferenceList = new Property(12, String.class, "referenceList", false, "REFERENCE_LIST");
        /**
         * The last column; bind index 14 and readEntity offset 13 both depend on it staying last.
         */
        public final static Property Step = new Property(13, int.class, "step", false, "STEP");
    }

    /**
     * Shared by the write paths and the read path so the list format stays symmetric.
     */
    private final StringListConverter stringListConverter = new StringListConverter();

    public PlanVerseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty prefix makes the CREATE fail if the table already exists; "IF NOT EXISTS "
        // skips it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite assigns _id for rows bound without an objectId, and AUTOINCREMENT keeps ids from
        // being reused after deletes. Only isProVersion and step are NOT NULL, because only they
        // are primitives in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSE_OF_PLAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: objectId
                "\"ID\" TEXT," + // 1: id
                "\"PLAN_ID\" TEXT," + // 2: planId
                "\"IS_PRO_VERSION\" INTEGER NOT NULL ," + // 3: isProVersion
                "\"IMG\" TEXT," + // 4: img
                "\"TITLE\" TEXT," + // 5: title
                "\"REFERENCE\" TEXT," + // 6: reference
                "\"VERSE\" TEXT," + // 7: verse
                "\"PRAYER\" TEXT," + // 8: prayer
                "\"DATE\" TEXT," + // 9: date
                "\"ARI\" TEXT," + // 10: ari
                "\"THOUGHTS\" TEXT," + // 11: thoughts
                "\"REFERENCE_LIST\" TEXT," + // 12: referenceList
                "\"STEP\" INTEGER NOT NULL );"); // 13: step
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Passing ifExists as false makes the drop throw when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSE_OF_PLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanVerse entity) {
        // Clearing first matters because greenDAO caches statements; a null field would otherwise
        // reuse the previous entity's binding.
        stmt.clearBindings();
 
        Long objectId = entity.getObjectId();
        // Leaving parameter 1 NULL makes SQLite generate the key on insert.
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
        // Binds 1 for true and 0 for false, unconditionally, to satisfy the NOT NULL column.
        stmt.bindLong(4, entity.getIsProVersion() ? 1L: 0L);
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String reference = entity.getReference();
        if (reference != null) {
            stmt.bindString(7, reference);
        }
 
        String verse = entity.getVerse();
        if (verse != null) {
            stmt.bindString(8, verse);
        }
 
        String prayer = entity.getPrayer();
        if (prayer != null) {
            stmt.bindString(9, prayer);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }
 
        String ari = entity.getAri();
        if (ari != null) {
            stmt.bindString(11, ari);
        }
 
        String thoughts = entity.getThoughts();
        if (thoughts != null) {
            stmt.bindString(12, thoughts);
        }
 
        List<String> referenceList = entity.getReferenceList();
        if (referenceList != null) {
            // Only a non-null list reaches the converter; a null list leaves REFERENCE_LIST NULL,
            // and readEntity turns that back into null, not an empty list.
            stmt.bindString(13, stringListConverter.joinStrings(referenceList));
        }
        // step is a primitive int, so it is always bound.
        stmt.bindLong(14, entity.getStep());
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PlanVerse entity) {
        // Mirrors the SQLiteStatement overload index for index, for greenDAO's DatabaseStatement;
        // both must be edited together.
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
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String reference = entity.getReference();
        if (reference != null) {
            stmt.bindString(7, reference);
        }
 
        String verse = entity.getVerse();
        if (verse != null) {
            stmt.bindString(8, verse);
        }
 
        String prayer = entity.getPrayer();
        if (prayer != null) {
            stmt.bindString(9, prayer);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }
 
        String ari = entity.getAri();
        if (ari != null) {
            stmt.bindString(11, ari);
        }
 
        String thoughts = entity.getThoughts();
        if (thoughts != null) {
            stmt.bindString(12, thoughts);
        }
 
        List<String> referenceList = entity.getReferenceList();
        if (referenceList != null) {
            stmt.bindString(13, stringListConverter.joinStrings(referenceList));
        }
        stmt.bindLong(14, entity.getStep());
    }

    @Override
    public Long getKey(PlanVerse entity) {
        // Yields null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanVerse entity) {
        // Detects whether this verse already has a database row by checking for a generated key.
        return entity.getObjectId() != null;
    }

    @Override
    public PlanVerse readEntity(Cursor cursor, int offset) {
        // Argument order must match the PlanVerse constructor. Each value comes from offset plus
        // its ordinal; with offset 0, isProVersion is column 3 and step column 13. Only the two
        // NOT NULL columns skip the isNull check.
        PlanVerse entity = new PlanVerse(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planId
            cursor.getShort(offset + 3) != 0, // isProVersion
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reference
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // verse
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // prayer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ari
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thoughts
            cursor.isNull(offset + 12) ? null : stringListConverter.splitStrings(cursor.getString(offset + 12)), // referenceList
            cursor.getInt(offset + 13) // step
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlanVerse entity, int offset) {
        // Builds a fresh PlanVerse from the row, then passes it with the caller's object to
        // DaoEntityCopier.copy, keeping the column mapping in one method.
        DaoEntityCopier.copy(readEntity(cursor, offset), entity);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(PlanVerse entity, long rowId) {
        // The returned rowId is the new _id, since an INTEGER PRIMARY KEY column aliases SQLite's
        // row id. Storing it lets the same object be updated or deleted later.
        entity.setObjectId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
