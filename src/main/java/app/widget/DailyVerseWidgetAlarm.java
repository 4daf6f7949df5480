/*
 * Schedules and cancels daily repeating wake-up alarms that broadcast a widget update action to
 * the widget provider. There are two alarm slots, told apart by request code: 1000 for the
 * midnight schedule and 1001 for the user-set reminder time read from AmenNightReminder.
 * scheduleAlarm sets today's target time, moves it to tomorrow once that time has been reached,
 * and registers a repeating alarm with a one-day interval. cancelAlarms clears both slots
 * whichever one was scheduled.
 */
package app.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.notification.AmenNightReminder;

import com.selravel.deskwidget.NewDailyVerseAppWidgetProvider;

import java.util.Calendar;

import compat.PendingIntentFlags;
import intents.PendingIntentHelper;

/**
 * @desc 配合AlarmManager做widget的更新
 */
public class DailyVerseWidgetAlarm {

    // 当前时间是否已到达或超过目标时间
    private static boolean isEarlierTime(int hourOfDay, int minute, int targetHour, int targetMinute) {
        // Returns true when the current time is at or after the target. For example, 21:30 against
        // a target of 21:30 gives true, while 21:29 gives false.
        if (hourOfDay > targetHour) {
            return true;
        } else if (hourOfDay == targetHour && minute >= targetMinute) {
            return true;
        }

        return false;
    }

    public static PendingIntent getUpdatePendingIntent(Context context, boolean useUserSetTime) {
        Intent intent = new Intent(context, NewDailyVerseAppWidgetProvider.class);
        intent.setAction("android.media.action.NEW_VERSE_WIDGET_UPDATE");
        // The request code keeps the two schedules as separate PendingIntents. Cancelling works
        // because a new PendingIntent with the same component, action and request code matches the
        // one already registered.
        return PendingIntentHelper.getBroadcast(context, useUserSetTime ? 1001 : 1000, intent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * 取消之前的定时更新任务
     */
    public static void cancelAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(getUpdatePendingIntent(context, true));
        alarmManager.cancel(getUpdatePendingIntent(context, false));
    }

    /**
     * 设置每天0:0:0开始更新widget
     */
    public static void scheduleDefaultUpdate(Context context) {
        scheduleAlarm(context, false, 0, 0);
    }

    /**
     * 设置每天用户设置时间开始更新widget
     */
    public static void scheduleUserTimeUpdate(Context context) {
        scheduleAlarm(context, true, AmenNightReminder.getInstance().getHour(), AmenNightReminder.getInstance().getMinute());
    }

    private static void scheduleAlarm(Context context, boolean useUserSetTime, int targetHour, int targetMinute) {
        Calendar currentCalendar = Calendar.getInstance();
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentCalendar.get(Calendar.MINUTE);

        Calendar nextPushCalendar = Calendar.getInstance();
        nextPushCalendar.setTimeInMillis(System.currentTimeMillis());
        nextPushCalendar.set(Calendar.HOUR_OF_DAY, targetHour);
        nextPushCalendar.set(Calendar.MINUTE, targetMinute);
        nextPushCalendar.set(Calendar.SECOND, 0);

        // Example: at 08:15 with target 00:00, 8 > 0, so the first trigger becomes tomorrow at
        // 00:00 instead of a moment already past.
        if (isEarlierTime(currentHour, currentMinute, targetHour, targetMinute)) {
            nextPushCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        long interval = AlarmManager.INTERVAL_DAY;
        // The alarm first fires at the computed wall-clock time and then once per day, waking the
        // device if needed.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextPushCalendar.getTimeInMillis(), interval, getUpdatePendingIntent(context, useUserSetTime));

    }

}
