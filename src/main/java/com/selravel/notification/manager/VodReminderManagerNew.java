package com.selravel.notification.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minovex.library.base.Preferences;
import com.minovex.library.base.Utils;
import com.selravel.notification.receiver.VodNotificationService;
import com.selravel.notification.utils.AlarmTimerUtil;
import com.socks.library.KLog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Second schedule on the ..._NEW action, three hours after the stored time. Reads and writes the
 * same preference keys as VodReminderManager.
 */
public class VodReminderManagerNew extends BaseReminderManager {

    private static VodReminderManagerNew sReminder = new VodReminderManagerNew();

    private VodReminderManagerNew() {
    }

    public static VodReminderManagerNew getInstance() {
        return sReminder;
    }

    public void addReminder(Context context, String from) {
        // Only when this ends up true is anything scheduled.
        boolean permanent = false;
        if (!Preferences.getBoolean("verse_notification", true)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = 8;
        if (Preferences.contains("vod_reminder_time")) {
            hour = getHour();
            // Example: stored "0930" gives 12:30. The hour is set again below to the same value.
            calendar.set(Calendar.HOUR_OF_DAY, hour + 3);
            calendar.set(Calendar.MINUTE, getMinute());
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            updateReminderTime(hour, 0);
        }
        // 10:50 plus a random offset, three hours after the old manager's 7:50 window. Only the
        // default 8:00 lands here; a stored time such as 8:30 keeps its saved minute.
        if (hour == 8 && calendar.get(Calendar.MINUTE) == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 50);
            permanent = true;
            int random = Utils.getRandom(20);
            calendar.add(Calendar.MINUTE, random);
            KLog.d("ReminderManager", "vod alarm random:" + random);
        } else {
            // follow-up reminder three hours later, skipped if it would fall past midnight
            hour += 3;
            permanent = hour <= 23;
            // Example: "2015" gives 23:15 and is scheduled. "2100" gives 24, so nothing is
            // scheduled.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }
        // Past times move to tomorrow, as in VodReminderManager.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        if (permanent) {
            VodReminderManager.requestCode = 2000;
            for (int i = 0; i < 10; i++) {
                // Takes codes from VodReminderManager's counter, from 2000 on each run, so a later
                // run replaces these alarms; the _NEW action keeps them apart from that manager's.
                int requestCode2 = VodReminderManager.requestCode++;
                // One service alarm per day, with no receiver follow-up. 24*3600*1000*9 still fits
                // in an int.
                AlarmTimerUtil.setAlarmTimer(context, VodNotificationService.class, requestCode2, calendar.getTimeInMillis() + 24 * 3600 * 1000 * i, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW", null);
            }
        }

    }

    /**
     * Cancels the service alarm of every code VodReminderManager's counter may have handed out, as
     * that manager's removeReminder does. Shares the flag and time keys with VodReminderManager,
     * so this also stops that manager's addReminder.
     */
    public void removeReminder(Context context, String from) {
        for (int code = 2000; code < Math.max(VodReminderManager.requestCode, 2000 + 20); code++) {
            doRemoveReminder(context, VodNotificationService.class, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW", Intent.CATEGORY_DEFAULT, code);
        }
        Preferences.remove("vod_reminder_time");
        Preferences.setBoolean("verse_notification", false);
        KLog.d("ReminderManager", "Remove Vod Reminder");
    }

    public void updateReminderTime(int hour, int minute) {
        Preferences.setString("vod_reminder_time", String.format(Locale.getDefault(), "%02d%02d", hour, minute));
        Preferences.setBoolean("verse_notification", true);
    }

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
