/*
 * Schedules one-shot wake-up alarms at a wall-clock time: setAlarmTimer starts a service and
 * setReceiverAlarmTimer sends a broadcast, both through an explicit intent to cls with
 * CATEGORY_DEFAULT and the given action. Each uses the most exact alarm call the API level offers.
 */
package com.selravel.notification.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.Map;

public class AlarmTimerUtil {
    public static void setAlarmTimer(Context context, Class cls, int requestCode, long timeMillis, String action, Map<String, Serializable> extras) {
        Intent intent = new Intent(context, cls);
        // setFlags overwrites all flags; this one lets the intent reach the app while it is in the
        // stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setClass(context, cls);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(action);
        if (extras != null) {
            // Extras take no part in PendingIntent matching, so a repeat call with new extras hits
            // the same alarm and FLAG_UPDATE_CURRENT swaps them in.
            for (String key : extras.keySet())
                intent.putExtra(key, extras.get(key));
        }

        PendingIntent pi = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (am == null)
            return;
        try {
            // API 23+ is exact even in Doze; API 21–22 uses an alarm clock with pi as the show
            // intent; API 19–20 uses setExact because set is inexact there; older set is already
            // exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pi);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                am.setAlarmClock(new AlarmManager.AlarmClockInfo(timeMillis, pi), pi);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, timeMillis, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, timeMillis, pi);
            }
        } catch (Exception e) {
            // A scheduling failure is only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Same steps with a broadcast PendingIntent, which never matches a service one even with an
     * equal code and intent.
     */
    public static void setReceiverAlarmTimer(Context context, Class cls, int requestCode, long timeMillis, String action, Map<String, Serializable> extras) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setClass(context, cls);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(action);
        if (extras != null) {
            for (String key : extras.keySet())
                intent.putExtra(key, extras.get(key));
        }

        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (am == null)
            return;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pi);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                am.setAlarmClock(new AlarmManager.AlarmClockInfo(timeMillis, pi), pi);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, timeMillis, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, timeMillis, pi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
