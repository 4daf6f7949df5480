package app.notification;

import android.content.Context;
import android.text.TextUtils;

import com.selravel.notification.schedule.SlotOffsetCalculator;

import java.util.Calendar;
import java.util.Locale;

import app.alarm.Alarm;
import app.init.PushHelper;
import prefs.PrefsHelper;
import app.push.PushSdk;
import app.remind.RemindConfigManager;
import logging2.Logger2;
import push.PushScheduleHelper;
import push.PushTracker;

/**
 * Challenge提醒设置
 */
public class QuizReminder extends BaseReminder {

    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    static private final QuizReminder instance = new QuizReminder();

    public static QuizReminder getInstance() {
        return instance;
    }

    private QuizReminder() {
    }

    /**
     * 更新Challenge提醒时间
     */
    @Override
    public void setTime(int hour, int minute) {
        // Locale.US keeps the digits ASCII, e.g. 14:05 is stored as "1405" for positional parsing.
        // Setting a time also turns the quiz flag on.
        PrefsHelper.putString(this.getTimeKey(), String.format(Locale.US, "%02d%02d", hour, minute));
        PrefsHelper.putBoolean("key_quiz_notification", true);
        RemindConfigManager.scheduleChallengeAndQuizRemind(hour, minute, true);
    }


    /**
     * Next trigger in epoch millis. On first use it stores 14:00 and starts from there.
     */
    public long computeNextTriggerTime() {
        Calendar calendar = Calendar.getInstance();
        int hour;

        if (PrefsHelper.contains(this.getTimeKey())) {
            hour = this.getHour();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, this.getMinute());
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            this.setTime(14, 0);
            hour = 14;
        }

        // Hour 14 with the enabled key unset starts at 13:55 and adds
        // SlotOffsetCalculator.bucketForToday(action, 10) minutes; a bucket of 7 gives 14:02.
        boolean isCustomTime = hour == 14 && !PrefsHelper.getBoolean(this.getEnabledKey(), false);
        if (isCustomTime) {
            calendar.set(Calendar.HOUR_OF_DAY, 13);
            calendar.set(Calendar.MINUTE, 55);
            int randomOffset = SlotOffsetCalculator.bucketForToday("android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION", 10);
            calendar.add(Calendar.MINUTE, randomOffset);
        } else {
            // Only the hour is set here. The minute is the stored one, or 0 on first use.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }

        // A time already past moves one day ahead; 14:00 checked at 15:30 gives 14:00 tomorrow.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        return calendar.getTimeInMillis();
    }


    /**
     * 添加Challenge提醒
     */
    @Override
    public void scheduleReminder(Context context) {
        Logger2.debug("addReminder");
        // Nothing is scheduled until setTime has turned the quiz flag on.
        if (!PrefsHelper.getBoolean("key_quiz_notification", false)) {
            return;
        }

        Alarm alarm = PushHelper.buildNotification(
                "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION",
                "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION",
                "type_quiz",
                this.computeNextTriggerTime(),
                false,
                PushScheduleHelper.buildEventMap("android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION")
        );
        PushSdk.sendEvent(alarm);
        // Tracks the event parameters carried by the alarm just sent.
        PushTracker.trackQuizMap(alarm.getEventParams());
    }

    @Override
    public String getTimeText() {
        // The text comes from RemindConfigManager, not from the stored HHmm string.
        int hour = RemindConfigManager.INSTANCE.getConfig().getQuizRemindTimeHour();
        int minute = RemindConfigManager.INSTANCE.getConfig().getQuizRemindTimeMinute();
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }


    @Override
    public int getHour() {
        // Defaults to 14 and, in getMinute, to 0, matching the first-use time in
        // computeNextTriggerTime.
        String timeString = PrefsHelper.getStringOrDefault(getTimeKey(), "");
        if (TextUtils.isEmpty(timeString) || timeString.length() < 2) {
            return 14;
        } else {
            return Integer.parseInt(timeString.substring(0, 2));
        }
    }

    @Override
    public int getMinute() {
        String timeString = PrefsHelper.getStringOrDefault(getTimeKey(), "");
        if (TextUtils.isEmpty(timeString) || timeString.length() < 4) {
            return 0;
        } else {
            return Integer.parseInt(timeString.substring(2, 4));
        }
    }

    @Override
    public String getTimeKey() {
        return "key_quiz_reminder_time";
    }

    @Override
    public boolean isEnabled() {
        return hasTimeSet();
    }

    /**
     * 移除Challenge提醒
     */
    @Override
    public void cancelReminder(Context context) {
        // Removes the stored time and turns the flag off, so isEnabled and scheduleReminder both
        // see it as off.
        PushSdk.trackEvent("android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION");
        PrefsHelper.remove(this.getTimeKey());
        PrefsHelper.putBoolean("key_quiz_notification", false);
        RemindConfigManager.setChallengeAndQuizRemindOpen(false, true);
        Logger2.log("ReminderManager", "Remove Vod Reminder");
    }


}
