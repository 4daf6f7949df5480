/*
 * Central switchboard for the reminder family. Static entry points turn a notification action
 * string into one of four singleton reminders (day, night, quiz, plan), store its on/off flag and
 * time, and then either re-register pushes through PushRegistrationCoordinator or let the reminder
 * schedule itself, before refreshing the home widget. ReminderScheduler reads and writes day and
 * night state through the shared reminderCallbacks store, which is backed by PrefsHelper keys and
 * RemindConfigManager. rescheduleAllAsync merges overlapping requests with a lock and two flags,
 * so only one background pass runs at a time. Subclasses supply the time key, the storage format
 * and the scheduling for each reminder.
 */
package app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.notification.ongoing.OngoingBarManager;
import com.selravel.notification.receiver.PlanNotificationReceiver;
import com.selravel.notification.receiver.QuizNotificationReceiver;
import com.selravel.notification.receiver.VodNotificationReceiver;
import com.selravel.notification.schedule.PushRegistrationCoordinator;
import com.selravel.notification.schedule.PushScheduler;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ExecutorHolder;

import intents.PendingIntentHelper;
import compat.PendingIntentFlags;
import app.config.LanguageUtils;
import prefs.PrefsHelper;
import widget.WidgetRefresher;
import app.remind.RemindConfigManager;
import app.widget.DailyVerseWidgetAlarm;
import app.widget.DailyVerseWidgetManager;
import app.widget.DailyVerseWidgetUpdater;

import logging2.Logger2;

/**
 * Base remind
 */
public abstract class BaseReminder {

    /**
     * Request-code base for day alarms; scheduleAllAlarms cancels codes 2000 to 2009 from it. The
     * five bases keep their ranges apart: new 10000-10039, night 30000-30009, plan 40000-40006 and
     * quiz 50000-50006. Changing a base changes which PendingIntents a cancel matches.
     */
    public static int vodRequestCodeBase = 2000;
    public static int newVodRequestCodeBase = 10000;
    public static int nightVodRequestCodeBase = 30000;
    public static int planRequestCodeBase = 40000;
    public static int quizRequestCodeBase = 50000;


    public static final long[] vibrationPattern = {0, 300, 200, 300};


    /**
     * Monitor for running and pendingRerun; every read and write of those two flags happens inside
     * synchronized (lock).
     */
    private static final Object lock = new Object();
    /**
     * True while a worker from rescheduleAllAsync is in flight. Callers that arrive meanwhile only
     * set pendingRerun instead of submitting another task.
     */
    private static boolean running = false;
    private static boolean pendingRerun = false;

    /**
     * ReminderStore adapter that ReminderScheduler calls back into. Its boolean argument selects
     * the night (true) or day (false) set of preference keys and the matching reminder singleton.
     */
    private static final ReminderScheduler.ReminderStore reminderCallbacks = new ReminderScheduler.ReminderStore() {
        @Override
        public void saveTime(boolean isNight, String time) {
            PrefsHelper.putString(isNight ? "vod_reminder_time_night1" : "vod_reminder_time", time);
        }

        @Override
        public void clear() {
            // Clearing re-registers pushes and redraws the widget with the current
            // default-schedule state, so both reflect the cleared reminders.
            PushRegistrationCoordinator.register();
            WidgetRefresher.refreshWidget(isDefaultSchedule());
        }

        @Override
        public void saveConfig(boolean isNight, ReminderScheduler.Time timeOfDay) {
            RemindConfigManager.setAmenRemind(isNight, timeOfDay.getHour(), timeOfDay.getMinute());
        }

        @Override
        public void setEnabled(boolean isNight, boolean enabled) {
            PrefsHelper.putBoolean(isNight ? "key_close_night_prayer" : "verse_notification", enabled);
        }

        @Override
        public ReminderScheduler.Snapshot getSnapshot(boolean isNight) {
            BaseReminder reminder = isNight ? AmenNightReminder.getInstance() : AmenDayReminder.getInstance();
            String enabledKey = isNight ? "key_close_night_prayer" : "verse_notification";
            // The enabled flag defaults to true when it was never stored, and the time string
            // defaults to empty. The config state comes from RemindConfigManager.
            return new ReminderScheduler.Snapshot(PrefsHelper.getBoolean(enabledKey, true), PrefsHelper.getStringOrDefault(reminder.getTimeKey(), ""), RemindConfigManager.getAmenRemindState(isNight));
        }
    };

    /**
     * Actions outside the four cases leave reminder null and make the whole method do nothing.
     */
    public static void enableReminder(Context context, String action, int hour, int minute) {
        BaseReminder reminder = null;
        switch (action) {
            case "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION":
                reminder = AmenDayReminder.getInstance();
                break;
            case "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1":
                reminder = AmenNightReminder.getInstance();
                break;
            case "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION":
                reminder = QuizReminder.getInstance();
                break;
            case "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION":
                reminder = PlanReminder.getInstance();
                break;
        }
        if (reminder != null) {
            reminder.setEnabled(true);
            // setTime runs before any scheduling so the plan reminder's computeNextTriggerTime
            // reads the new time. For the plan case, setTime also writes key_plan_notification as
            // true, and scheduleReminder requires that flag before it sends anything.
            reminder.setTime(hour, minute);
            // Day, night and quiz settings are delivered through push registration, so only the
            // coordinator is re-registered for them. Only the plan action falls through to
            // scheduleReminder.
            if ("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION".equals(action)) {
                PushRegistrationCoordinator.register();
            } else if ("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1".equals(action)) {
                PushRegistrationCoordinator.register();
            } else if ("android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION".equals(action)) {
                PushRegistrationCoordinator.register();
            } else {
                reminder.scheduleReminder(context);
            }
            // A change to the night reminder also moves the daily verse widget's user-time update
            // alarm and redraws any widgets already placed.
            if (TextUtils.equals("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", action)) {
                DailyVerseWidgetAlarm.scheduleUserTimeUpdate(context);
                if (DailyVerseWidgetManager.getInstance().hasWidgets(context)) {
                    DailyVerseWidgetUpdater.updateWidgets(context);
                }
            }
            WidgetRefresher.refreshWidget(isDefaultSchedule());
        }
    }

    /**
     * If a pass is already running, the call only sets pendingRerun and returns. Example: calls B
     * and C arrive while A's pass runs; both set the same flag, so exactly one extra pass follows
     * A, not two.
     */
    public static void rescheduleAllAsync() {
        synchronized (lock) {
            if (running) {
                pendingRerun = true;
                return;
            }
            running = true;
        }

        ExecutorHolder.getExecutor().submit(() -> {
            try {
                while (true) {
                    try {
                        PushScheduler.reschedule(App.appContext);
                        PlanReminder.getInstance().scheduleReminder(App.appContext);
                    } finally {
                        // This sits in finally so the ongoing bar is refreshed even when
                        // rescheduling throws.
                        refreshOngoingBar();
                    }
                    // Checking and clearing pendingRerun under the lock closes the gap with a
                    // caller that arrives as a pass ends. That caller either sees running as true
                    // and sets the flag, which this check picks up, or sees it as false and starts
                    // its own task.
                    synchronized (lock) {
                        if (!pendingRerun) {
                            running = false;
                            return;
                        }
                        pendingRerun = false;
                    }
                }
            } catch (RuntimeException | Error e) {
                synchronized (lock) {
                    running = false;
                    pendingRerun = false;
                }
                throw e;
            }
        });
    }

    /**
     * Mirror of enableReminder: it clears the enabled flag, cancels through the subclass, and
     * re-registers pushes for the day, night and quiz actions. Unknown actions do nothing.
     */
    public static void disableReminder(Context context, String action) {
        BaseReminder reminder = null;
        switch (action) {
            case "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION":
                reminder = AmenDayReminder.getInstance();
                break;
            case "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1":
                reminder = AmenNightReminder.getInstance();
                break;
            case "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION":
                reminder = QuizReminder.getInstance();
                break;
            case "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION":
                reminder = PlanReminder.getInstance();
                break;
        }
        if (reminder != null) {

            reminder.setEnabled(false);
            reminder.cancelReminder(context);
            if ("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION".equals(action)
                    || "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1".equals(action)
                    || "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION".equals(action)) {
                PushRegistrationCoordinator.register();
            }

            WidgetRefresher.refreshWidget(isDefaultSchedule());
        }

        if (TextUtils.equals("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", action)) {
            DailyVerseWidgetAlarm.scheduleUserTimeUpdate(context);
            if (DailyVerseWidgetManager.getInstance().hasWidgets(context)) {
                DailyVerseWidgetUpdater.updateWidgets(context);
            }
        }
    }


    /**
     * AlarmManager.cancel removes the alarm whose PendingIntent matches this one. Matching
     * compares the intent's action, component and categories together with the request code, so
     * only an alarm built with the same four values is removed.
     */
    static void cancelAlarm(Context context, String action, int requestCode, Class<?> receiverClass) {
        Intent intent = new Intent(context, receiverClass);
        intent.setClass(context, receiverClass);
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, requestCode, intent,
                PendingIntentFlags.apply(PendingIntent.FLAG_UPDATE_CURRENT));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If the alarm service is unavailable, the cancel is skipped but the log line is still
        // written.
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        Logger2.log("ReminderManager", "cancel reminder " + action);
    }


    /**
     * update alarm for especial reminder
     *
     * @param reminderNightFlag night
     */
    public static synchronized boolean updateReminders(boolean reminderNightFlag) {
        // The method is static synchronized, so it shares the BaseReminder.class monitor with
        // isFirstRemindToday. A RuntimeException from ReminderScheduler is reported to Crashlytics
        // and returned as false, so callers see a failure as "not set" instead of a crash.
        try {
            return ReminderScheduler.ensureReminderSet(reminderCallbacks, reminderNightFlag);
        } catch (RuntimeException e) {
            CrashlyticsUtil.logException(e);
            return false;
        }
    }

    /**
     * Morning default hour; isDefaultSchedule compares against the same 8 as a literal.
     */
    public static int getMorningHour() {
        return 8;
    }

    /**
     * Night default hour; isDefaultSchedule compares against the same 20 as a literal.
     */
    public static int getNightHour() {
        return 20;
    }

    public static String getReminderTime(boolean isNightReminder) {
        // Returns an empty string when ReminderScheduler cannot resolve a time from the stored
        // snapshot. Otherwise it returns the resolved time formatted with a colon.
        ReminderScheduler.Time resolved = ReminderScheduler.resolveTime(reminderCallbacks.getSnapshot(isNightReminder), isNightReminder);
        if (resolved == null) {
            return "";
        } else {
            return resolved.formatWithColon();
        }
    }


    public static boolean isDefaultSchedule() {
        // Returns true only when notifications count as enabled, the day reminder is exactly 8:00
        // and the night reminder is exactly 20:00. For example, day 8:00 with night 21:00 gives
        // false. The night time is checked even for users whose enabled state ignores the night
        // switch.
        if (areNotificationsEnabled()) {
            if (AmenDayReminder.getInstance().getHour() != 8) {
                return false;
            }
            if (AmenDayReminder.getInstance().getMinute() != 0) {
                return false;
            }
            if (AmenNightReminder.getInstance().getHour() != 20) {
                return false;
            }
            return AmenNightReminder.getInstance().getMinute() == 0;
        } else {
            return false;
        }
    }

    public static boolean areNotificationsEnabled() {
        // Both switches default to true when never stored. For users matched by
        // LanguageUtils.isSpanishOrTargetUser only the morning switch counts; all other users need
        // both switches on.
        boolean isMorningNotification = PrefsHelper.getBoolean("verse_notification", true);
        if (LanguageUtils.isSpanishOrTargetUser()) {
            return isMorningNotification;
        }
        boolean isNightNotification = PrefsHelper.getBoolean("key_close_night_prayer", true);
        return isMorningNotification && isNightNotification;
    }

    /**
     * @param isNightReminder night
     */
    public static boolean checkReminder(boolean isNightReminder) {
        return ReminderScheduler.isReminderReady(reminderCallbacks.getSnapshot(isNightReminder), isNightReminder);
    }

    /**
     * 标记今日首次设置提醒并返回是否首次
     */
    public static boolean isFirstRemindToday() {
        // The check and the write share the class lock, so two concurrent callers on the same day
        // cannot both get true. The first call each day stores today's date and returns true;
        // later calls that day return false.
        synchronized (BaseReminder.class) {
            if (!PrefsHelper.getStringOrDefault("key_set_remind_last_date", "").equals(DateUtils.getToday())) {
                PrefsHelper.putString("key_set_remind_last_date", DateUtils.getToday());
                return true;
            }
        }
        return false;
    }

    private static void refreshOngoingBar() {
        // Uses the application context because this runs on the executor thread, where no
        // caller-supplied context is available.
        OngoingBarManager.refresh(App.appContext);
    }

    /**
     * Preference key that holds this reminder's time string; hasTimeSet, clearReminderTimes and
     * the callback snapshot all read it.
     */
    public abstract String getTimeKey();

    public abstract void scheduleReminder(Context context);

    /**
     * set reminder time
     *
     * @param hour   h
     * @param minute m
     */
    public abstract void setTime(int hour, int minute);

    /**
     * Check if completed configured
     */
    public abstract boolean isEnabled();

    /**
     * get time text by formatter
     *
     * @return time text
     */
    public abstract String getTimeText();

    /**
     * 获取默认时间点
     */
    public int getDefaultHour() {
        // Default hour used by the base class; a subclass can override it.
        return 20;
    }


    /**
     * get reminder time hour
     *
     * @return hour
     */
    public abstract int getHour();

    /**
     * get reminder time min
     *
     * @return minute
     */
    public abstract int getMinute();

    /**
     * Cancel reminder
     */
    public abstract void cancelReminder(Context context);

    /**
     * 开关状态的存储key
     *
     * @return key名
     */
    public String getEnabledKey() {
        // Key that setEnabled writes the on/off flag under; subclasses can override it to point at
        // their own switch.
        return "";
    }


    public boolean hasTimeSet() {
        // A reminder counts as timed once a non-empty string is stored under getTimeKey(). The
        // plan and quiz reminders use this as their isEnabled.
        return !StringUtil.isEmpty(PrefsHelper.getString(getTimeKey()));
    }

    public void setEnabled(boolean isEnabled) {
        PrefsHelper.putBoolean(getEnabledKey(), isEnabled);
    }


    /**
     * reset reminder time
     */
    public static void clearReminderTimes() {
        // Only the day and night times are removed; the plan and quiz time keys stay in place.
        PrefsHelper.remove(AmenDayReminder.getInstance().getTimeKey());
        PrefsHelper.remove(AmenNightReminder.getInstance().getTimeKey());
    }

    /**
     * cancel all reminder alarms
     */
    public static void scheduleAllAlarms(Context context) {
        // Cancels every alarm in the request-code ranges rather than scheduling any: 10 day codes,
        // 10 night codes, 40 codes for the NEW action, and 7 each for plan and quiz, 74 cancels in
        // all. Each cancel pairs an action, a code and a receiver class.
        for (int i = 0; i < 10; i++) {
            BaseReminder.cancelAlarm(context, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", vodRequestCodeBase + i, VodNotificationReceiver.class);
            BaseReminder.cancelAlarm(context, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", nightVodRequestCodeBase + i, VodNotificationReceiver.class);
        }
        for (int i = 0; i < 40; i++) {
            BaseReminder.cancelAlarm(context, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW", newVodRequestCodeBase + i, VodNotificationReceiver.class);
        }
        for (int i = 0; i < 7; i++) {
            BaseReminder.cancelAlarm(context, "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION", planRequestCodeBase + i, PlanNotificationReceiver.class);
            BaseReminder.cancelAlarm(context, "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION", quizRequestCodeBase + i, QuizNotificationReceiver.class);
        }
    }
}
