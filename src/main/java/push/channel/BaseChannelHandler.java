/*
 * Shared helpers for the channel handlers. One creates a high-importance notification channel with
 * an optional sound and vibration; the other gives each sound file a stable numeric suffix for
 * channel IDs.
 */
package push.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import push.sdk.SdkCore;
import ads.AdConfig;
import push.notify.NotificationConstants;

public abstract class BaseChannelHandler<T extends AdConfig> implements ChannelHandler<T> {

    protected void createChannel(NotificationManagerCompat manager, String channelId, String channelName, Uri soundUri, boolean vibrate) {
        // Channels exist only from Android 8.0, so on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            if (soundUri != null) {
                AudioAttributes att = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                channel.setSound(soundUri, att);
            }
            if (vibrate) {
                channel.setVibrationPattern(NotificationConstants.VIBRATION_PATTERN);
            }
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * The suffix for a file name is drawn from SdkCore once and stored under that name, so later
     * calls reuse it; a stored value of 0 counts as unset. For example, prefix "push" with a
     * stored 3 gives "push-s3".
     */
    public String buildChannelId(String prefix, String fileName) {

        int suffix = SdkCore.getInstance().getInt(fileName, 0);
        if (suffix == 0) {
            suffix = SdkCore.getInstance().nextSoundId();
            SdkCore.getInstance().putInt(fileName, suffix);
        }

        return prefix + "-s" + suffix;
    }
}
