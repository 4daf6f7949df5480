package app.notification;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.library.base.RandomUtil;

import java.util.Calendar;
import java.util.Locale;

import app.alarm.Alarm;
import app.init.PushHelper;
import prefs.PrefsHelper;
import app.push.PushSdk;
import app.remind.RemindConfigManager;
import logging2.Logger2;
import push.PushScheduleHelper;

/**
 * PlanReminder
 */
public class PlanReminder extends BaseReminder {

    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    static private final PlanReminder instance = new PlanReminder();

    public static PlanReminder getInstance() {
        return instance;
    }

    private PlanReminder() {
    }

    /**
     * Next trigger in epoch millis: today at the stored time, or the same time tomorrow if that
     * has passed. On first use it stores 08:00 first.
     */
    private long computeNextTriggerTime() {
        Calendar calendar = Calendar.getInstance();
        int hour;

        // The time is stored as HHmm, e.g. "0830" is 8:30.
        if (PrefsHelper.contains(this.getTimeKey())) {
            hour = this.getHour();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, this.getMinute());
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            this.setTime(8, 0);
            hour = 8;
        }

        // Hour 8 with the enabled key unset starts at 07:50 and adds RandomUtil.nextRandomInt(20)
        // minutes; an offset of 12 gives 08:02.
        boolean isCustomTime = hour == 8 && !PrefsHelper.getBoolean(this.getEnabledKey(), false);
        if (isCustomTime) {
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 50);
            int randomOffset = RandomUtil.nextRandomInt(20);
            calendar.add(Calendar.MINUTE, randomOffset);
        } else {
            // Only the hour is set here. The minute is the stored one, or 0 on first use.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }

        // A time already past moves one day ahead; 08:00 checked at 09:15 gives 08:00 tomorrow.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        return calendar.getTimeInMillis();
    }

    @Override
    public void setTime(int hour, int minute) {
        // Zero-padded HHmm, e.g. 7:05 is stored as "0705"; getHour and getMinute read it back by
        // position. Setting a time also turns the flag on.
        PrefsHelper.putString(this.getTimeKey(), String.format(Locale.getDefault(), "%02d%02d", hour, minute));
        PrefsHelper.putBoolean("key_plan_notification", true);
        RemindConfigManager.setPlanRemind(hour, minute, true);
    }

    /**
     * 添加提醒
     */
    @Override
    public void scheduleReminder(Context context) {
        Logger2.debug("addReminder");
        // Nothing is scheduled until setTime has turned the flag on.
        if (!PrefsHelper.getBoolean("key_plan_notification", false)) {
            return;
        }

        Alarm alarm = PushHelper.buildNotification(
                "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION",
                "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION",
                "type_plan",
                this.computeNextTriggerTime(),
                false,
                PushScheduleHelper.buildEventMap("android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION")
        );
        PushSdk.sendEvent(alarm);
    }

    @Override
    public String getTimeText() {
        // The text comes from RemindConfigManager, not from the stored HHmm string.
        int hour = RemindConfigManager.INSTANCE.getConfig().getPlanRemindTimeHour();
        int minute = RemindConfigManager.INSTANCE.getConfig().getPlanRemindTimeMinute();
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    @Override
    public int getHour() {
        // Falls back to the current hour when no time is stored.
        String timeString = PrefsHelper.getStringOrDefault(getTimeKey(), "");
        if (TextUtils.isEmpty(timeString) || timeString.length() < 2) {
            return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        } else {
            return Integer.parseInt(timeString.substring(0, 2));
        }
    }

    @Override
    public int getMinute() {
        // Falls back to the current minute when fewer than four characters are stored.
        String timeString = PrefsHelper.getStringOrDefault(getTimeKey(), "");
        if (TextUtils.isEmpty(timeString) || timeString.length() < 4) {
            return Calendar.getInstance().get(Calendar.MINUTE);
        } else {
            return Integer.parseInt(timeString.substring(2, 4));
        }
    }

    @Override
    public String getTimeKey() {
        return "key_plan_reminder_time";
    }

    @Override
    public boolean isEnabled() {
        return hasTimeSet();
    }

    /**
     * 移除提醒
     */
    @Override
    public void cancelReminder(Context context) {
        // Removes the stored time and turns the flag off, so isEnabled and scheduleReminder both
        // see it as off.
        PushSdk.trackEvent("android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION");
        PrefsHelper.remove(this.getTimeKey());
        PrefsHelper.putBoolean("key_plan_notification", false);
        RemindConfigManager.setPlanRemindOpen(false, true);
        Logger2.log("ReminderManager", "Remove Vod Reminder");
    }


}
