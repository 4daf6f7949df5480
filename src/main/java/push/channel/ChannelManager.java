/*
 * A singleton that routes channel setup to a handler by tag: "online" goes to RemoteChannelHandler
 * and "local" goes to LocalChannelHandler. Any other tag gets a plain high-importance channel with
 * the given ID and no custom sound.
 */
package push.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;
import java.util.Map;

import ads.AdConfig;

public class ChannelManager {

    /**
     * These are raw types, so the adConfig passed in must match the handler's type parameter, or
     * the handler's cast throws a ClassCastException at runtime.
     */
    private final Map<String, ChannelHandler> handlers = new HashMap<>();

    /**
     * The holder class creates the instance on the first getInstance call, and class loading keeps
     * that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final ChannelManager INSTANCE = new ChannelManager();

        static ChannelManager get() {
            return INSTANCE;
        }
    }

    public static ChannelManager getInstance() {
        return InstanceHolder.get();
    }

    private ChannelManager() {
        handlers.put("online", new RemoteChannelHandler());
        handlers.put("local", new LocalChannelHandler());
    }

    /**
     * 通知渠道处理与选择，并返回本次推送应使用的 channelId 与声音 Uri
     */
    public ChannelResult resolveChannel(String tag, AdConfig adConfig, Context context, NotificationManagerCompat manager, String channelId, String channelName) {
        ChannelHandler handler = handlers.get(tag);
        if (handler != null) {
            return handler.prepareChannel(adConfig, context, manager, channelId, channelName);
        }
        // 无可用处理器，创建默认渠道并返回原始 channelId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        return new ChannelResult(channelId, null);
    }
}
