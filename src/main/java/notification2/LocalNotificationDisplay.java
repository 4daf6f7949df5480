/*
 * Routes each fired local alarm to a notification path chosen by its key_push_type extra. handle
 * first rejects alarms with no extras, managed alarms that fail policy validation, and stale
 * schedule generations for three types, then sends mood, quiz, plan or prayer pushes. A prayer
 * push becomes an Intent for the VOD notification receiver, which may get a streak count added on
 * a background thread. shouldIntercept then checks it against permission, user toggles and
 * foreground state before NotificationPushHelper shows it. Plan and plain quiz notifications are
 * built here as custom views that open the splash screen and are posted through
 * NotificationHelper. handle returns false on every path.
 */
package notification2;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.TaskStackBuilder;

import alarm.Alarm;

import com.minovex.library.base.AppInfo;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.ThreadUtil;
import com.selravel.activity.SplashActivity;
import com.selravel.base.App;
import com.selravel.debug.DebugActivity;
import com.selravel.notification.pray.VerseAlarmScheduler;
import com.selravel.notification.receiver.NotificationPushHelper;
import com.selravel.notification.receiver.VodNotificationReceiver;
import com.selravel.notification.schedule.ScheduleGenerationChecker;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import compat.PendingIntentFlags;

import display.PushDisplay;

import logging2.Logger2;

import content.NotificationContent;

import app.notification2.MoodNotifications;
import app.notification2.MoodPushManager;
import app.notification2.MoodPushTracker;

import app.plan.UserProfile2;

import prefs.PrefsHelper;

import push.PushScheduleHelper;
import push.PushTracker;

import app.quiz.notification.QuizNotificationSender;

import app.reminder.MechanismState;
import app.reminder.PolicyValidator;
import app.reminder.PrayerMechanism2;
import app.reminder.PushPrayFloatStyle;
import app.reminder.PushPrayMechPolicy;

import app.notification.BaseReminder;

import app.resources.LayoutIds;
import app.resources.RawRes2;
import app.resources.ResourceIds;
import app.resources.StringResources;

import app.streak.remind.StreakRemindEvaluator;
import app.streak.remind.StreakRemindLoader;
import app.streak.remind.StreakRemindSnapshot;

import widget.WidgetRefresher;

import java.util.Map;

/** 本地(Alarm) 推送 UI 投递处理器。 */
public class LocalNotificationDisplay extends PushDisplay {

    public LocalNotificationDisplay(Application application) {
        super(application);
    }

    /**
     * Builds a splash-screen Intent that carries the push id, slot, content and hour, wraps it in
     * a back-stack PendingIntent keyed by requestCode, then posts small and large custom views on
     * the given channel. Because of FLAG_UPDATE_CURRENT, reposting with the same requestCode
     * replaces the extras of the existing PendingIntent.
     */
    private void showNotification(Context context, NotificationContent content, int requestCode, String fromWhere,
                                  String channelId, String channelName, int notifyId, Map<String, String> map) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("from_where", fromWhere);
        String pushId = map.get("push_id");
        // Falls back to the content's own id when the extras carry no push_id.
        if (TextUtils.isEmpty(pushId)) {
            pushId = content.getFallbackId();
        }
        String slot = map.get("push_slot");
        String hour = PushScheduleHelper.hourForSlot(slot);
        // When the slot maps to no hour, including when no slot was given, the current hour at
        // delivery is reported instead.
        if (TextUtils.isEmpty(hour)) {
            hour = String.valueOf(DateUtils.getCurrentHour());
        }
        intent.putExtra("key_push_id", pushId);
        intent.putExtra("push_content", map.get("push_content"));
        intent.putExtra("push_slot", slot);
        intent.putExtra("push_time", hour);
        PushTracker.putPushExtras(intent, false, pushId);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntentFlags.flagsFor(PendingIntent.FLAG_UPDATE_CURRENT));
        RemoteViews remoteViews;
        // Android 12 and later get the 48 collapsed layout; older versions get the 64 one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews = buildRemoteViews(content, pendingIntent, LayoutIds.notification_vod_small_48);
        } else {
            remoteViews = buildRemoteViews(content, pendingIntent, LayoutIds.notification_vod_small_64);
        }
        RemoteViews remoteViewsLarge = buildRemoteViews(content, pendingIntent, LayoutIds.notification_vod_large);
        NotificationHelper.showSimpleNotification(context, remoteViews, remoteViewsLarge, channelId, channelName, notifyId, RawRes2.sound);
        // Tracking runs only after a successful post. An exception earlier skips it, and both
        // callers catch and log that exception.
        PushTracker.trackNormalPush(map);
    }

    /**
     * Fills in the title, the content and a localized action label, and makes the whole parent
     * view fire the PendingIntent.
     */
    private RemoteViews buildRemoteViews(NotificationContent content, PendingIntent pendingIntent, int layoutId) {
        RemoteViews remoteViews = new RemoteViews(AppInfo.getPackageName(), layoutId);
        remoteViews.setTextViewText(ResourceIds.tv_title, content.getTitle());
        remoteViews.setTextViewText(ResourceIds.tv_content, content.getContent());
        remoteViews.setTextViewText(ResourceIds.tv_action, App.appContext.getString(StringResources.go));
        remoteViews.setOnClickPendingIntent(ResourceIds.linear_parent, pendingIntent);
        return remoteViews;
    }

    /**
     * Any one condition blocks the notification: the plan preference is unset or false, today is
     * the install date, or the user has no plan.
     */
    private boolean isPlanNotificationBlocked() {
        if (!PrefsHelper.getBoolean("key_plan_notification", false)) {
            return true;
        }
        if (DateUtils.getToday().equals(DateUtils.getInstallDate())) {
            return true;
        }
        return CollectionUtil.isEmpty(UserProfile2.getPlan());
    }

    /**
     * Quiz notifications stay off unless the preference was explicitly set to true.
     */
    private boolean isQuizNotificationBlocked() {
        return !PrefsHelper.getBoolean("key_quiz_notification", false);
    }

    /**
     * Returns true to drop a prayer push. The checks run in order: null intent, notification
     * permission, slot or old-VOD toggle, night-prayer toggle, then app in the foreground. The
     * first check that fails decides the reported cancel type. A null intent is dropped without a
     * report.
     */
    private boolean shouldIntercept(Intent intent, Context context, PushPrayMechPolicy policy, String slot) {
        if (intent == null) {
            return true;
        }
        String action = intent.getAction();
        if (!WidgetRefresher.isPermissionGranted(context)) {
            Logger2.info("LocalNotificationDisplay:", "no permission，intercept!!");
            reportIntercepted(intent, "notification_permission_close");
            return true;
        }
        boolean toggleOff;
        // When independent retry settings are on and the slot is a retry slot, that slot's own
        // switch decides. Otherwise the legacy verse toggle applies, and it affects only the old
        // VOD actions.
        if (policy != null && policy.getIndependentRetrySettings() && PrayerMechanism2.isRetrySlot(slot)) {
            toggleOff = !VerseAlarmScheduler.isSlotEnabled(slot);
        } else {
            toggleOff = isOldVodNotificationBlocked(action);
        }
        if (toggleOff) {
            Logger2.info("LocalNotificationDisplay:", "onReceive: receive day notification, local day reminder is close，intercept!!");
            reportIntercepted(intent, "app_permission_close");
            return true;
        }
        if (isNightPrayerBlocked(action)) {
            Logger2.info("LocalNotificationDisplay:", "onReceive: receive night notification, local night reminder is close，intercept!!");
            reportIntercepted(intent, "app_permission_close");
            return true;
        }
        // Any live activity counts as foreground, unless debug push delivery is enabled.
        if (App.getActivityCount() > 0 && !DebugActivity.isDebugPushEnabled()) {
            Logger2.info("LocalNotificationDisplay:", "app is foreground，intercept!!");
            reportIntercepted(intent, "app_foreground");
            return true;
        }
        return false;
    }

    /**
     * Errors from string lookup or posting are logged rather than thrown, so the background task
     * from sendPlanNotificationAsync ends quietly.
     */
    private void sendPlanNotification(Context context, Map map) {
        if (isPlanNotificationBlocked()) {
            return;
        }
        try {
            String title = context.getString(StringResources.time_for_bible);
            int stringRes = StringResources.night_notification_content_1;
            String resText = context.getString(stringRes);
            NotificationContent content = new NotificationContent(title, resText);
            showNotification(context, content, BaseReminder.planRequestCodeBase, "from_plan_notification",
                    "plan-notification-channel-01", "plan Notification", 1003, map);
        } catch (Throwable t) {
            CrashlyticsUtil.logException(t);
        }
    }

    /**
     * Runs inside the task submitted by dispatchPrayerIntentAsync. The snapshot is loaded before
     * the generation check, the streak extra is added only when the snapshot matches the current
     * state, and the intent is then dispatched as usual.
     */
    private void handleStreakRemind(Map map, Intent intent, Context context) {
        StreakRemindSnapshot snapshot = StreakRemindLoader.loadSnapshot();
        // Checked again inside the task; a stale generation drops the push here without any
        // interception report.
        if (!ScheduleGenerationChecker.isGenerationCurrent(map)) {
            return;
        }
        if (StreakRemindLoader.matchesCurrent(snapshot)) {
            intent.putExtra("streak_remind_0430_display_days",
                    StreakRemindEvaluator.effectiveStreak(snapshot, intent.getAction(), intent.getStringExtra("push_slot")));
        }
        dispatchPrayerIntent(map, intent, context);
    }

    private void sendPlanNotificationAsync(Context context, Map<String, String> map) {
        ThreadUtil.submitDefault(() -> sendPlanNotification(context, map));
    }

    private void sendQuizNotification(Context context, Map<String, String> map) {
        if (isQuizNotificationBlocked()) {
            return;
        }
        try {
            String title = context.getString(StringResources.app_name);
            int stringRes = StringResources.quiz_notification_content_1;
            String resText = context.getString(stringRes);
            NotificationContent content = new NotificationContent(title, resText);
            showNotification(context, content, BaseReminder.quizRequestCodeBase, "from_quiz_notification",
                    "quiz-notification-channel-01", "quiz Notification", 1004, map);
        } catch (Throwable t) {
            CrashlyticsUtil.logException(t);
        }
    }

    /**
     * A managed alarm whose policy does not resolve is dropped. Otherwise a null policy (unmanaged
     * alarm) gets the plain VOD notification, and a resolved policy goes through a mechanism built
     * from that policy and the extras.
     */
    private void dispatchPrayerIntent(Map<String, String> map, Intent intent, Context context) {
        PushPrayMechPolicy policy = MechanismState.activePolicyFor(map);
        if (MechanismState.isManaged(map) && policy == null) {
            Logger2.info("LocalNotificationDisplay:", "ignore invalid local prayer snapshot after title resolution");
            return;
        }
        // The slot is read back from the intent, so pushes without a slot reach shouldIntercept
        // with a null slot and fall under the legacy toggle.
        String slot = intent.getStringExtra("push_slot");
        if (shouldIntercept(intent, context, policy, slot)) {
            return;
        }
        if (policy == null) {
            NotificationPushHelper.getInstance().showVodNotify(intent);
        } else {
            NotificationPushHelper.getInstance().handlePush(intent, PrayerMechanism2.create(policy, map));
        }
    }

    private void dispatchPrayerIntentAsync(Map<String, String> map, Intent intent, Context context) {
        ThreadUtil.submitDefault(() -> handleStreakRemind(map, intent, context));
    }

    /**
     * Builds an explicit Intent aimed at VodNotificationReceiver, with the action and style taken
     * from the extras. The Intent is not broadcast; it is handed straight to the dispatch path.
     * The policy check duplicates the one in dispatch, so an invalid managed alarm stops before
     * any intent is built.
     */
    private void handlePrayerPush(Alarm alarm, boolean fromQuiz) {
        Map<String, String> map = alarm.getExtras();
        PushPrayMechPolicy policy = MechanismState.activePolicyFor(map);
        if (MechanismState.isManaged(map) && policy == null) {
            Logger2.info("LocalNotificationDisplay:", "ignore invalid local prayer snapshot");
            return;
        }
        String action = map.get("key_push_action");
        Context appContext = App.appContext;
        Intent intent = new Intent(appContext, VodNotificationReceiver.class);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setClass(appContext, VodNotificationReceiver.class);
        intent.setAction(action);
        intent.addCategory("android.intent.category.DEFAULT");
        // fromQuiz is true only when handle routed a type_pray_0410 alarm here.
        intent.putExtra("is_pray_push_0410", fromQuiz);
        PushPrayFloatStyle.putStyleExtra(map, intent);
        intent.putExtra("PUSH_TYPE_FROM", 0);
        String slot = map.get("push_slot");
        // Slot extras, the delivery hour and open tracking are added only for slotted pushes, so
        // unslotted ones carry no push_id.
        if (!TextUtils.isEmpty(slot)) {
            intent.putExtra("key_push_id", map.get("push_id"));
            intent.putExtra("push_slot", slot);
            intent.putExtra("push_content", map.get("push_content"));
            intent.putExtra("push_hour", DateUtils.getCurrentHour());
            PushTracker.trackPushOpen(action, intent);
        }
        // When the title policy is on, streak lookup and dispatch move to a background task.
        // Otherwise dispatch runs on the calling thread and no streak extra is added.
        if (StreakRemindEvaluator.isTitlePolicyOn(map)) {
            dispatchPrayerIntentAsync(map, intent, appContext);
        } else {
            dispatchPrayerIntent(map, intent, appContext);
        }
    }

    /**
     * Logs the dropped push with its action, cancel type and a fixed result value.
     */
    private void reportIntercepted(Intent intent, String cancelType) {
        PushTracker.trackIntentPush(intent.getAction(), intent, cancelType, "void");
    }

    @Override
    public boolean handle(Alarm alarm) {
        Map<String, String> map = alarm.getExtras();
        if (map == null) {
            return false;
        }
        // Managed alarms are validated against their active policy before any type routing; a
        // failure drops the alarm with only a log line.
        if (MechanismState.isManaged(map) && !PolicyValidator.isAllowed(map, MechanismState.activePolicyFor(map))) {
            Logger2.info("LocalNotificationDisplay:", "ignore invalid managed local push before routing");
            return false;
        }
        String pushType = map.get("key_push_type");
        // Only these three types are generation-checked at this point; quiz, plan, mood and
        // unknown types skip the check.
        if ((TextUtils.equals(pushType, "type_vod") || TextUtils.equals(pushType, "type_quiz_0410") || TextUtils.equals(pushType, "type_pray_0410"))
                && !ScheduleGenerationChecker.isGenerationCurrent(map)) {
            Logger2.info("LocalNotificationDisplay:", "ignore stale local push generation");
            return false;
        }
        if (TextUtils.equals(pushType, "type_mood_0420")) {
            // The mood schedule refresh sits in finally, so it still runs if logging or posting
            // throws; the exception itself still propagates.
            try {
                MoodPushTracker.logReceive();
                MoodNotifications.postNotification(App.appContext, map);
            } finally {
                MoodPushManager.refreshSchedule();
            }
            return false;
        }
        if (TextUtils.equals(pushType, "type_quiz")) {
            sendQuizNotification(App.appContext, map);
        } else if (TextUtils.equals(pushType, "type_quiz_0410")) {
            // Unlike the plain quiz type, this one is tracked first and then posted by a dedicated
            // sender that ignores the quiz preference checked here.
            PushTracker.trackLocalPushMap(map);
            QuizNotificationSender.sendQuizNotification(App.appContext, map);
        } else if (TextUtils.equals(pushType, "type_pray_0410")) {
            handlePrayerPush(alarm, true);
        } else if (TextUtils.equals(pushType, "type_plan")) {
            sendPlanNotificationAsync(App.appContext, map);
        } else {
            // Any unrecognised or missing type falls through to the prayer path with fromQuiz
            // false.
            handlePrayerPush(alarm, false);
        }
        return false;
    }

    /**
     * Returns true only when debug push delivery is on. When it is off, a mood alarm is logged as
     * received and intercepted for foreground, and its schedule is refreshed.
     */
    @Override
    public boolean showWhenForeground(Alarm alarm) {
        if (!DebugActivity.isDebugPushEnabled() && alarm.getExtras() != null && "type_mood_0420".equals(alarm.getExtras().get("key_push_type"))) {
            try {
                MoodPushTracker.logReceive();
                MoodPushTracker.logIntercept("app_foreground");
            } finally {
                MoodPushManager.refreshSchedule();
            }
        }
        return DebugActivity.isDebugPushEnabled();
    }

    /**
     * Blocks only the two old VOD actions, and only when the verse switch was explicitly set to
     * false; an unset preference means the push is shown. Debug push delivery overrides the
     * switch.
     */
    public boolean isOldVodNotificationBlocked(String action) {
        if (DebugActivity.isDebugPushEnabled()) {
            return false;
        }
        boolean switchOff = !PrefsHelper.getBoolean("verse_notification", true);
        if (!switchOff) {
            return false;
        }
        return "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW".equals(action)
                || "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION".equals(action);
    }

    /**
     * Applies the same rule to the first night action under the night prayer switch, which also
     * defaults to on.
     */
    public boolean isNightPrayerBlocked(String action) {
        if (DebugActivity.isDebugPushEnabled()) {
            return false;
        }
        boolean switchOff = !PrefsHelper.getBoolean("key_close_night_prayer", true);
        if (!switchOff) {
            return false;
        }
        return "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1".equals(action);
    }

}
