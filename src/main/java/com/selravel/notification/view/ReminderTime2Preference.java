/*
 * A settings preference that opens a time picker for the night reminder and saves the chosen time
 * through NightReminderManager. Only type 1 is handled, so setType(1) must be called before a
 * click. Otherwise the picker opens at 12:00, a crash report is posted, and any choice only shows
 * a tip dialog. Setting or turning off the reminder refreshes the preference with notifyChanged
 * and tells the optional Listener.
 */
package com.selravel.notification.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.preference.Preference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TimePicker;

import app.core.AppLogger;
import app.ringtone.TimePickerDialog;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.ToastUtil;
import com.selravel.base.App;
import com.selravel.notification.manager.NightReminderManager;
import com.tencent.bugly.crashreport.CrashReport;

import kjv.bible.kingjamesbible.R;

public class ReminderTime2Preference extends Preference {

    /**
     * Starts at -1, which onClick and both callbacks treat as invalid until setType(1) is called.
     */
    private int type = -1;

    public ReminderTime2Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReminderTime2Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        this.type = type;
        AppLogger.info(ReminderTime2Preference.this + " setType = " + ReminderTime2Preference.this.type);
    }

    @Override
    protected void onClick() {
        super.onClick();
        // 12:00 is the start time only when the type is not 1; for type 1 the manager's stored
        // hour and minute replace it.
        int hour = 12;
        int minute = 0;
        if (type == 1) {
            hour = NightReminderManager.getInstance().getHour();
            minute = NightReminderManager.getInstance().getMinute();
        } else {
            CrashReport.postCatchedException(new Throwable("ERROR TIME FORMAT !"));
        }
        TimePickerDialog dialog = new TimePickerDialog(getContext(), getTitle(), getContext().getString(R.string.set), getContext().getString(R.string.turn_off), new TimePickerDialog.TimeSetCallback() {
            // Worked example: 19:30, or any time with a type other than 1, saves nothing and shows
            // the set_alarm_time_tips dialog. 21:05 is saved and shown in a toast as 21:05.
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // night reminders can only be set from 20:00 on
                if (type == 1 && hourOfDay >= 20) {
                    NightReminderManager.getInstance().setTime(hourOfDay, minute);
                    notifyChanged();
                    if (listener != null) {
                        listener.onTimeSet();
                    }
                    // Zero-padding gives two digits per part, so minute 5 becomes 05.
                    String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                    String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                    ToastUtil.showShortToast("Set verse reminder to " + hourStr + ":" + minuteStr);
                    Analytics.logEvent("vod_settings_reminder_set", "when", "night");
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                            .setTitle(App.context.getString(R.string.set_alarm_time_tips))
                            .setPositiveButton("OK", (dialog, which) -> dismissDialog(dialog, which)).create();
                    alertDialog.show();
                    AppLogger.error("ERROR TYPE !");
                }
            }

            private void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void onTimeCancelled(TimePicker view) {
                if (type == 1) {
                    NightReminderManager.getInstance().cancelAlarm(getContext(), null);
                    Prefs.put("key_close_night_prayer", false);
                    notifyChanged();
                    if (listener != null) {
                        listener.onTurnOff();
                    }
                    Analytics.logEvent("vod_alarm_setoff", "when", "night");
                } else {
                    AppLogger.error("ERROR TYPE !");
                }
            }
        }, hour, minute, DateFormat.is24HourFormat(getContext()));
        dialog.show();
        // Logged on every open of the picker, whatever the type and before any choice is made.
        Analytics.logEvent("vod_alarm_select", "when", "night");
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
