/*
 * Wraps each PushDao call in a static method that first makes sure the PushDatabase singleton
 * exists and then forwards to its DAO. Any Throwable is logged through ErrorLogger and swallowed,
 * so callers get null, an empty list or -1 instead of an exception, and failed writes go
 * unnoticed.
 */
package app.push.db;

import com.selravel.utils.ErrorLogger;

import com.minovex.push.local.data.db.NotificationContentEntity;
import com.minovex.push.local.data.db.PushDatabase;

import java.util.ArrayList;
import java.util.List;

public class PushRepository {
    /**
     * init runs only when getInstance still returns null, so any public method here can be called
     * before explicit setup.
     */
    private static void ensureDatabase() {
        if (PushDatabase.getInstance() == null) {
            PushDatabase.init();
        }
    }

    // Inserts the given push record.
    public static void addPush(PushEntity pushEntity) {
        try {
            ensureDatabase();
            // The row is stored with the fields of pushEntity.
            PushDatabase.getInstance().pushDao().insertPush(pushEntity);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }
    /**
     * A null or unknown contentId deletes nothing; errors are only logged.
     */
    public static void removeContent(String contentId) {
        try {
            ensureDatabase();
            PushDatabase.getInstance().pushDao().deleteContentById(contentId);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }
    public static PushEntity getPushById(int id) {
        try {
            ensureDatabase();
            return PushDatabase.getInstance().pushDao().getPushById(id);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        // Reached only after a logged failure; since a missing row also gives null, callers cannot
        // tell the two cases apart.
        return null;
    }
    public static PushEntity getPushByEventId(String id) {
        try {
            ensureDatabase();
            return PushDatabase.getInstance().pushDao().getByEventId(id);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return null;
    }
    public static List<PushEntity> getRepeatingPushes() {
        try {
            ensureDatabase();
            return PushDatabase.getInstance().pushDao().getRepeatingPushes();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        // On failure this returns a new empty list, the same result as no matching rows.
        return new ArrayList<>();
    }
    public static NotificationContentEntity getContentById(String id) {
        try {
            ensureDatabase();
            return PushDatabase.getInstance().pushDao().getContentById(id);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return null;
    }
    public static List<PushEntity> getInfinitePushes() {
        try {
            ensureDatabase();
            return PushDatabase.getInstance().pushDao().getInfinitePushes();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return new ArrayList<>();
    }

    /**
     * Same insert as addPush, but it returns the id from insertPush, or -1 when any step throws.
     */
    public static long insertPushGetId(PushEntity pushEntity) {
        try {
            ensureDatabase();
            return PushDatabase.getInstance().pushDao().insertPush(pushEntity);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return -1;
    }
    /**
     * The whole list is inserted in one DAO transaction, so on failure none of it is stored and
     * the error is only logged.
     */
    public static void addPushes(List<PushEntity> entities) {
        try {
            ensureDatabase();
            PushDatabase.getInstance().pushDao().insertPushes(entities);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }
    /**
     * Contents go into the same database in their own transaction, separate from any push insert.
     */
    public static void addContents(List<NotificationContentEntity> entities) {
        try {
            ensureDatabase();
            PushDatabase.getInstance().pushDao().insertContents(entities);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }
}
