/*
 * A settings preference that opens a time picker for the day reminder. For type 1 it saves the
 * time to DayReminderManager and sets both DayReminderManager's and ReminderAlarmManager's alarms,
 * or cancels both on turn-off. Any other type posts a crash report on click, and both callbacks
 * then log and return without refreshing or calling the Listener. Unlike the night variant, any
 * hour is accepted, and the toast text comes from the set_verse_reminder resource.
 */
package com.selravel.notification.view;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TimePicker;

import app.core.AppLogger;
import app.ringtone.TimePickerDialog;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.ToastUtil;
import com.selravel.base.App;
import com.selravel.notification.manager.DayReminderManager;
import com.selravel.notification.manager.ReminderAlarmManager;
import com.tencent.bugly.crashreport.CrashReport;

import kjv.bible.kingjamesbible.R;

public class ReminderTimePreference extends Preference {
    /**
     * Starts at -1, which onClick and both callbacks treat as invalid until setType(1) is called.
     */
    private int type = -1;

    public ReminderTimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReminderTimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        this.type = type;
        AppLogger.info(ReminderTimePreference.this + " setType = " + ReminderTimePreference.this.type);
    }

    @Override
    protected void onClick() {
        super.onClick();
        // 12:00 is the start time only when the type is not 1; for type 1 the stored day time
        // replaces it.
        int hour = 12;
        int minute = 0;
        if (type == 1) {
            hour = DayReminderManager.getInstance().getHour();
            minute = DayReminderManager.getInstance().getMinute();
        } else {
            CrashReport.postCatchedException(new Throwable("ERROR TIME FORMAT !"));
        }
        TimePickerDialog dialog = new TimePickerDialog(getContext(), getTitle(), getContext().getString(R.string.set), getContext().getString(R.string.turn_off), new TimePickerDialog.TimeSetCallback() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (type == 1) {
                    // The time is stored first, then both the day alarm and the reminder alarm are
                    // set; cancelling below removes the same two alarms.
                    DayReminderManager.getInstance().setTime(hourOfDay, minute);
                    DayReminderManager.getInstance().setAlarm(getContext(), null);
                    ReminderAlarmManager.getInstance().setAlarm(getContext(), null);
                } else {
                    AppLogger.error("ERROR TYPE !");
                    // Returning here skips notifyChanged, the listener, the toast and the
                    // analytics event.
                    return;
                }
                notifyChanged();
                if (listener != null) {
                    listener.onTimeSet();
                }
                // Worked example: 7 and 30 become 07 and 30, passed in that order as the two
                // format arguments of set_verse_reminder.
                String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                ToastUtil.showShortToast(String.format(App.context.getString(R.string.set_verse_reminder), hourStr, minuteStr));
                Analytics.logEvent("vod_settings_reminder_set", "when", "day");
            }

            @Override
            public void onTimeCancelled(TimePicker view) {
                if (type == 1) {
                    DayReminderManager.getInstance().cancelAlarm(getContext(), null);
                    ReminderAlarmManager.getInstance().cancelAlarm(getContext(), null);
                } else {
                    AppLogger.error("ERROR TYPE !");
                    // As in onTimeSet, an invalid type leaves the preference and the listener
                    // untouched.
                    return;
                }
                notifyChanged();
                if (listener != null) {
                    listener.onTurnOff();
                }
                Analytics.logEvent("vod_alarm_setoff", "when", "day");
            }
        }, hour, minute, DateFormat.is24HourFormat(getContext()));
        dialog.show();
        // Logged on every open of the picker, before the user picks anything.
        Analytics.logEvent("vod_alarm_select", "when", "day");
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    @Override
    public boolean shouldDisableDependents() {
        // Dependent preferences stay disabled while no string has been persisted under this
        // preference's key.
        return getPersistedString(null) == null;
    }

    public interface Listener {
        void onTimeSet();

        void onTurnOff();
    }

}
