/*
 * Base broadcast receiver that drops a broadcast when any activity is open or notification
 * permission is missing, and otherwise hands it to the subclass through onNotificationReceived.
 * Subclasses then call showNotification, which builds a tap intent to SplashActivity behind its
 * parent stack, picks a small layout by SDK level plus a large layout, and shows both under
 * notification number 1003.
 */
package com.selravel.notification.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.TaskStackBuilder;

import app.notification.BaseReminder;
import content.NotificationContent;
import notification2.NotificationHelper;
import compat.PendingIntentFlags;
import app.resources.LayoutIds;
import app.resources.RawRes2;
import app.resources.ResourceIds;
import app.resources.StringResources;
import widget.WidgetRefresher;

import com.minovex.library.base.AppInfo;
import com.selravel.activity.SplashActivity;
import com.selravel.base.App;

import logging2.Logger2;

import push.PushTracker;

public abstract class BaseNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A count above zero means some activity of the app is live, so nothing is shown.
        if (App.getActivityCount() > 0) {
            Logger2.error("NotificationReceiver", "App is opened now !");
            return;
        }

        if (!WidgetRefresher.hasNotificationPermission(context)) {
            Logger2.info("NotificationReceiver", "no permission，intercept!!");
            return;
        }

        onNotificationReceived(context, intent);
    }

    /**
     * Package-private, so only subclasses in this package implement it; called synchronously from
     * onReceive once both checks pass.
     */
    abstract void onNotificationReceived(Context context, Intent intent);

    protected void showNotification(Context context, NotificationContent content, String fromWhere, String channelId, String channelName) {
        Intent clickIntent = new Intent(context, SplashActivity.class);
        clickIntent.putExtra("from_where", fromWhere);
        clickIntent.putExtra("key_push_id", content.getPushId());
        PushTracker.putPushExtras(clickIntent, false, content.getPushId());

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(SplashActivity.class);
        taskStackBuilder.addNextIntent(clickIntent);
        // With FLAG_UPDATE_CURRENT a matching existing PendingIntent takes these new extras; the
        // request code is the same BaseReminder.vodRequestCodeBase that NotificationDisplayHelper
        // uses.
        PendingIntent clickPendingIntent = taskStackBuilder.getPendingIntent(BaseReminder.vodRequestCodeBase, PendingIntentFlags.withImmutable(PendingIntent.FLAG_UPDATE_CURRENT));

        // Android 12 (S) and later get the 48dp layout, earlier versions the 64dp one.
        RemoteViews remoteViewsSmall = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                buildRemoteViews(content, clickPendingIntent, LayoutIds.notification_vod_small_48) :
                buildRemoteViews(content, clickPendingIntent, LayoutIds.notification_vod_small_64);
        RemoteViews remoteViews = buildRemoteViews(content, clickPendingIntent, LayoutIds.notification_vod_large);
        // 1003 is also one of the numbers VodNotificationService.cancelNotifications clears.
        NotificationHelper.showSimpleNotification(context, remoteViewsSmall, remoteViews, channelId, channelName, 1003, RawRes2.sound);
    }

    /**
     * Unlike NotificationDisplayHelper's version, this also fills the action label with the
     * localized go string; the whole root view is the click target.
     */
    private RemoteViews buildRemoteViews(NotificationContent notificationContent, PendingIntent clickPendingIntent, int layoutId) {
        RemoteViews remoteViews = new RemoteViews(AppInfo.getPackageName(), layoutId);

        remoteViews.setTextViewText(ResourceIds.tv_title, notificationContent.getTitle());
        remoteViews.setTextViewText(ResourceIds.tv_content, notificationContent.getContent());

        remoteViews.setTextViewText(ResourceIds.tv_action, App.appContext.getString(StringResources.go));

        remoteViews.setOnClickPendingIntent(ResourceIds.linear_parent, clickPendingIntent);

        return remoteViews;
    }
}
