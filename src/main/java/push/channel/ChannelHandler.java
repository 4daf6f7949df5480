/*
 * The contract for a handler that turns a push config of type T into the channel ID and sound Uri
 * used to post the notification.
 */
package push.channel;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import ads.AdConfig;

public interface ChannelHandler <T extends AdConfig> {
    /**
     * 构建（或复用）通知渠道，并返回本次推送应使用的 channelId 和声音 Uri
     */
    ChannelResult prepareChannel(T config, Context context, NotificationManagerCompat manager, String channelId, String channelName);
}
