/*
 * Keeps reading plans in two tables, matched mostly by plan name. The plan table holds a plan's
 * descriptive fields, a status code and progress fields. The daily_plan table holds one row per
 * verse reference of each day. savePlan and saveDailyPlan insert a plan and its days only when
 * they are not stored yet, and the status helpers rewrite the plan row with a new status. The
 * daily helpers mark verses read, test whether a day is complete and move the completeDays
 * counter. Columns are read by position from DB.SavedPlan.QUERY_PRO and DB.DailyPlan.QUERY_PRO.
 */
package com.selravel.storage.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selravel.bean.DailyVerse;
import com.selravel.bean.MultiLanguageTitle;
import com.selravel.bean.PlanDaily;
import com.selravel.bean.PlanProject;
import com.selravel.storage.db.DB;
import com.selravel.utils.GsonUtil;
import com.socks.library.KLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PlanDB extends BaseDB {

    /**
     * The three list wrappers stand for status codes 0, 1 and 2, the same values that
     * makePlanSaved, makePlanStart and makePlanCompleted write. Each list comes back ordered by
     * startDate, descending.
     */
    public static ArrayList<PlanProject> getAllSavedPlan() {
        return getPlanProjectsByStatus(0);
    }

    public static ArrayList<PlanProject> getAllCompletedPlan() {
        return getPlanProjectsByStatus(2);
    }

    public static ArrayList<PlanProject> getAllUnderWayPlan() {
        return getPlanProjectsByStatus(1);
    }

    /**
     * Returns null when no row has this name; when there are several, only the first is read.
     * title and desc hold JSON written by savePlan and are parsed back into MultiLanguageTitle.
     */
    public static PlanProject getPlanProject(String planName) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("plan", DB.SavedPlan.QUERY_PRO, "name = ?", new String[]{planName}, null, null, null);
        PlanProject p = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            p = new PlanProject();

            String name = cursor.getString(0);
            String title = cursor.getString(1);
            String desc = cursor.getString(2);
            String imageUrl = cursor.getString(3);
            String thumbnail = cursor.getString(4);
            String publisherInfo = cursor.getString(5);
            String publisherLink = cursor.getString(6);
            String createTime = cursor.getString(7);
            String language = cursor.getString(8);
            int duration = cursor.getInt(9);
            int sect = cursor.getInt(10);
            int feature = cursor.getInt(11);
            int completeDays = cursor.getInt(12);
            // Column 14 is status and column 13 is tag; the reads follow QUERY_PRO positions, not
            // the order of the fields.
            int status = cursor.getInt(14);
            String startDate = cursor.getString(15);
            String completeDate = cursor.getString(16);
            String completedCount = cursor.getString(17);
            String tag = cursor.getString(13);
            p.name = name;
            p.title = GsonUtil.fromJson(title, MultiLanguageTitle.class);
            p.desc = GsonUtil.fromJson(desc, MultiLanguageTitle.class);
            p.imageUrl = imageUrl;
            p.thumbnailUrl = thumbnail;
            p.publisherInfo = publisherInfo;
            p.publisherLink = publisherLink;
            p.createTime = createTime;
            p.language = language;
            p.duration = duration;
            p.sect = sect;
            p.feature = feature;
            p.completeDays = completeDays;
            p.status = status;
            p.startDate = startDate;
            p.completeDate = completeDate;
            p.completedCount = completedCount;
            // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which a
            // plain class literal would lose to erasure, so Gson builds a list of strings from the
            // stored tag JSON.
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            p.tag = GsonUtil.getGson().fromJson(tag, listType);
        }
        if (cursor != null) {
            cursor.close();
        }
        return p;
    }

    /**
     * Uses the same positional row mapping as getPlanProject, applied to every row with the given
     * status.
     */
    private static ArrayList<PlanProject> getPlanProjectsByStatus(int status) {
        ArrayList<PlanProject> planList = new ArrayList<>();
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // The int status goes straight into the selection with no bound argument. Rows are ordered
        // by the startDate text, descending.
        Cursor cursor = db.query("plan", DB.SavedPlan.QUERY_PRO, "status = " + status, null, null, null, "startDate desc");
        if (cursor != null && cursor.getCount() > 0) {
            // The transaction wraps only the read loop and is opened and ended inside this branch,
            // so an empty result opens none.
            db.beginTransaction();
            while (cursor.moveToNext()) {
                PlanProject p = new PlanProject();

                String name = cursor.getString(0);
                String title = cursor.getString(1);
                String desc = cursor.getString(2);
                String imageUrl = cursor.getString(3);
                String thumbnail = cursor.getString(4);
                String publisherInfo = cursor.getString(5);
                String publisherLink = cursor.getString(6);
                String createTime = cursor.getString(7);
                String language = cursor.getString(8);
                int duration = cursor.getInt(9);
                int sect = cursor.getInt(10);
                int feature = cursor.getInt(11);
                int completeDays = cursor.getInt(12);
                int pStatus = cursor.getInt(14);
                String startDate = cursor.getString(15);
                String completeDate = cursor.getString(16);
                String completedCount = cursor.getString(17);
                String tag = cursor.getString(13);
                p.name = name;
                p.title = GsonUtil.fromJson(title, MultiLanguageTitle.class);
                p.desc = GsonUtil.fromJson(desc, MultiLanguageTitle.class);
                p.imageUrl = imageUrl;
                p.thumbnailUrl = thumbnail;
                p.publisherInfo = publisherInfo;
                p.publisherLink = publisherLink;
                p.createTime = createTime;
                p.language = language;
                p.duration = duration;
                p.sect = sect;
                p.feature = feature;
                p.completeDays = completeDays;
                p.status = pStatus;
                p.startDate = startDate;
                p.completeDate = completeDate;
                p.completedCount = completedCount;
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                p.tag = GsonUtil.getGson().fromJson(tag, listType);
                planList.add(p);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        if (cursor != null) {
            cursor.close();
        }
        return planList;
    }

    /**
     * Inserts day rows only if the plan has none for day 1, so a second call for the same plan
     * adds nothing; other days are not checked.
     */
    public static void saveDailyPlan(PlanDaily plan) {
        ArrayList<DailyVerse> dailyVerses = getDailyVerse(plan.planName, 1);
        if (dailyVerses.size() > 0) {
            return;
        }
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues(5);
        // Day numbers are 1-based and verseOrder is 0-based within a day. Verses [[a, b], [c]]
        // give rows (day 1, order 0, a), (day 1, order 1, b) and (day 2, order 0, c), all with
        // status 0.
        for (int i = 0; i < plan.verses.size(); i++) {
            ArrayList<String> dayVerse = plan.verses.get(i);
            // values is reused: clear drops the previous day's entries, while the inner loop only
            // overwrites verseOrder and verses and keeps name, status and day.
            values.clear();
            values.put("name", plan.planName);
            values.put("status", 0);
            values.put("day", i + 1);
            for (int j = 0; j < dayVerse.size(); j++) {
                values.put("verseOrder", j);
                values.put("verses", dayVerse.get(j));
                // The logged day is the 0-based index i, one less than the stored day.
                KLog.d("insert daily verse -> " + "day = " + i + " verse = " + dayVerse.get(j));
                db.insert("daily_plan", null, values);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * True when at least one plan row has this name.
     */
    public static boolean isSaved(String name) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("plan", null, "name = ?", new String[]{name}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    public static int getStatusOfPlan(String name) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("plan", DB.SavedPlan.QUERY_PRO, "name = ?", new String[]{name}, null, null, null);
        // A name with no row reports 1, the code makePlanStart writes.
        int status = 1;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            status = cursor.getInt(14);
        }
        if (cursor != null) {
            cursor.close();
        }
        return status;
    }

    public static void makePlanStart(String planName) {
        changePlanStatus(planName, 1);
    }

    public static void makePlanCompleted(String planName) {
        changePlanStatus(planName, 2);
    }

    public static void makePlanSaved(String planName) {
        changePlanStatus(planName, 0);
    }

    /**
     * Rewrites the whole row: each copied column is read from the current row by position and put
     * back, with the new status. Does nothing when no plan has this name.
     */
    private static void changePlanStatus(String planName, int newStatus) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("plan", DB.SavedPlan.QUERY_PRO, "name = ?", new String[]{planName}, null, null, null);
        ContentValues values = new ContentValues(18);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            values.put("name", cursor.getString(0));
            values.put("title", cursor.getString(1));
            values.put("desc", cursor.getString(2));
            values.put("imageUrl", cursor.getString(3));
            values.put("thumbnailUrl", cursor.getString(4));
            values.put("publisherInfo", cursor.getString(5));
            values.put("publisherLink", cursor.getString(6));
            values.put("createTime", cursor.getString(7));
            values.put("language", cursor.getString(8));
            values.put("duration", cursor.getInt(9));
            values.put("sect", cursor.getInt(10));
            values.put("feature", cursor.getInt(11));
            values.put("status", newStatus);
            values.put("tag", cursor.getString(13));
            // Statuses 0 and 1 restart progress: completeDays goes to 0, startDate to now and
            // completeDate to empty. Any other value matches no case, so those four columns are
            // left out of values and keep their stored contents.
            switch (newStatus) {
                case 0:
                    values.put("completeDays", 0);
                    values.put("completedCount", cursor.getString(17));
                    values.put("startDate", String.valueOf(System.currentTimeMillis()));
                    values.put("completeDate", "");
                    break;
                case 1:
                    values.put("completeDays", 0);
                    values.put("completedCount", cursor.getString(17));
                    values.put("startDate", String.valueOf(System.currentTimeMillis()));
                    values.put("completeDate", "");
                    break;
                // Completion keeps the start date, stamps completeDate with the current time and
                // sets completeDays to the value of column 9, the duration.
                case 2:
                    values.put("completeDays", cursor.getInt(9));
                    values.put("completedCount", cursor.getString(17));
                    values.put("startDate", cursor.getString(15));
                    values.put("completeDate", String.valueOf(System.currentTimeMillis()));
                    break;
            }
            db.update("plan", values, "name = ?", new String[]{planName});
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns startDate in epoch milliseconds, or -1 when no plan has this name. A plan saved
     * without starting has an empty startDate; it starts now, so now is returned.
     */
    public static long getStartTimeStamp(String name) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("plan", new String[]{"startDate"}, "name = ?", new String[]{name}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String startDate = cursor.getString(0);
            cursor.close();
            // Long.valueOf throws NumberFormatException if startDate holds non-numeric text.
            return TextUtils.isEmpty(startDate) ? System.currentTimeMillis() : Long.valueOf(startDate);
        }
        if (cursor != null) {
            cursor.close();
        }
        return -1;
    }

    /**
     * Counts whole elapsed days plus one, so the start day is day 1. A plan started 36 hours ago
     * gives 129,600,000 / 86,400,000 = 1, plus one = 2. A plan with an empty startDate gives 1.
     */
    public static int getDaysFromStartDay(String planName) {
        long startTimeStamp = getStartTimeStamp(planName);
        int differentDays = (int) ((System.currentTimeMillis() - startTimeStamp) / (1000 * 60 * 60 * 24));
        differentDays++;
        return differentDays;
    }

    /**
     * Inserts only when getPlanProject finds no plan with this name; an existing plan is left as
     * it is, whatever underWay says. title, desc and tag are stored as JSON so the readers can
     * parse them back.
     */
    public static void savePlan(PlanProject plan, boolean underWay) {
        PlanProject savedPlan = getPlanProject(plan.name);
        if (savedPlan != null) {
            return;
        }
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues(18);
        values.put("name", plan.name);
        values.put("title", GsonUtil.toJson(plan.title));
        values.put("desc", GsonUtil.toJson(plan.desc));
        values.put("imageUrl", plan.imageUrl);
        values.put("thumbnailUrl", plan.thumbnailUrl);
        values.put("publisherInfo", plan.publisherInfo);
        values.put("publisherLink", plan.publisherLink);
        values.put("createTime", plan.createTime);
        values.put("language", plan.language);
        values.put("duration", plan.duration);
        values.put("sect", plan.sect);
        values.put("feature", plan.feature);
        values.put("completeDays", 0);
        values.put("status", underWay ? 1 : 0);
        String json = GsonUtil.toJson(plan.tag);
        // A plan saved without starting gets an empty startDate. getStartTimeStamp reads that as
        // now, and changePlanStatus later writes a real timestamp.
        String startTime = underWay ? String.valueOf(System.currentTimeMillis()) : "";
        KLog.d("savePlan , tag = " + json);
        KLog.d("savePlan , startDate = " + startTime);
        values.put("tag", json);
        values.put("startDate", startTime);
        values.put("completeDate", "");
        values.put("completedCount", plan.completedCount);
        db.insert("plan", null, values);
    }

    /**
     * Deletes the daily rows, then the plan row, outside a transaction. Returns true only if both
     * deletes removed something, so a plan with no daily rows is removed but the call returns
     * false.
     */
    public static boolean deletePlan(String planName) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        int del1 = db.delete("daily_plan", "name=?", new String[]{planName});
        int del2 = db.delete("plan", "name=?", new String[]{planName});
        return del1 > 0 && del2 > 0;
    }

    /**
     * Reads one day of a plan by position: 0 name, 1 verse reference, 2 day, 3 status, 4
     * verseOrder. No sort order is requested. An unknown plan or day gives an empty list, which is
     * what saveDailyPlan checks before inserting.
     */
    public static ArrayList<DailyVerse> getDailyVerse(String planName, int day) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ArrayList<DailyVerse> dailyVerses = new ArrayList<>();
        Cursor cursor = db.query("daily_plan", DB.DailyPlan.QUERY_PRO, "name=? AND day=?", new String[]{planName, String.valueOf(day)}, null, null, null);
        while (cursor.moveToNext()) {
            DailyVerse dailyVerse = new DailyVerse();
            dailyVerse.name = cursor.getString(0);
            dailyVerse.day = cursor.getInt(2);
            dailyVerse.verseOrder = cursor.getInt(4);
            dailyVerse.status = cursor.getInt(3);
            dailyVerse.verses = cursor.getString(1);
            dailyVerses.add(dailyVerse);
        }
        cursor.close();
        return dailyVerses;
    }

    /**
     * The row for this name, day and order must exist, because its columns are read right after
     * moveToFirst. The row is written back with the same values except status, which becomes 1 for
     * read and 0 for unread. Returns whether a row was updated.
     */
    public static boolean makeDailyVerseRead(String planName, int day, int order, boolean isRead) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("daily_plan", DB.DailyPlan.QUERY_PRO, "name=? AND day=? AND verseOrder=?", new String[]{planName, String.valueOf(day), String.valueOf(order)}, null, null, null);
        cursor.moveToFirst();
        ContentValues values = new ContentValues();
        values.put("name", cursor.getString(0));
        values.put("day", cursor.getString(2));
        values.put("verseOrder", cursor.getString(4));
        values.put("status", isRead ? 1 : 0);
        values.put("verses", cursor.getString(1));
        cursor.close();
        int update = db.update("daily_plan", values, "name=? AND day=? AND verseOrder=?", new String[]{planName, String.valueOf(day), String.valueOf(order)});
        return update > 0;
    }

    /**
     * A day is complete when none of its rows has status 0; a day with no rows counts as complete.
     */
    public static boolean isDailyVerseComplete(String planName, int day) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("daily_plan", DB.DailyPlan.QUERY_PRO, "name=? AND day=?", new String[]{planName, String.valueOf(day)}, null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(3) == 0) {
                cursor.close();
                return false;
            }
        }
        cursor.close();
        return true;
    }

    /**
     * Adds one to completeDays with a read followed by a separate UPDATE, and returns the new
     * value, or -1 when no plan has this name.
     */
    public static int addPlanCompletedDays(String name) {
        int completedDays = -1;
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("plan", DB.SavedPlan.QUERY_PRO, "name = ?", new String[]{name}, null, null, null);
        // moveToNext on a fresh cursor already lands on the first row; moveToFirst then stays
        // there.
        if (cursor != null && cursor.moveToNext()) {
            cursor.moveToFirst();
            completedDays = cursor.getInt(12);
            completedDays++;
            // execSQL binds the count and the name as arguments instead of splicing them into the
            // SQL text.
            db.execSQL("UPDATE plan SET completeDays = ? WHERE name = ?",
                    new Object[]{completedDays, name});
            KLog.a("addPlanCompletedDays = " + completedDays);
        }
        if (cursor != null) {
            cursor.close();
        }
        return completedDays;
    }

    /**
     * Works like addPlanCompletedDays but subtracts one. The stored count has no lower bound, so 0
     * becomes -1, the same value the method returns when no plan is found.
     */
    public static int reducePlanCompletedDays(String name) {
        int completedDays = -1;
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query("plan", DB.SavedPlan.QUERY_PRO, "name = ?", new String[]{name}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            cursor.moveToFirst();
            completedDays = cursor.getInt(12);
            completedDays--;
            db.execSQL("UPDATE plan SET completeDays = ? WHERE name = ?",
                    new Object[]{completedDays, name});
            KLog.a("reducePlanCompletedDays = " + completedDays);
        }
        if (cursor != null) {
            cursor.close();
        }
        return completedDays;
    }

    /**
     * Sets status 0 on every daily row of the plan, across all days; completeDays in the plan row
     * is not changed.
     */
    public static void clearAllDailyVerseStatus(String name) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.execSQL("UPDATE daily_plan SET status = 0 WHERE name = ?", new String[]{name});
    }

}
