/*
 * A read-only pair of the channel ID a notification should use and its sound Uri, which is null
 * when no custom sound applies.
 */
package push.channel;

import android.net.Uri;

/**
 * 渠道处理结果，携带本次推送应使用的 channelId 和声音 Uri。
 */
public class ChannelResult {
    private String channelId;
    private Uri soundUri;

    public ChannelResult(String channelId, Uri soundUri) {
        this.channelId = channelId;
        this.soundUri = soundUri;
    }

    public String getChannelId() {
        return channelId;
    }

    public Uri getSoundUri() {
        return soundUri;
    }
}
