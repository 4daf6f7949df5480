/*
 * Runs the audio playback notification as a foreground service. onCreate builds the custom
 * RemoteViews layout, gets the NotificationManager, registers the PlaybackActionReceiver and then
 * posts the notification, whose three buttons fire play, previous and next broadcasts.
 * updateNotification later redraws the play button and book name on that same notification. A
 * static reference lets callers reach the live service, and the id 6000 ties startForeground,
 * notify and cancel to one notification.
 */
package com.selravel.service.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.selravel.base.ActivityLifecycleTracker;
import com.selravel.base.App;

import app.audio.PlaybackActionReceiver;

import compat.PendingIntentFlags;
import intents.PendingIntentHelper;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;


public class PlayerNotificationService extends Service {
    /**
     * Set in the constructor and cleared in onDestroy, so getInstance returns null whenever no
     * service object is alive.
     */
    private static PlayerNotificationService instance;
    private RemoteViews notificationView;
    private PlaybackActionReceiver receiver;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public PlayerNotificationService() {
        instance = this;
    }

    public static PlayerNotificationService getInstance() {
        return instance;
    }

    /**
     * Wires the button broadcasts, creates the channel and builder, and promotes the service to
     * the foreground; it dereferences notificationView and notificationManager, so onCreate must
     * set both first.
     */
    private void startNotification() {
        // When ActivityLifecycleTracker reports background, nothing is set up: notificationBuilder
        // stays null, so isNotReady returns true and updateNotification does nothing.
        if (ActivityLifecycleTracker.getInstance().isInBackground()) {
            return;
        }
        Intent playIntent =
                new Intent("com.kjv.audio.action.PLAY");
        Intent fastPreIntent =
                new Intent("com.kjv.audio.action.FASTPRE");

        Intent fastNextIntent =
                new Intent("com.kjv.audio.action.FASTNEXT");

        // The three PendingIntents share request code 0 but carry different actions, so they stay
        // distinct instead of replacing one another.
        int flags = PendingIntentFlags.compatFlags(PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent playPendingIntent = PendingIntentHelper.getBroadcast(this, 0, playIntent, flags);
        PendingIntent fastNextPendingIntent = PendingIntentHelper.getBroadcast(this, 0, fastNextIntent, flags);
        PendingIntent fastPrePendingIntent = PendingIntentHelper.getBroadcast(this, 0, fastPreIntent, flags);

        notificationView.setOnClickPendingIntent(ResourceIds.notificationMoveNext, fastNextPendingIntent);
        notificationView.setOnClickPendingIntent(ResourceIds.notificationPlayControl, playPendingIntent);
        notificationView.setOnClickPendingIntent(ResourceIds.notificationMovePre, fastPrePendingIntent);

        String channelId = "kjv-bible-audio-channel-01";

        // Channels exist only from Android O on; older versions ignore the channel id passed to
        // the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel feedsChannel = new NotificationChannel(channelId, "Bible Audio", NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(feedsChannel);
        }
        notificationBuilder = new NotificationCompat.Builder(App.appContext, channelId);

        Notification notification =
                notificationBuilder
                        .setSmallIcon(DrawableIds.ic_notification)
                        .setOngoing(true)
                        .setStyle(
                                new NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomContentView(
                                notificationView)
                        .setCustomHeadsUpContentView(
                                notificationView)
                        .build();
        notification.flags = Notification.FLAG_NO_CLEAR;

        // Any failure to enter the foreground is swallowed, so no notification shows until
        // updateNotification posts one.
        try {
            startForeground(6000, notification);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Stays true until onCreate has run and startNotification got past its background check.
     */
    public boolean isNotReady() {
        return notificationView == null || notificationManager == null || notificationBuilder == null;
    }

    /**
     * Edits the shared RemoteViews in place, then rebuilds from the builder that already holds
     * that view and posts under id 6000, which replaces the notification on screen.
     */
    public void updateNotification(String bookName, String subTitle, boolean isPlaying) {

        if (isNotReady()) return;

        if (isPlaying) {
            notificationView.setImageViewResource(ResourceIds.notificationPlayControl, DrawableIds.audio_control_play);
        } else {
            notificationView.setImageViewResource(ResourceIds.notificationPlayControl, DrawableIds.audio_control_pause);
        }
        notificationView.setTextViewText(ResourceIds.notificationBookName, bookName);

        notificationManager.notify(6000, notificationBuilder.build());
    }


    //region Lifecycle
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view and manager are created before startNotification because it uses both.
        notificationView = new RemoteViews(getPackageName(), LayoutIds.audio_notificaiton_controller_new);
        notificationManager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        receiver = PlaybackActionReceiver.register(this);
        startNotification();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and removes the notification, then clears instance so later
        // getInstance calls see null.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (notificationManager != null) {
            notificationManager.cancel(6000);
        }
        instance = null;
        super.onDestroy();
    }
    //endregion


}
