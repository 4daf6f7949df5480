/*
 * Turns a VOD push intent and its parsed NotificationReceiverInfo into a shown notification.
 * doShowNotification builds the content, records push data, chooses vibration and channel from the
 * intent action, then builds the tap PendingIntent, which rewrites that same intent to open
 * SplashActivity; this is why the action is read first. The notification goes out under number
 * 1002, and the push event is tracked unless a runnable was given and the display reported
 * failure.
 */
package com.selravel.notification.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import app.config.LanguageUtils;
import app.notification.BaseReminder;
import app.notification.NotificationChannelInfo;
import app.notification.NotificationSoundHelper;
import content.NotificationContent;
import content.NotificationContentFactory;
import notification2.NotificationHelper;
import compat.PendingIntentFlags;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import app.streak.remind.StreakPushDecorator;
import app.streak.remind.StreakRemindEvaluator;

import com.minovex.push.data.NotificationBean;
import com.minovex.library.base.AppInfo;
import com.selravel.activity.SplashActivity;
import com.selravel.base.App;

import logging2.Logger2;

import push.PushTracker;

class NotificationDisplayHelper {

    /**
     * 显示推送通知
     */
    public static void show(Context context, Intent intent, NotificationReceiverInfo receiverInfo) {
        // Passes no runnable, so the vibration path is used and tracking always follows.
        doShowNotification(context, intent, receiverInfo, null);
    }

    public static void doShowNotification(Context context,
                                          Intent intent,
                                          NotificationReceiverInfo receiverInfo,
                                          @Nullable Runnable runnable) {
        Logger2.info("pushLog", "reissue-push :" + receiverInfo.isReissue() + ", night-push :" + receiverInfo.isNight());
        NotificationContent notificationContent = buildContent(intent, receiverInfo);

        // Runs after buildContent, which has already put key_push_id on the intent.
        PushTracker.putPushData(intent, receiverInfo, notificationContent.getPushId());

        long[] vibrate = null;
        // 增加震动效果
        if (isOldVodAction(intent)) {
            vibrate = BaseReminder.vibrationPattern;
        }

        PendingIntent clickPendingIntent = buildPendingIntent(context, intent, receiverInfo);

        // The channel depends only on whether vibration is on.
        NotificationChannelInfo notificationChannelInfo = NotificationSoundHelper.instance.getChannelInfo(vibrate != null);

        RemoteViews remoteViewsSmall;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Logger2.info("pushLog", "doShowNotification : use 48dp layout");
            remoteViewsSmall = buildRemoteViews(notificationContent, clickPendingIntent, LayoutIds.notification_vod_small_bg_48);
        } else {
            Logger2.info("pushLog", "doShowNotification : use 64dp layout");
            remoteViewsSmall = buildRemoteViews(notificationContent, clickPendingIntent, LayoutIds.notification_vod_small_bg_64);
        }

        final RemoteViews remoteViews = buildRemoteViews(notificationContent, clickPendingIntent, LayoutIds.notification_vod_large_bg);

        // Without a runnable the notification is shown unconditionally; with one, a false result
        // from showCustomNotification returns early, skipping both the runnable and the push
        // tracking.
        if (runnable == null) {
            NotificationHelper.showNotificationWithVibration(context, remoteViewsSmall,
                    remoteViews,
                    notificationChannelInfo.getChannelId(),
                    notificationChannelInfo.getChannelName(),
                    1002,
                    notificationChannelInfo.getChannelSoundId(),
                    vibrate);
        } else {
            boolean show = NotificationHelper.showCustomNotification(context, remoteViewsSmall,
                    remoteViews,
                    notificationChannelInfo.getChannelId(),
                    notificationChannelInfo.getChannelName(),
                    1002,
                    notificationChannelInfo.getChannelSoundId(),
                    vibrate);
            if (!show) {
                return;
            }
            runnable.run();
        }

        // push_content is still present because buildPendingIntent only adds extras and does not
        // remove any.
        PushTracker.trackPushEvent(receiverInfo, notificationContent.getPushId(), "normal_push", intent.getStringExtra("push_content"));
    }

    /**
     * 构造通知内容
     */
    static NotificationContent buildContent(Intent intent, NotificationReceiverInfo receiverInfo) {
        // Backend pushes (pushType 1) with a bean take title, text and push id from the bean; a
        // backend push without a bean falls through to the local branches. Night pushes in
        // Portuguese, Spanish or Indonesian use fixed night strings, other night pushes the
        // factory default.
        NotificationContent notificationContent = new NotificationContent();
        if (receiverInfo.isDefaultPushType() && receiverInfo.getNotificationBean() != null) {

            NotificationBean pushBean = receiverInfo.getNotificationBean();

            notificationContent.setTitle(pushBean.getTitle());
            notificationContent.setContent(pushBean.getContent());

            // 设置pushId
            notificationContent.setPushId(pushBean.getPushId());

        } else if (receiverInfo.isNight()) {
            if (LanguageUtils.isPortuguese() || LanguageUtils.isSpanish() || LanguageUtils.isIndonesian()) {
                notificationContent = new NotificationContent(App.appContext.getString(StringResources.night_notification_title_1),
                        App.appContext.getString(StringResources.night_notification_content_1));
            } else {
                notificationContent = NotificationContentFactory.buildNightDefault(App.appContext);
            }

        } else if (LanguageUtils.isPortuguese()) {
            notificationContent = NotificationContentFactory.buildPortugueseDefault(App.appContext);
        } else {
            notificationContent = NotificationContentFactory.buildDefault(App.appContext);
        }

        // Streak days apply only to non-backend pushes that StreakRemindEvaluator accepts for the
        // action and slot; otherwise displayDays stays 0. Example: pushType 1 always leaves it 0,
        // even when the extra is present.
        int displayDays = 0;
        if (!receiverInfo.isDefaultPushType()) {
            final String action = intent.getAction();
            final String slot = receiverInfo.getSlot();
            if (StreakRemindEvaluator.isOldVodNotification(action, slot)) {
                displayDays = intent.getIntExtra("streak_remind_0430_display_days", 0);
            }
        }
        notificationContent = StreakPushDecorator.withStreakTitle(App.appContext, notificationContent, displayDays);
        Logger2.info("pushLog", "setNotificationContent: " + notificationContent);

        // Writes the final push id back so later readers of the intent see the same id.
        intent.putExtra("key_push_id", notificationContent.getPushId());
        return notificationContent;
    }

    /**
     * Mutates the caller's intent instead of copying it: it is retargeted to SplashActivity, its
     * action becomes the string value of Intent.CATEGORY_DEFAULT, the launcher category and detail
     * extras are added, and the receiver info is attached as a parcelable for the splash screen.
     */
    private static PendingIntent buildPendingIntent(Context context, Intent intent, NotificationReceiverInfo receiverInfo) {
        Logger2.info("pushLog", "reissue-float-push :" + receiverInfo.isReissue() + ", night-push :" + receiverInfo.isNight());
        intent.setClass(context, SplashActivity.class);

        intent.setAction(Intent.CATEGORY_DEFAULT);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        intent.putExtra("detailType", "typeVodDetail");

        intent.putExtra("from_where", "from_notification");

        intent.putExtra("is_vod_from_notification", true);

        // 放入通知的数据对象给 splash 界面使用
        intent.putExtra("key_vod_push_data", receiverInfo);

        TaskStackBuilder backStackBuilder = TaskStackBuilder.create(context);

        // Only this one intent is on the stack, unlike BaseNotificationReceiver, which adds
        // SplashActivity's parent stack.
        backStackBuilder.addNextIntent(intent);

        return backStackBuilder.getPendingIntent(BaseReminder.vodRequestCodeBase, PendingIntentFlags.withImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * No action label is set here, unlike the base receiver's version.
     */
    private static RemoteViews buildRemoteViews(NotificationContent notificationContent, PendingIntent clickPendingIntent, int layoutId) {
        RemoteViews remoteViews = new RemoteViews(AppInfo.getPackageName(), layoutId);

        remoteViews.setTextViewText(ResourceIds.tv_title, notificationContent.getTitle());
        remoteViews.setTextViewText(ResourceIds.tv_content, notificationContent.getContent());

        remoteViews.setOnClickPendingIntent(ResourceIds.linear_parent, clickPendingIntent);

        return remoteViews;
    }

    /**
     * Reads the action as it arrived; once buildPendingIntent has run it would no longer match.
     */
    private static boolean isOldVodAction(Intent intent) {
        final String action = intent.getAction();

        return "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION".equals(action)
                || "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1".equals(action);
    }
}
