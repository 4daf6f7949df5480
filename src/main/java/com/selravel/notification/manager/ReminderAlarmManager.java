package com.selravel.notification.manager;

import android.content.Context;

import app.notification.AmenDayReminder;

/**
 * The alarm that goes with the morning reminder: set and cancelled together with it, it is the
 * alarm of {@link AmenDayReminder}. The second argument is not used.
 */
public final class ReminderAlarmManager {

    private static final ReminderAlarmManager INSTANCE = new ReminderAlarmManager();

    private ReminderAlarmManager() {
    }

    public static ReminderAlarmManager getInstance() {
        return INSTANCE;
    }

    public void setAlarm(Context context, Object unused) {
        AmenDayReminder.getInstance().scheduleReminder(context);
    }

    public void scheduleAlarm(Context context, Object unused) {
        AmenDayReminder.getInstance().scheduleReminder(context);
    }

    public void cancelAlarm(Context context, Object unused) {
        AmenDayReminder.getInstance().cancelReminder(context);
    }
}
