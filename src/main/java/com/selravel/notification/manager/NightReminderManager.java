package com.selravel.notification.manager;

import android.content.Context;

import app.notification.AmenNightReminder;

/**
 * The night prayer reminder, as the older settings screens name it: each call is the same job of
 * {@link AmenNightReminder}. The second argument of the alarm calls is not used.
 */
public final class NightReminderManager {

    private static final NightReminderManager INSTANCE = new NightReminderManager();

    private NightReminderManager() {
    }

    public static NightReminderManager getInstance() {
        return INSTANCE;
    }

    private static AmenNightReminder reminder() {
        return AmenNightReminder.getInstance();
    }

    public int getHour() {
        return reminder().getHour();
    }

    public int getMinute() {
        return reminder().getMinute();
    }

    public void setTime(int hour, int minute) {
        reminder().setTime(hour, minute);
    }

    public void setAlarm(Context context, Object unused) {
        reminder().scheduleReminder(context);
    }

    public void cancelAlarm(Context context, Object unused) {
        reminder().cancelReminder(context);
    }

    public void closeAlarm(Context context, Object unused) {
        reminder().cancelReminder(context);
    }
}
