/*
 * Schedules the daily night prayer push under its own preference keys, gate flag
 * key_close_night_prayer and action string. setTime stores an "HHMM" string and opens the gate.
 * scheduleReminder rebuilds the trigger time from that string, storing the night hour as the
 * default on its first run, and sends an Alarm through PushSdk. cancelReminder removes the string
 * and closes the gate.
 */
package app.notification;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.library.base.StringUtil;
import com.selravel.notification.schedule.SlotOffsetCalculator;

import app.reminder.PrayerPushFactory;

import java.util.Calendar;
import java.util.Locale;

import push.PushTracker;

import prefs.PrefsHelper;

import app.remind.RemindConfigManager;

import logging2.Logger2;

import app.push.PushSdk;

import alarm.Alarm;

public class AmenNightReminder extends BaseReminder {

    private static final AmenNightReminder instance = new AmenNightReminder();

    public static AmenNightReminder getInstance() {
        return instance;
    }

    private AmenNightReminder() {
    }

    @Override
    public void setTime(int hour, int minute) {
        PrefsHelper.putString(getTimeKey(), String.format(Locale.getDefault(), "%02d%02d", hour, minute));
        PrefsHelper.putBoolean("key_close_night_prayer", true);
        RemindConfigManager.setAmenNightRemind(hour, minute, true);
    }

    @Override
    public void scheduleReminder(Context context) {
        Logger2.debug("addReminder");
        // The gate defaults to true; cancelReminder closes it and setTime reopens it.
        if (!PrefsHelper.getBoolean("key_close_night_prayer", true)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();

        // The result is tested for emptiness, so an absent and an empty time both take the default
        // path, which persists the night hour at minute 0.
        if (StringUtil.isEmpty(PrefsHelper.readString(getTimeKey()))) {
           calendar.set(Calendar.HOUR_OF_DAY, getNightHour());
           calendar.set(Calendar.MINUTE, 0);
           setTime(getNightHour(), 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, getHour());
            calendar.set(Calendar.MINUTE, getMinute());
        }
        
        // The test reads the calendar's hour, so a stored time at the night hour counts too; while
        // the user-set key is absent, bucketForToday supplies a minute offset bounded by
        // getDefaultHour that is added to the minute already set.
        if (calendar.get(Calendar.HOUR_OF_DAY) == getNightHour() && !PrefsHelper.contains(getEnabledKey())) {
            calendar.set(Calendar.HOUR_OF_DAY, getNightHour());
            int min = SlotOffsetCalculator.bucketForToday(
                    "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", getDefaultHour());
            calendar.add(Calendar.MINUTE, min);
        }
        // A time already past today moves to tomorrow.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Alarm alarm = PrayerPushFactory.buildPushData("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1",
                "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", calendar.getTimeInMillis(), false);
        PushSdk.sendEvent(alarm);
        PushTracker.trackQuizMap(alarm.getEventParams());
    }

    @Override
    public String getTimeText() {
        // Shows RemindConfigManager's copy of the time, formatted with Locale.US rather than read
        // from the preference string.
        return String.format(Locale.US, "%02d:%02d", RemindConfigManager.INSTANCE.getConfig().getAmenNightRemindTimeHour(),
                RemindConfigManager.INSTANCE.getConfig().getAmenNightRemindTimeMinute());
    }

    @Override
    public int getHour() {
        String timeString = PrefsHelper.getString(getTimeKey(), "");
        if (!TextUtils.isEmpty(timeString) && timeString.length() >= 2) {
            return Integer.parseInt(timeString.substring(0, 2));
        } else {
            // Falls back to 20, not getNightHour, when no usable string is stored.
            return 20;
        }
    }

    @Override
    public int getMinute() {
        String timeString = PrefsHelper.getString(getTimeKey(), "");
        // Minutes come from characters 2–3 of "HHMM"; a shorter string gives 0.
        if (!TextUtils.isEmpty(timeString) && timeString.length() >= 4) {
            return Integer.parseInt(timeString.substring(2, 4));
        } else {
            return 0;
        }
    }

    @Override
    public String getTimeKey() {
        return "vod_reminder_time_night1";
    }

    @Override
    public String getEnabledKey() {
        return "key_vod_night_reminder_user_set";
    }

    @Override
    public boolean isEnabled() {
        return hasTimeSet();
    }

    @Override
    public void cancelReminder(Context context) {
        PushSdk.trackEvent("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1");
        // After this and the closed gate, scheduleReminder returns early until setTime stores a
        // time again.
        PrefsHelper.remove(getTimeKey());
        PrefsHelper.putBoolean("key_close_night_prayer", false);
        RemindConfigManager.setAmenNightRemindOpen(false, true);

        Logger2.log("ReminderManager", "Remove Vod Reminder");
    }
}
