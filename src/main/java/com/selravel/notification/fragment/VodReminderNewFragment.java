/*
 * Shows two verse-of-the-day reminder times in a preference screen, a main time and a night time,
 * and reports changes to analytics. The fragment listens to the default shared preferences from
 * onCreatePreferences until onDestroy. Any change there refreshes both summaries from their stored
 * values. A stored "HHmm" value is shown in the device time format, and an empty one shows as off.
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
import com.minovex.library.base.StringUtil;
import com.selravel.notification.view.ReminderTime2Preference;
import com.selravel.notification.view.ReminderTimePreference;

import java.util.Calendar;
import java.util.GregorianCalendar;

import kjv.bible.kingjamesbible.R;

public class VodReminderNewFragment extends PreferenceFragmentCompat
        implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    private ReminderTimePreference reminderTimePref;
    private ReminderTime2Preference reminderTime2Pref;
    /**
     * Sent as the "from" parameter of every analytics event from both preferences. It stays empty
     * unless setFrom is called.
     */
    private String from = "";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.vod_reminder_settings_new);
        // Registered here and removed in onDestroy, so the refresh methods do not run after the
        // fragment is destroyed.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        reminderTimePref = (ReminderTimePreference) findPreference("vodReminderTime");
        // These listeners only send analytics; the summary text is refreshed by the
        // shared-preference callback.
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
        reminderTime2Pref = (ReminderTime2Preference) findPreference("vodReminderTime2");
        // The night preference sends the same event names as the main one, so the two cannot be
        // told apart in analytics.
        reminderTime2Pref.setListener(new ReminderTime2Preference.Listener() {
            @Override
            public void onTimeSet() {
                Analytics.sendEvent("notification_alarm_changed", "from", from);
            }

            @Override
            public void onTurnOff() {
                Analytics.sendEvent("notification_alarm_closed", "from", from);
            }
        });
        refreshReminderTime2();
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        refreshReminderTime();
        refreshReminderTime2();
    }

    /**
     * Reads "vod_reminder_time" as "HHmm": "2130" gives hour 21 and minute 30, shown as "9:30 PM"
     * or "21:30" depending on the locale. Values shorter than four characters, or that are not
     * numeric, throw during parsing.
     */
    private void refreshReminderTime() {
        reminderTimePref.setType(1);
        // vod reminder time
        String vod_time = Prefs.getString("vod_reminder_time", "");
        if (StringUtil.isEmpty(vod_time)) {
            reminderTimePref.setSummary(R.string.off);
        } else {
            Calendar show = GregorianCalendar.getInstance();
            show.set(Calendar.HOUR_OF_DAY, Integer.parseInt(vod_time.substring(0, 2)));
            show.set(Calendar.MINUTE, Integer.parseInt(vod_time.substring(2, 4)));
            // Without an attached activity there is no context for the time format, so the summary
            // keeps its old text.
            if (getActivity() != null) {
                reminderTimePref.setSummary(DateFormat.getTimeFormat(getActivity()).format(show.getTime()));
            } else {
                AppLogger.log("getActivity() ==null");
            }
        }
    }

    /**
     * Does the same parsing as refreshReminderTime, but for the night time stored under
     * "vod_reminder_time_night1", with the empty check made through TextUtils.
     */
    private void refreshReminderTime2() {
        reminderTime2Pref.setType(1);
        // vod reminder time
        String vod_time = Prefs.getString("vod_reminder_time_night1", "");
        if (TextUtils.isEmpty(vod_time)) {
            reminderTime2Pref.setSummary(R.string.off);
        } else {
            Calendar show = GregorianCalendar.getInstance();
            show.set(Calendar.HOUR_OF_DAY, Integer.parseInt(vod_time.substring(0, 2)));
            show.set(Calendar.MINUTE, Integer.parseInt(vod_time.substring(2, 4)));
            // As in the main refresh, a detached fragment only logs and leaves the summary
            // unchanged.
            if (getActivity() != null) {
                reminderTime2Pref.setSummary(DateFormat.getTimeFormat(getActivity()).format(show.getTime()));
            } else {
                AppLogger.log("getActivity() ==null");
            }
        }
    }

    /**
     * Sets the source label sent with both preferences' alarm events.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
