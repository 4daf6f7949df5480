/*
 * Receives VOD push broadcasts and applies a chain of gates before handing the intent to
 * NotificationPushHelper: notification permission, the day and night reminder preferences, and
 * whether any activity is open. Every rejection is recorded through PushTracker with its reason,
 * and exceptions from the chain are caught and sent to Crashlytics.
 */
package com.selravel.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import prefs.PrefsHelper;
import widget.WidgetRefresher;

import com.selravel.base.App;
import com.selravel.debug.DebugActivity;
import com.selravel.utils.CrashlyticsUtil;

import logging2.Logger2;

import push.PushTracker;

public class VodNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            final String action = intent.getAction();
            Logger2.info("pushLog", "onReceive: " + action);
            // Tracked before any gate, so rejected broadcasts are still counted.
            PushTracker.trackPushOpen(action, intent);
            if (!WidgetRefresher.hasNotificationPermission(context)) {
                Logger2.info("pushLog", "no permission，intercept!!");
                PushTracker.trackIntentPush(action, intent, "notification_permission_close", "void");
                return;
            }

            if (isDayReminderClosed(action)) {
                Logger2.info("pushLog", "onReceive: receive day notification, local day reminder is close，intercept!!");
                PushTracker.trackIntentPush(action, intent, "app_permission_close", "void");
                return;
            }

            if (isNightReminderClosed(action)) {
                Logger2.info("pushLog", "onReceive: receive night notification, local night reminder is close，intercept!!");
                PushTracker.trackIntentPush(action, intent, "app_permission_close", "void");
                return;
            }

            // The debug push switch lets notifications through even while an activity is open.
            if (App.getActivityCount() > 0 && !DebugActivity.isDebugPushEnabled()) {
                Logger2.info("pushLog", "app is foreground，intercept!!");
                PushTracker.trackIntentPush(action, intent, "app_foreground", "void");
                return;
            }

            handleIntent(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashlyticsUtil.logException(e);
        }
    }

    private void handleIntent(Context context, Intent intent) {
        NotificationPushHelper.getInstance().showVodNotify(intent);
    }

    // 判断日间推送是否关闭
    public boolean isDayReminderClosed(String action) {
        // With the debug push switch on, the reminder counts as open, so day pushes are not
        // dropped here.
        if (DebugActivity.isDebugPushEnabled()) {
            return false;
        }

        boolean isVerseNotificationEnabled = PrefsHelper.getBoolean("verse_notification", true);
        // Only the NEW and plain old VOD actions count as day pushes; other actions pass whatever
        // the preference says.
        return !isVerseNotificationEnabled &&
                ("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW".equals(action)
                        || "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION".equals(action));
    }

    // 判断夜间推送是否关闭
    public boolean isNightReminderClosed(String action) {
        if (DebugActivity.isDebugPushEnabled()) {
            return false;
        }

        // A true value, the default, leaves night pushes enabled; only the NIGHT1 action is
        // affected.
        boolean isNightPrayerEnabled = PrefsHelper.getBoolean("key_close_night_prayer", true);
        return !isNightPrayerEnabled && "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1".equals(action);
    }


}
