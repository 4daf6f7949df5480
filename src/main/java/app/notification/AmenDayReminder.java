/*
 * Schedules the daily morning verse push and keeps its time in preferences as an "HHMM" string,
 * mirrored into RemindConfigManager. setTime writes the string and opens the verse_notification
 * gate. scheduleReminder reads the string back through getHour and getMinute, builds the next
 * trigger time and sends an Alarm through PushSdk. cancelReminder removes the string and closes
 * the gate.
 */
package app.notification;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.library.base.RandomUtil;
import com.selravel.notification.schedule.SlotOffsetCalculator;

import app.reminder.PrayerPushFactory;

import java.util.Calendar;
import java.util.Locale;

import push.PushTracker;

import prefs.PrefsHelper;

import app.remind.FeatureFlags;
import app.remind.RemindConfigManager;

import logging2.Logger2;

import app.push.PushSdk;

import alarm.Alarm;

public class AmenDayReminder extends BaseReminder {

    private static final AmenDayReminder instance = new AmenDayReminder();

    public static AmenDayReminder getInstance() {
        return instance;
    }

    private AmenDayReminder() {
    }

    @Override
    public void setTime(int hour, int minute) {
        PrefsHelper.putString(getTimeKey(), String.format(Locale.getDefault(), "%02d%02d", hour, minute));
        PrefsHelper.putBoolean("verse_notification", true);
        RemindConfigManager.setAmenDayRemind(hour, minute, true);
    }

    @Override
    public void scheduleReminder(Context context) {
        Logger2.debug("addReminder");
        // The gate defaults to true; cancelReminder closes it and setTime reopens it.
        if (!PrefsHelper.getBoolean("verse_notification", true)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();

        int hour = getMorningHour();
        if (PrefsHelper.contains(getTimeKey())) {
            hour = getHour();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            // The saved minute is used unchanged unless both the one-time reset flag (default
            // true) and the reset feature are on.
            if (!PrefsHelper.getBoolean("key_reset_push_vod_time", true) || !FeatureFlags.isPushTimeResetEnabled()) {

                calendar.set(Calendar.MINUTE, getMinute());
            } else {
                if (FeatureFlags.isRandomPushTimeEnabled()) {
                    // Shift the saved minute by a random offset once, then store the new time
                    int random = RandomUtil.nextRandomInt(20);
                    // Calendar is lenient, so a sum past 59 rolls into the next hour: a saved
                    // 07:55 plus an offset of 10 becomes 08:05, and that is the time stored below.
                    calendar.set(Calendar.MINUTE, getMinute() + random);
                    // Clearing the flag keeps this shift from repeating while the flag stays
                    // false.
                    PrefsHelper.putBoolean("key_reset_push_vod_time", false);
                    Logger2.info((calendar.get((Calendar.HOUR_OF_DAY)) + ":" + calendar.get(Calendar.MINUTE)));
                    setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    // hour must follow a rollover, or the final block would set HOUR_OF_DAY back
                    // to the old hour.
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                } else {
                    calendar.set(Calendar.MINUTE, getMinute());
                }
            }
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Persisting the default sends later runs down the stored-time branch; HOUR_OF_DAY is
            // set by the block below.
            setTime(getMorningHour(), 0);
        }

        // While the user-set key is absent, a push at the morning hour is moved by an offset from
        // SlotOffsetCalculator, bounded by getDefaultHour and added to the minute already set.
        if (hour == getMorningHour() && !PrefsHelper.contains(getEnabledKey())) {
            calendar.set(Calendar.HOUR_OF_DAY, getMorningHour());
            int min = SlotOffsetCalculator.centeredOffset(
                    "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", getDefaultHour());
            calendar.add(Calendar.MINUTE, min);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }
        // A time already past today, including one moved by the offset, fires tomorrow instead.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Alarm alarm = PrayerPushFactory.buildPushData("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION",
                "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", calendar.getTimeInMillis(), false);
        PushSdk.sendEvent(alarm);
        PushTracker.trackQuizMap(alarm.getEventParams());
    }

    @Override
    public String getTimeText() {
        return String.format(Locale.US, "%02d:%02d", RemindConfigManager.INSTANCE.getConfig().getAmenDayRemindTimeHour(),
        RemindConfigManager.INSTANCE.getConfig().getAmenDayRemindTimeMinute());
    }

    /**
     * Width, in minutes, of the window that spreads pushes at the untouched morning time over
     * installs; the same bound scheduleReminder gives SlotOffsetCalculator.
     */
    public int getSpreadMinutes() {
        return getDefaultHour();
    }

    @Override
    public int getHour() {
        String timeString = PrefsHelper.getString(getTimeKey(), "");
        if (!TextUtils.isEmpty(timeString) && timeString.length() >= 2) {
            // Hours are the first two characters of "HHMM"; a non-numeric prefix makes parseInt
            // throw NumberFormatException.
            return Integer.parseInt(timeString.substring(0, 2));
        } else {
            return getMorningHour();
        }
    }

    @Override
    public int getMinute() {
        String timeString = PrefsHelper.getString(getTimeKey(), "");
        if (!TextUtils.isEmpty(timeString) && timeString.length() >= 4) {
            // A string shorter than four characters gives minute 0.
            return Integer.parseInt(timeString.substring(2, 4));
        } else {
            return 0;
        }
    }

    @Override
    public String getTimeKey() {
        return "vod_reminder_time";
    }

    @Override
    public String getEnabledKey() {
        return "key_vod_reminder_user_set";
    }

    @Override
    public boolean isEnabled() {
        return hasTimeSet();
    }

    @Override
    public void cancelReminder(Context context) {
        PushSdk.trackEvent("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION");
        // With the time gone and the gate closed, scheduleReminder returns early until setTime
        // stores a time again.
        PrefsHelper.remove(getTimeKey());
        PrefsHelper.putBoolean("verse_notification", false);
        RemindConfigManager.setAmenDayRemindOpen(false, true);

        Logger2.log("ReminderManager", "Remove Vod Reminder");
    }

}
