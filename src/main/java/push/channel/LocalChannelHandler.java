/*
 * Prepares channels for locally scheduled alarms from the content entity picked by the alarm's
 * content key. The entity's sound name is resolved to a raw resource. When a sound is found, the
 * channel ID gets that file's stored suffix, and every entity path appends a vibration marker, so
 * each mix of sound and vibration gets its own channel.
 */
package push.channel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.minovex.push.local.data.db.NotificationContentEntity;

import alarm.Alarm;

public class LocalChannelHandler extends BaseChannelHandler<Alarm> {

    @Override
    public ChannelResult prepareChannel(Alarm alarm, Context context, NotificationManagerCompat manager, String channelId, String channelName) {
        Uri soundUri = null;
        // Without contents or a matching entity, the caller's ID is used unchanged, with no sound
        // and no vibration.
        if (alarm.getContents() == null) {
            createChannel(manager, channelId, channelName, null, false);
            return new ChannelResult(channelId, null);
        }
        NotificationContentEntity entity = alarm.getContents().get(alarm.getContentKey());
        if (entity == null) {
            createChannel(manager, channelId, channelName, null, false);
            return new ChannelResult(channelId, null);
        }
        String fileName = entity.getSound();
        if (!TextUtils.isEmpty(fileName)) {
            soundUri = getRawSoundUri(context, fileName);
        }
        String newChannelId = channelId;
        if (soundUri != null) {
            newChannelId = buildChannelId(channelId, fileName);
        }
        // For example, ID "daily" with a found sound whose suffix is 2 and vibration on gives
        // "daily-s2-v1". With no sound and no vibration it gives "daily-v0".
        newChannelId += "-" + (entity.isVibrate() ? "v1" : "v0");
        createChannel(manager, newChannelId, channelName, soundUri, entity.isVibrate());
        return new ChannelResult(newChannelId, soundUri);
    }

    @Nullable
    Uri getRawSoundUri(Context context, String fileName) {
        try {
            int dotPos = fileName.lastIndexOf(".");
            if (dotPos != -1) {
                fileName = fileName.substring(0, dotPos);
            }
            int resId = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
            if (resId == 0) {
                return null;
            }
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
