/*
 * Decides whether an incoming push may be shown, then shows it as a system notification and, when
 * OverDrawActivity reports overlay drawing, also as a floating window. A push is either the
 * default FCM type or a scheduled one run under a PrayerMechanism2 policy attempt. showVodNotify
 * handles the default type with preference, foreground and shouldIntercept checks. handlePush
 * sends default pushes there and runs other pushes through checkAllowed, then renders inside
 * PolicyAttempt.tryRender with the attempt's commit as the completion callback. Daily and hourly
 * limits depend on dates and a timestamp in PrefsHelper, which shouldIntercept both reads and
 * writes, and every refusal is reported to PushTracker with a reason.
 */
package com.selravel.notification.receiver;

import android.content.Intent;

import app.config.LanguageUtils;
import app.reminder.PrayFloatFactory;
import app.reminder.PrayNotificationPoster;
import app.reminder.PrayerMechanism2;
import app.reminder.PushPrayFloatContent;
import app.reminder.PushPrayFloatStyle;

import com.selravel.activity.OverDrawActivity;
import com.selravel.base.App;
import com.selravel.debug.DebugActivity;
import com.selravel.notification.pray.VerseAlarmScheduler;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.util.MainThreadHandler;

import widget.WidgetRefresher;

import logging2.Logger2;

import content.NotificationContent;

import prefs.PrefsHelper;

import push.PushTracker;

public class NotificationPushHelper {
    /**
     * Singleton instance, set once by getInstance and never reset.
     */
    private static NotificationPushHelper instance;

    private NotificationPushHelper() {

    }

    public static NotificationPushHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (NotificationPushHelper.class) {
                if (instance == null) {
                    instance = new NotificationPushHelper();
                }
            }

        }
        return instance;
    }

    /**
     * 能否显示推送的统一前置检查
     */
    private boolean checkAllowed(NotificationReceiverInfo info, PrayerMechanism2.PolicyAttempt p) {
        // Checks run in order and the first one that fails is the only reason tracked, e.g. a push
        // with system notifications off is reported as notification_permission_close even when the
        // app is also in the foreground.
        if (!WidgetRefresher.isNotificationEnabled(App.appContext)) {
            PushTracker.trackPushClick(info, "notification_permission_close", "void");
            return false;
        }

        // A slot counts as a retry only when the policy has independent retry settings and
        // PrayerMechanism2 marks the slot as a retry slot.
        boolean isRetry =
                p.getPolicy().getIndependentRetrySettings() && PrayerMechanism2.isRetrySlot(info.getSlot());

        // Retry slots use the scheduler's per-slot switch; other slots use the user's night or day
        // verse preference, which counts as on when unset.
        boolean enabled = isRetry
                ? VerseAlarmScheduler.isSlotEnabled(info.getSlot())
                : PrefsHelper.getBoolean(info.isNight() ? "key_close_night_prayer" : "verse_notification", true);

        // A disabled switch always blocks a retry slot, but for a regular slot debug mode
        // overrides it.
        if (!enabled && (isRetry || !DebugActivity.isDebugEnabled())) {
            PushTracker.trackPushClick(info, "app_permission_close", "void");
            return false;
        }

        // Any open activity counts as foreground; debug mode bypasses this check and the
        // install-day check below.
        if (App.getActivityCount() > 0 && !DebugActivity.isDebugEnabled()) {
            PushTracker.trackPushClick(info, "app_foreground", "void");
            return false;
        }

        // No push passes on the day the app was installed.
        if (DateUtils.getToday().equals(DateUtils.getInstallDate()) && !DebugActivity.isDebugEnabled()) {
            PushTracker.trackPushClick(info, "business_interception", "void");
            return false;
        }

        return true;
    }

    /**
     * 默认推送（fcm）显示 vod Float
     */
    public void showVodNotify(Intent intent) {
        Logger2.log("pushLog", "showVodNotify: ");
        // A null intent does nothing.
        if (intent != null) {
            NotificationReceiverInfo info = new NotificationReceiverInfo();
            info.parseFromIntent(intent);
            // Outside debug mode the user's night or day verse switch, on by default, decides
            // whether the push is dropped before any other check.
            if (!DebugActivity.isDebugEnabled()) {
                boolean isClosePush;
                if (info.isNight()) {
                    isClosePush = !PrefsHelper.getBoolean("key_close_night_prayer", true);
                } else {
                    isClosePush = !PrefsHelper.getBoolean("verse_notification", true);
                }
                if (isClosePush) {
                    PushTracker.trackPushClick(info, "app_permission_close", "void");
                    return;
                }
            }

            if (App.getActivityCount() > 0 && !DebugActivity.isDebugEnabled()) {
                Logger2.log("pushLog", "App is opened now !");
                PushTracker.trackPushClick(info, "app_foreground", "void");
                return;
            }

            // shouldIntercept returns true to continue and also records today's date or time, so a
            // second push of the same kind is dropped later that day.
            if (shouldIntercept(info)) {
                // Pray pushes and pushes carrying a float style share one built content for both
                // the notification and the float.
                boolean isPrayPush = intent.getBooleanExtra("is_pray_push_0410", false);
                if (isPrayPush || PushPrayFloatStyle.hasStyle(intent)) {
                    //拼接 content（通知 + Float 共用）
                    NotificationContent content = NotificationDisplayHelper.buildContent(intent, info);
                    if (isPrayPush) {
                        PrayNotificationPoster.show(App.appContext, info, content);
                    } else {
                        NotificationDisplayHelper.show(App.appContext, intent, info);
                    }
                    // The float is attempted only when overlay drawing is active, and its display
                    // is posted to the main thread.
                    if (OverDrawActivity.isOverDrawing()) {
                        PushPrayFloatContent float_ = PrayFloatFactory.build(App.appContext, info, content);
                        if (float_ != null) {
                            MainThreadHandler.runOnMainThread(
                                    () -> FloatWindowHelper.getInstance().showPrayFloat(
                                            info, float_.getDisplayContent(), float_.getContentId(),
                                            PushPrayFloatStyle.getStyle(intent), null));
                        } else {
                            // An empty float build is tracked, while the notification already
                            // posted above stays.
                            PushTracker.trackPushClick(info, "content_empty", "float_push");
                        }
                    }
                } else {
                    // 走原来的vod推送
                    NotificationDisplayHelper.show(App.appContext, intent, info);
                    if (OverDrawActivity.isOverDrawing()) {
                        MainThreadHandler.runOnMainThread(
                                () -> FloatWindowHelper.getInstance().showVod(info));
                    }
                }
            }
        }
    }

    /**
     * 非默认推送入口，需要早晚策略
     */
    public void handlePush(Intent intent, PrayerMechanism2.PolicyAttempt p) {
        if (intent != null) {
            NotificationReceiverInfo info = new NotificationReceiverInfo();
            info.parseFromIntent(intent);
            // Default-type pushes skip the policy checks entirely and take the showVodNotify path.
            if (info.isDefaultPushType()) {
                showVodNotify(intent);
            } else {
                if (!checkAllowed(info, p)) return;
                // 策略不允许日间推送时，走拦截检查
                if (!p.getPolicy().getFixedLocalPrayerPush() && !shouldIntercept(info)) return;

                boolean isPrayPush = intent.getBooleanExtra("is_pray_push_0410", false);
                boolean isPray = isPrayPush || PushPrayFloatStyle.hasStyle(intent);
                // 祈福推送提前构建 content
                NotificationContent content =
                        isPray ? NotificationDisplayHelper.buildContent(intent, info) : null;
                // Commit is handed to the renderers as their callback rather than called here.
                Runnable commitRunnable = p::commit;

                try {
                    // A false result from tryRender means the policy refused the render; it is
                    // tracked as business_interception and the float step is skipped.
                    if (!p.tryRender(() -> {
                        if (isPrayPush) {
                            PrayNotificationPoster.showWithCallback(App.appContext, info, content, commitRunnable);
                        } else {
                            NotificationDisplayHelper.doShowNotification(App.appContext, intent, info, commitRunnable);
                        }
                    })) {
                        PushTracker.trackPushClick(info, "business_interception", "void");
                        return;
                    }
                } catch (Exception e) {
                    // An exception while rendering is logged and execution still goes on to the
                    // float step below.
                    CrashlyticsUtil.logException(e);
                }

                if (OverDrawActivity.isOverDrawing()) {
                    // 用本地 content 构建 Float 文案
                    PushPrayFloatContent float_ = isPray
                            ? PrayFloatFactory.build(App.appContext, info, content)
                            : null;
                    // A pray push with no float content stops here; a non-pray push goes on with a
                    // null float_.
                    if (isPray && float_ == null) {
                        PushTracker.trackPushClick(info, "content_empty", "float_push");
                        return;
                    }
                    // The dispatch runs later on the main thread, so checkAndDispatch checks
                    // permissions and foreground state again there.
                    MainThreadHandler.runOnMainThread(
                            () -> checkAndDispatch(info, p, isPray, float_, intent, commitRunnable));
                }
            }
        }
    }

    /**
     * 决定走 Float 路径还是 Vod 路径，渲染可见时触发 commitRunnable
     */
    private void checkAndDispatch(NotificationReceiverInfo info, PrayerMechanism2.PolicyAttempt p,
                                  boolean isPray, PushPrayFloatContent float_, Intent intent, Runnable commitRunnable) {
        // Rechecks checkAllowed because conditions may have changed since the post; the float then
        // renders under a second tryRender on the same attempt.
        if (!checkAllowed(info, p)) return;
        p.tryRender(() -> {
            if (isPray) {
                // The last argument lets FloatWindowHelper run further render steps, each gated by
                // runIfAllowed.
                FloatWindowHelper.getInstance().showPrayFloatWithCallback(info,
                        float_.getDisplayContent(), float_.getContentId(),
                        PushPrayFloatStyle.getStyle(intent), commitRunnable,
                        r -> runIfAllowed(info, p, r));
            } else {
                FloatWindowHelper.getInstance().showVodFloatWindow(info, commitRunnable);
            }
        });
    }

    private void runIfAllowed(NotificationReceiverInfo info, PrayerMechanism2.PolicyAttempt p, Runnable r) {
        // Runs r only if checkAllowed still passes and the policy's tryRender accepts it; the
        // tryRender result is ignored.
        if (checkAllowed(info, p)) p.tryRender(r);
    }

    /**
     * 拦截逻辑
     *
     * @param info push data info
     * @return false: 拦截此push ;true: 继续显示 push
     */
    private boolean shouldIntercept(NotificationReceiverInfo info) {
        //debug模式不进行拦截
        if (DebugActivity.isDebugEnabled()) {
            // Debug mode returns before any check or preference write.
            return true;
        }

        if (info.isDefaultPushType()) {
            Logger2.log("pushLog", "push from fcm");
        } else {
            Logger2.log("pushLog", "push from alarm");
        }

        //当天已经进入vod 就不进行显示
        if (isVodShownToday()) {
            if (!info.isNight()) {
                if (info.isReissue()) {
                    Logger2.log("pushLog", "receive reissue-push, day already into vod , intercept!!");
                } else {
                    Logger2.log("pushLog", "receive day-push, day already into vod , intercept!!");
                }
                PushTracker.trackPushClick(info, "business_interception", "void");
                return false;
            } else {
                if (isNightVodShownToday()) {
                    Logger2.log("pushLog", "receive night-push, night already into vod , intercept!!");
                    PushTracker.trackPushClick(info, "business_interception", "void");
                    return false;
                }
                //已经进入vod但未进入night vod时，按语言版本拦截
                if (LanguageUtils.isFrenchOrKorean()) {
                    Logger2.log("pushLog", "receive push, pt/I18 day already into vod , intercept!!");
                    PushTracker.trackPushClick(info, "business_interception", "void");
                    return false;
                }
            }
        }

        //当天安装当天不显示
        if (DateUtils.getToday().equals(DateUtils.getInstallDate())) {
            Logger2.log("pushLog", "today install app, intercept!!");
            PushTracker.trackPushClick(info, "business_interception", "void");
            return false;
        }

        //reissue push 1h 内只发送一次
        if (info.isReissue()) {
            // With no stored time the default of -1 makes the difference huge, so the first
            // reissue passes. Example: last sent at 10:00, a reissue at 10:40 is 40 minutes later
            // and is dropped; one at 11:05 passes and stores 11:05.
            long last = PrefsHelper.getLong("key_second_vod_push", -1);
            long curr = System.currentTimeMillis();
            if (curr - last < 60 * 60 * 1000) {
                Logger2.log("pushLog", "60 min already send reissue-push, intercept!!");
                PushTracker.trackPushClick(info, "business_interception", "void");
                return false;
            }
            PrefsHelper.putLong("key_second_vod_push", curr);
            // A reissue that passes also marks the day-push date, so a later day push on the same
            // day is dropped.
            PrefsHelper.putString("key_show_vod_float_date", DateUtils.getToday());
        } else {
            //other day & night push
            //night push only send once per day
            if (info.isNight()) {
                // This key is the same one isNightVodShownToday reads, so sending a night push
                // today also makes that later check match.
                String sentVodNightDate = PrefsHelper.getString("key_enter_vod_date_night", "");
                if (sentVodNightDate.equals(DateUtils.getToday())) {
                    Logger2.log("pushLog", "today already send night-push, intercept!!");
                    PushTracker.trackPushClick(info, "business_interception", "void");
                    return false;
                }
                PrefsHelper.putString("key_enter_vod_date_night", DateUtils.getToday());
            } else {
                //day push only send once per day
                String sentVodDate = PrefsHelper.getString("key_show_vod_float_date");
                // equals is called on today's value, with the stored date as the argument.
                if (DateUtils.getToday().equals(sentVodDate)) {
                    Logger2.log("pushLog", "today already send day-push, intercept!!");
                    PushTracker.trackPushClick(info, "business_interception", "void");
                    return false;
                }
                PrefsHelper.putString("key_show_vod_float_date", DateUtils.getToday());
            }
        }
        // Reaching here means the push passes and its date or timestamp has already been recorded.
        return true;
    }

    /**
     * 当天是否已经进入过 vod
     *
     * @return true：当天已经进入 ； false 未进入
     */
    private static boolean isVodShownToday() {
        // Only an exact match with today counts; any older stored date means vod was not entered
        // today.
        String sentVodDate = PrefsHelper.getString("key_enter_vod_date", "");
        return sentVodDate.equals(DateUtils.getToday());
    }

    /**
     * 是否当天已经进入过  night vod
     */
    private static boolean isNightVodShownToday() {
        String sentNightVodDate = PrefsHelper.getString("key_enter_vod_date_night", "");
        return sentNightVodDate.equals(DateUtils.getToday());
    }
}
