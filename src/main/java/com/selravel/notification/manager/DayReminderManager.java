package com.selravel.notification.manager;

import android.content.Context;

import app.notification.AmenDayReminder;

/**
 * The morning (daily verse) reminder, as the older settings screens name it: each call is the same
 * job of {@link AmenDayReminder}. The second argument of the alarm calls is not used.
 */
public final class DayReminderManager {

    private static final DayReminderManager INSTANCE = new DayReminderManager();

    private DayReminderManager() {
    }

    public static DayReminderManager getInstance() {
        return INSTANCE;
    }

    private static AmenDayReminder reminder() {
        return AmenDayReminder.getInstance();
    }

    public int getHour() {
        return reminder().getHour();
    }

    public int getMinute() {
        return reminder().getMinute();
    }

    public int getReminderHour() {
        return reminder().getHour();
    }

    public int getReminderMinute() {
        return reminder().getMinute();
    }

    public void setTime(int hour, int minute) {
        reminder().setTime(hour, minute);
    }

    public void setReminderTime(int hour, int minute) {
        reminder().setTime(hour, minute);
    }

    public void setAlarm(Context context, Object unused) {
        reminder().scheduleReminder(context);
    }

    public void scheduleReminder(Context context, Object unused) {
        reminder().scheduleReminder(context);
    }

    public void cancelAlarm(Context context, Object unused) {
        reminder().cancelReminder(context);
    }

    public void cancelReminder(Context context, Object unused) {
        reminder().cancelReminder(context);
    }
}
