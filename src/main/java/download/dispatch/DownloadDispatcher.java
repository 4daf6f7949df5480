/*
 * Keeps one row per url in a local SQLite table, reached through a single process-wide instance
 * that opens the database lazily. Both writers go through save, which updates the url's row or
 * inserts it when none exists, so a flag and a status may arrive in either order. readStatus turns
 * the row back into a DownloadStatus. The instance methods are synchronized, so the shared db
 * field is used by one thread at a time, and after close the next call reopens the database.
 */
package download.dispatch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selravel.rxdownload.entity.DownloadStatus;

/**
 * The download record of each url: its last flag (9992 started, 9993 cancelled, 9995 completed,
 * 9996 failed) and its last status, kept in a database so that a record outlives the service.
 */
public class DownloadDispatcher {

    private static final String TABLE = "download_record";

    /**
     * Volatile so that the second check in getInstance sees a fully built instance when another
     * thread created it.
     */
    private static volatile DownloadDispatcher instance;

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    private DownloadDispatcher(Context context) {
        // The application context lets the singleton outlive whichever screen or service first
        // asked for it.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "download_record.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // With url as primary key each url has at most one row; a column not yet written
                // stays NULL.
                db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, flag INTEGER, download_size INTEGER, total_size INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DownloadDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDispatcher.class) {
                if (instance == null) {
                    instance = new DownloadDispatcher(context);
                }
            }
        }
        return instance;
    }

    public synchronized void open() {
        // Covers both the first use and the state after close(), which set db to null.
        if (db == null || !db.isOpen()) {
            db = helper.getWritableDatabase();
        }
    }

    public synchronized void close() {
        helper.close();
        db = null;
    }

    public synchronized void updateFlag(String url, int flag) {
        ContentValues values = new ContentValues();
        values.put("flag", flag);
        save(url, values);
    }

    public synchronized void updateStatus(String url, DownloadStatus status) {
        ContentValues values = new ContentValues();
        values.put("download_size", status.getDownloadSize());
        values.put("total_size", status.getTotalSize());
        save(url, values);
    }

    /** The last status recorded for url, or null when it has no record. */
    public synchronized DownloadStatus readStatus(String url) {
        open();
        try (Cursor cursor = db.query(TABLE, new String[]{"flag", "download_size", "total_size"}, "url = ?", new String[]{url}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Only flag 9995 reads as completed, so a row flagged 9992 (started) gives an
            // unfinished status with its stored sizes.
            return new DownloadStatus(cursor.getInt(0) == 9995, cursor.getLong(1), cursor.getLong(2));
        }
    }

    private void save(String url, ContentValues values) {
        open();
        // Zero updated rows means the url has no row yet; the url is then added to values and the
        // row inserted, e.g. a first updateStatus inserts a row whose flag is still NULL.
        if (db.update(TABLE, values, "url = ?", new String[]{url}) == 0) {
            values.put("url", url);
            db.insert(TABLE, null, values);
        }
    }
}
