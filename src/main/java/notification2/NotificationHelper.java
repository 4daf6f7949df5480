/*
 * Posts a notification made of custom small and large RemoteViews. showSimpleNotification and
 * showNotificationWithVibration both end in showCustomNotification. That method creates or updates
 * the channel, builds an auto-cancelling notification and passes it to postNotification.
 * postNotification sets sound, ticker and badge, cancels any notification with the same id and
 * then notifies.
 */
package notification2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import me.leolin.shortcutbadger.ShortcutBadger;

import app.resources.DrawableIds;
import app.resources.RawRes2;

import com.selravel.base.App;

public class NotificationHelper {
    /**
     * Returns null when the notification service is unavailable, and the caller treats that as
     * failure. On Android 8 and later it registers a high-importance channel with the given raw
     * sound and vibration; on older versions the manager is returned unchanged. Android keeps an
     * existing channel's sound and vibration, so re-registering the same id does not change them.
     * A soundRes of 0 leaves the channel's default sound.
     */
    private static NotificationManager createChannel(Context context, String channelId, String channelName, int soundRes,
                                                     long[] vibrationPattern) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            if (soundRes != 0) {
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundRes);
                if (soundUri != null) {
                    channel.setSound(soundUri, attributes);
                }
            }

            if (vibrationPattern != null) {
                channel.setVibrationPattern(vibrationPattern);
            }
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

    private static void postNotification(NotificationManager manager, NotificationCompat.Builder builder,
                                         int notifyId, int soundRes) {
        // Below Android 8 there are no channels, so the sound goes on the builder, and the
        // caller's soundRes is replaced by the app's fixed sound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            soundRes = RawRes2.sound;
            Uri soundUri = Uri.parse("android.resource://" + App.appContext.getPackageName() + "/" + soundRes);
            if (soundUri != null) {
                builder.setSound(soundUri);
            }
        }

        builder.setTicker("Amen!");
        // Sets the launcher badge to 1 on every post rather than incrementing it.
        ShortcutBadger.applyCount(App.appContext, 1);
        // Cancelling first means a repeat with the same id is posted fresh instead of quietly
        // updating the visible notification.
        manager.cancel(notifyId);

        Notification notification = builder.build();
        // Only reachable with zero on Android 8 and later, where it adds the default sound flag to
        // the built notification.
        if (soundRes == 0) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }

        manager.notify(notifyId, notification);
    }

    public static void showSimpleNotification(Context context, RemoteViews smallView, RemoteViews largeView,
                                              String channelId, String channelName, int notifyId, int soundRes) {
        showNotificationWithVibration(context, smallView, largeView, channelId, channelName, notifyId, soundRes, null);
    }

    public static void showNotificationWithVibration(Context context, RemoteViews smallView, RemoteViews largeView,
                                                     String channelId, String channelName, int notifyId, int soundRes,
                                                     long[] vibrationPattern) {
        showCustomNotification(context, smallView, largeView, channelId, channelName, notifyId, soundRes, vibrationPattern);
    }

    /**
     * Returns false only when no NotificationManager is available. The heads-up view reuses the
     * large layout.
     */
    public static boolean showCustomNotification(Context context, RemoteViews smallView, RemoteViews largeView,
                                                 String channelId, String channelName, int notifyId, int soundRes,
                                                 long[] vibrationPattern) {
        NotificationManager manager = createChannel(context, channelId, channelName, soundRes, vibrationPattern);
        if (manager == null) return false;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setCustomBigContentView(largeView)
                .setCustomContentView(smallView)
                .setCustomHeadsUpContentView(largeView)
                .setAutoCancel(true)
                .setSmallIcon(DrawableIds.ic_notification);
		
		// Vibration is also set on the builder, which is what applies on versions without
		// channels.
		if(vibrationPattern!=null){
			builder.setVibrate(vibrationPattern);
		}

        postNotification(manager, builder, notifyId, soundRes);
        return true;
    }
}
