/*
 * Shows the verse-of-the-day reminder time in a preference screen and reports changes to
 * analytics. The screen is built from an XML resource, and the fragment listens to the default
 * shared preferences from creation until onDestroy. Any change there re-reads the stored time and
 * updates the summary line. A time that is set is shown in the device's time format; an empty one
 * shows as off.
 */
package com.selravel.notification.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.Prefs;
import com.selravel.notification.view.ReminderTimePreference;

import java.util.Calendar;
import java.util.GregorianCalendar;

import kjv.bible.kingjamesbible.R;

public class VodReminderFragment extends PreferenceFragmentCompat
        implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    private ReminderTimePreference reminderTimePref;
    /**
     * Sent as the "from" parameter of both analytics events. It stays empty unless setFrom is
     * called before the user changes the time.
     */
    private String from = "";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.vod_reminder_settings);
        // The registration happens here and is removed in onDestroy; a listener left behind would
        // keep calling refreshReminderTime after the fragment is gone.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        reminderTimePref = (ReminderTimePreference) findPreference("vodReminderTime");
        // Both callbacks only send analytics; the summary text is updated by the shared-preference
        // listener.
        reminderTimePref.setListener(new ReminderTimePreference.Listener() {
            @Override
            public void onTimeSet() {
                Analytics.sendEvent("notification_alarm_changed", "from", from);
            }

            @Override
            public void onTurnOff() {
                Analytics.sendEvent("notification_alarm_closed", "from", from);
            }
        });
        refreshReminderTime();

    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        refreshReminderTime();
    }

    /**
     * The stored value is read as "HHmm": "0730" gives hour 7 and minute 30, which shows as "7:30
     * AM" in 12-hour locales and "07:30" in 24-hour ones. A non-empty value shorter than four
     * characters, or one that is not numeric, throws during parsing.
     */
    private void refreshReminderTime() {
        reminderTimePref.setType(1);
        // vod reminder time
        String vod_time = Prefs.getString("vod_reminder_time", "");
        if (TextUtils.isEmpty(vod_time)) {
            reminderTimePref.setSummary(R.string.off);
        } else {
            Calendar show = GregorianCalendar.getInstance();
            show.set(Calendar.HOUR_OF_DAY, Integer.parseInt(vod_time.substring(0, 2)));
            show.set(Calendar.MINUTE, Integer.parseInt(vod_time.substring(2, 4)));
            // When the fragment is detached there is no context for the locale time format, so the
            // summary is left unchanged and only a log line is written.
            if (getActivity() != null) {
                reminderTimePref.setSummary(DateFormat.getTimeFormat(getActivity()).format(show.getTime()));
            } else {
                AppLogger.log("getActivity() ==null");
            }
        }
    }

    /**
     * Sets the source label sent with the alarm analytics events.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
