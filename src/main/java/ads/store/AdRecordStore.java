/*
 * Keeps one table of shown-ad records, with one row per insert holding its type, JSON, show id,
 * click flag as text, and creation time in milliseconds. Every public operation is synchronized on
 * the store, so inserts, click updates, pruning and loads never interleave on one instance. The
 * autoincrement _id serves as the recency order: updateClicked marks the highest id of a type,
 * flush keeps the highest ids, and loadRecords returns rows in ascending id order.
 */
package ads.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minovex.adsdk.cache.AdRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shown-ad records kept on the device (SQLite), per ad type: the record's JSON, its show id
 * and whether it was clicked. flush() keeps the newest 50 of each type that are at most 36 hours
 * old.
 */
public class AdRecordStore extends SQLiteOpenHelper {

    private static final String DB_NAME = "ad_records.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "ad_record";
    private static final int MAX_PER_TYPE = 50;
    /**
     * 36 × 60 × 60 × 1000 = 129,600,000 ms.
     */
    private static final long MAX_AGE_MS = 36L * 60 * 60 * 1000;

    public AdRecordStore(Context context) {
        // Uses the application context when there is one, so the helper does not keep a
        // shorter-lived context alive.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, ad_type TEXT NOT NULL,"
                + " json TEXT NOT NULL, ad_show_id TEXT, clicked TEXT, created INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored record and starts over with an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void insert(String adType, String json, String adShowId, String clicked) {
        ContentValues values = new ContentValues();
        values.put("ad_type", adType);
        values.put("json", json);
        values.put("ad_show_id", adShowId);
        values.put("clicked", clicked);
        values.put("created", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Marks the newest record of the type as clicked. */
    public synchronized void updateClicked(String adType) {
        SQLiteDatabase db = getWritableDatabase();
        try (Cursor c = db.query(TABLE, new String[]{"_id"}, "ad_type = ?", new String[]{adType},
                null, null, "_id DESC", "1")) {
            // If the type has no record, nothing is marked.
            if (c.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("clicked", "true");
                db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(c.getLong(0))});
            }
        }
    }

    /** Drops records older than 36 hours and all but the newest 50 of each type. */
    public synchronized void flush() {
        SQLiteDatabase db = getWritableDatabase();
        // Age pruning runs first, so the per-type cap below counts only rows that survived it. For
        // example, a type with 70 fresh rows keeps its newest 50.
        db.delete(TABLE, "created < ?", new String[]{String.valueOf(System.currentTimeMillis() - MAX_AGE_MS)});
        List<String> types = new ArrayList<>();
        try (Cursor c = db.query(true, TABLE, new String[]{"ad_type"}, null, null, null, null, null, null)) {
            while (c.moveToNext()) types.add(c.getString(0));
        }
        for (String type : types) {
            // The subquery picks the type's 50 highest ids, and every other row of that type is
            // deleted. Types with 50 or fewer rows are left alone.
            db.delete(TABLE, "ad_type = ? AND _id NOT IN (SELECT _id FROM " + TABLE
                    + " WHERE ad_type = ? ORDER BY _id DESC LIMIT ?)", new String[]{type, type, String.valueOf(MAX_PER_TYPE)});
        }
    }

    /** The stored records of the given types, oldest first; types without records are absent. */
    public synchronized Map<String, List<AdRecord>> loadRecords(String... adTypes) {
        Map<String, List<AdRecord>> map = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();
        for (String type : adTypes) {
            List<AdRecord> records = new ArrayList<>();
            try (Cursor c = db.query(TABLE, new String[]{"json", "clicked"}, "ad_type = ?", new String[]{type},
                    null, null, "_id ASC")) {
                while (c.moveToNext()) {
                    AdRecord record = AdRecord.fromJson(c.getString(0), AdRecord.AdState.SHOWN);
                    // Rows whose JSON does not parse are skipped instead of failing the whole
                    // load.
                    if (record == null) continue;
                    // The click flag is stored only in its own column, so it is applied to the
                    // parsed record here.
                    if ("true".equals(c.getString(1))) record.setClicked(true);
                    records.add(record);
                }
            }
            if (!records.isEmpty()) map.put(type, records);
        }
        return map;
    }
}
