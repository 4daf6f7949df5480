/*
 * Shows the plan reminder after the base receiver's checks, when the plan preference is on, which
 * is the default. The plan check and display run on a background task from ThreadUtil, skip the
 * install day, and log any exception to Crashlytics instead of throwing.
 */
package com.selravel.notification.receiver;

import android.content.Context;
import android.content.Intent;

import content.NotificationContent;
import app.plan.UserProfile2;
import prefs.PrefsHelper;
import app.resources.StringResources;

import com.minovex.library.base.PlanUtils;
import com.minovex.library.base.ThreadUtil;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import logging2.Logger2;

public class PlanNotificationReceiver extends BaseNotificationReceiver {

    @Override
    void onNotificationReceived(final Context context, final Intent intent) {
        Logger2.error("PlanNotificationReceive", "onReceive: " + intent.getAction());
        boolean isPlanOpen = PrefsHelper.getBoolean("key_plan_notification", true);
        if (!isPlanOpen) {
            Logger2.error("PlanNotificationReceive", "Don't show Plan notification !");
            return;
        }
        // The plan lookup runs off the broadcast thread; onReceive returns before it finishes.
        ThreadUtil.submitDefault(() -> checkAndShowPlan(context));
    }

    private void checkAndShowPlan(Context context) {
        // The notification is shown only when hasStartedPlan returns false for the current plan.
        if (!PlanUtils.hasStartedPlan(UserProfile2.getCurrentPlan())) {
            showPlanNotification(context);
        } else {
            Logger2.error("PlanNotificationReceive", "onReceive: no started plan， the notification is not show");
        }
    }

    private void showPlanNotification(Context context) {
        try {
            final String today = DateUtils.getToday();
            final String installDay = DateUtils.getInstallDate();
            // Nothing is shown when today's date string equals the install date.
            if (today.equals(installDay)) {
                return;
            }
            NotificationContent content = new NotificationContent(context.getString(StringResources.time_for_bible),
                    context.getString(StringResources.night_notification_content_1));

            // Uses the base receiver's layouts and notification number 1003, with its own channel.
            showNotification(context, content, "from_plan_notification", "plan-notification-channel-01", "plan Notification");
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }
}
