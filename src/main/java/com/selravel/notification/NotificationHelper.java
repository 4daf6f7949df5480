/*
 * Keeps notification state in static fields and, unless the "notification" preference is off,
 * schedules one wake-up alarm that broadcasts to AlarmReceiver a week after the call.
 * refresh(context) recomputes isReadToday from the latest read record.
 */
package com.selravel.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selravel.bean.dao.VelbeRiaInfoDbTable;
import com.selravel.utils.DateUtils;
import com.selravel.utils.Log;

import java.util.Calendar;

import app.amen.ReadProgressRepository;

public class NotificationHelper {
    public static String KEY_NOTIFICATION = "notification";
    public static int NOTIFY_ID_PLAN = 1001;

    public static boolean sActivityForeground;
    /** Whether a chapter was marked read today, as of the last refresh(context). */
    public static boolean isReadToday;

    /** Today counts as read when the latest read record (a chapter marked read) is stamped today. */
    public static void refresh(Context context) {
        VelbeRiaInfoDbTable latest = ReadProgressRepository.getLatestReadRecord();
        // A missing record or missing date gives false; the test is a prefix match, so the stored
        // date string must start in the same form that DateUtils.getToday() returns.
        isReadToday = latest != null && latest.getUpdateDateStr() != null
                && latest.getUpdateDateStr().startsWith(DateUtils.getToday());
    }

    public static void setAlarmNotification(Context context) {
        Log.i("notif", "===setAlarmNotification===");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key counts as enabled.
        boolean isNotif = sharedPreferences.getBoolean(KEY_NOTIFICATION, true);
        if (!isNotif) {
            return;
        }

        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in int, so the sum does not
        // overflow before it widens to long.
        long nextNotification = currentTimeMillis + 7 * 24 * 60 * 60 * 1000;
        Log.i("notif", "===setAlarmNotification===nextNotification:" + nextNotification);
        Intent jumpIntent = new Intent(context, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call, so
        // am.set replaces any earlier alarm rather than adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextNotification);
        // Calendar.MONTH is zero-based, hence the + 1.
        Log.i("notif", "===setAlarmNotification===" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND));

        am.set(AlarmManager.RTC_WAKEUP, nextNotification, pi);
    }
}
