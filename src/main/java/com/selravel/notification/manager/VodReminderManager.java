package com.selravel.notification.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minovex.library.base.Preferences;
import com.minovex.library.base.Utils;
import com.selravel.notification.receiver.VodNotificationReceiver;
import com.selravel.notification.receiver.VodNotificationService;
import com.selravel.notification.utils.AlarmTimerUtil;
import com.socks.library.KLog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Schedules ten days of verse-of-the-day alarms. Each day gets a service alarm and, 20 minutes
 * later, a receiver alarm.
 */
public class VodReminderManager extends BaseReminderManager {

    private static VodReminderManager sReminder = new VodReminderManager();
    /**
     * Shared with VodReminderManagerNew. Each run starts it at 2000 and increments it, one value
     * per alarm, so every PendingIntent in a run gets a distinct code and does not replace
     * another, while a later run replaces the alarms of the run before.
     */
    public static int requestCode = 2000;

    private VodReminderManager() {
    }

    public static VodReminderManager getInstance() {
        return sReminder;
    }

    public void addReminder(Context context, String from) {
        // A missing flag counts as enabled.
        if (!Preferences.getBoolean("verse_notification", true)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = 8;
        if (Preferences.contains("vod_reminder_time")) {
            hour = getHour();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, getMinute());
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Stores "0800" on first run, so later calls take the stored branch above.
            updateReminderTime(hour, 0);
        }
        // Only the default 8:00 lands here; a stored time such as 8:30 keeps its saved minute.
        if (hour == 8 && calendar.get(Calendar.MINUTE) == 0) {
            // default time: somewhere between 7:50 and 8:09
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 50);
            int random = Utils.getRandom(20);
            calendar.add(Calendar.MINUTE, random);
            KLog.d("ReminderManager", "vod alarm random:" + random);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }
        // If today's time has passed, the first alarm is tomorrow. DAY_OF_YEAR rolls over into the
        // next year correctly.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        requestCode = 2000;
        for (int i = 0; i < 10; i++) {
            int requestCode2 = requestCode++;
            // int math: 24*3600*1000*9 = 777,600,000 ms at most, no overflow. The receiver alarm
            // adds 20*60*1000 = 1,200,000 ms.
            AlarmTimerUtil.setAlarmTimer(context, VodNotificationService.class, requestCode2, calendar.getTimeInMillis() + 24 * 3600 * 1000 * i, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", null);

            int requestCode3 = requestCode++;
            AlarmTimerUtil.setReceiverAlarmTimer(context, VodNotificationReceiver.class, requestCode3,
                    calendar.getTimeInMillis() + 24 * 3600 * 1000 * i + 20 * 60 * 1000, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION",
                    null);
        }
    }

    /**
     * Cancels the service and receiver alarm of every code the counter has handed out, and at
     * least of the 20 codes that one run takes in a fresh process, as alarms outlive the process
     * that set them. Clearing the time and setting the flag false makes both managers'
     * addReminder return early until updateReminderTime runs.
     */
    public void removeReminder(Context context, String from) {
        for (int code = 2000; code < Math.max(requestCode, 2000 + 20); code++) {
            doRemoveReminder(context, VodNotificationService.class, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", Intent.CATEGORY_DEFAULT, code);
            doRemoveReminder(context, VodNotificationReceiver.class, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", Intent.CATEGORY_DEFAULT, code);
        }
        Preferences.remove("vod_reminder_time");
        Preferences.setBoolean("verse_notification", false);
        KLog.d("ReminderManager", "Remove Vod Reminder");
    }

    public void updateReminderTime(int hour, int minute) {
        // Fixed four-digit "HHmm" layout, e.g. 7:05 -> "0705". getHour and getMinute parse by
        // position.
        Preferences.setString("vod_reminder_time", String.format(Locale.getDefault(), "%02d%02d", hour, minute));
        Preferences.setBoolean("verse_notification", true);
    }

    /**
     * Returns the first two characters as the hour, or 8 if the value is empty or shorter.
     * Non-digits throw NumberFormatException.
     */
    public int getHour() {
        String vodReminderTime = Preferences.getString("vod_reminder_time", "");
        int hour = 8;
        if (!TextUtils.isEmpty(vodReminderTime)) {
            if (vodReminderTime.length() >= 2) {
                hour = Integer.parseInt(vodReminderTime.substring(0, 2));
            }
        }
        return hour;
    }

    /**
     * Returns characters 2-3 as the minute, or 0 if the value is shorter than 4.
     */
    public int getMinute() {
        String vodReminderTime = Preferences.getString("vod_reminder_time", "");
        int minute = 0;
        if (!TextUtils.isEmpty(vodReminderTime)) {
            if (vodReminderTime.length() >= 4) {
                minute = Integer.parseInt(vodReminderTime.substring(2, 4));
            }
        }
        return minute;
    }
}
