/*
 * Started service that shows a VOD notification for each start intent through
 * NotificationPushHelper, then lets VodServiceStopper supply the return value. cancelNotifications
 * clears notification numbers 1002 to 1004 and the mood notification on a low-priority thread, and
 * dismisses the floating window.
 */
package com.selravel.notification.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.notification2.MoodNotifications;

import com.minovex.library.base.ThreadUtil;

import push.VodServiceStopper;

public class VodNotificationService extends VodServiceStopper {

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationPushHelper.getInstance().showVodNotify(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    // 取消推送通知
    public static void cancelNotifications(final Context context) {
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Without a NotificationManager the floating window is left as it is too.
        if (notificationManager != null) {
            ThreadUtil.submitLowPriority(() -> {
                notificationManager.cancel(1002);
                notificationManager.cancel(1003);
                notificationManager.cancel(1004);
                MoodNotifications.cancelNotification(context);
            });

            // Runs on the calling thread, so it may happen before the queued cancels.
            FloatWindowHelper.getInstance().dismiss();
        }
    }
}
