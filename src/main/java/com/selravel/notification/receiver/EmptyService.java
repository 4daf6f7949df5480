/*
 * Briefly runs as a foreground service on Android O and later, then hands the received intent on
 * to VodNotificationService. Intents without an action are ignored, and on earlier versions
 * nothing is started.
 */
package com.selravel.notification.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.selravel.utils.CrashReporter;

import kjv.bible.kingjamesbible.R;

import app.core.AppLogger;

public class EmptyService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null or action-less intents go straight to the base implementation without any other
        // work.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            startForegroundNotification(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundNotification(Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppLogger.i("pushLog", "use empty service send push");
                // The channel uses IMPORTANCE_NONE, so the notification that foreground mode
                // requires is not shown to the user. Creating a channel with an existing id again
                // is allowed on every call.
                NotificationChannel channel =
                        new NotificationChannel("player_channel_id", "player_channel_name"
                                , NotificationManager.IMPORTANCE_NONE);
                channel.setLightColor(Color.BLUE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager)
                        getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                startForeground(1, new NotificationCompat.Builder(this, "player_channel_id")
                        .setOngoing(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory("service")
                        .setAutoCancel(true)
                        .setSound(null)
                        .build());
                // The same intent, with its action and extras, is redirected to
                // VodNotificationService. The foreground notification is removed right after
                // startService returns.
                intent.setClass(this, VodNotificationService.class);
                startService(intent);
                stopForeground(true);
            }

        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }
}
