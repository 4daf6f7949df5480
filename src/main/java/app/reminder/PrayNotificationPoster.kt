/*
 * Posts the daily verse push notification. showWithCallback builds a PendingIntent that opens
 * SplashActivity with the push's tracking extras and wraps it into small and large custom views.
 * It then picks a sound channel and vibration from the receiver info, posts under id 1002 and
 * finally records a push event. show runs the same path without a callback.
 */
package app.reminder

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.TaskStackBuilder
import compat.PendingIntentFlags
import content.NotificationContent
import app.notification.BaseReminder
import app.notification.NotificationSoundHelper
import notify.IntentFactory
import notification2.NotificationHelper
import app.notify.ui.VodBannerNotification
import com.selravel.activity.SplashActivity
import com.selravel.notification.receiver.NotificationReceiverInfo
import push.PushTracker

/**
 * 构造并发出验经推送通知（复用 VOD 自定义横幅）。
 *
 * 声音/震动策略：
 * - 非晚间的重新提醒走静音通道、无震动。
 * - 其余情况使用正常声音通道与震动。
 */
object PrayNotificationPoster {

    @JvmStatic
    fun show(context: Context, info: NotificationReceiverInfo, content: NotificationContent) {
        showWithCallback(context, info, content, null)
    }

    /** [onShown] 仅在通知实际发出后调用。 */
    @JvmStatic
    fun showWithCallback(
        context: Context,
        info: NotificationReceiverInfo,
        content: NotificationContent,
        onShown: Runnable?,
    ) {
        // Request code 4191 with FLAG_UPDATE_CURRENT means a repeat post updates the extras of the
        // matching PendingIntent rather than adding another.
        val cardIntent = buildContentIntent(context, info, content, "card", 4191)
        val (smallContentView, bigContentView) = buildRemoteViews(context, content, cardIntent)

        // Silent only for a reissued push outside the night slot; e.g. isNight=false and
        // isReissue=true give the quiet channel and no vibration, while a first posting or any
        // night push keeps sound and BaseReminder's pattern.
        val useSilent = !info.isNight && info.isReissue
        val channel = NotificationSoundHelper.getChannelInfo(!useSilent)
        val vibrationPattern = if (useSilent) null else BaseReminder.vibrationPattern
        // Without a callback the posting result is ignored and tracking always runs; with one, a
        // false result from showCustomNotification returns early, skipping both the callback and
        // tracking.
        if (onShown == null) {
            NotificationHelper.showNotificationWithVibration(
                context,
                smallContentView,
                bigContentView,
                channel.channelId,
                channel.channelName,
                1002,
                channel.channelSoundId,
                vibrationPattern,
            )
        } else {
            if (!NotificationHelper.showCustomNotification(
                    context,
                    smallContentView,
                    bigContentView,
                    channel.channelId,
                    channel.channelName,
                    1002,
                    channel.channelSoundId,
                    vibrationPattern,
                )
            ) {
                return
            }
            onShown.run()
        }

        // Reached only when posting was not reported as failed.
        PushTracker.trackPushEvent(info, content.pushId, "normal_push", "pray")
    }

    private fun buildRemoteViews(
        context: Context,
        content: NotificationContent,
        intent: PendingIntent
    ): Pair<RemoteViews, RemoteViews> {
        // Both layouts receive the same card intent.
        val smallContentView = VodBannerNotification.createSmallViews(context, content, intent)
        val bigContentView = VodBannerNotification.createLargeViews(context, content, intent)
        return smallContentView to bigContentView
    }

    private fun buildContentIntent(
        context: Context,
        info: NotificationReceiverInfo,
        content: NotificationContent,
        action: String,
        requestCode: Int,
    ): PendingIntent {
        // Explicit SplashActivity target; action is always "card" from the single caller, and
        // push_time and push_slot come from PushTracker's code and id for this info.
        val intent = IntentFactory.create(context, "push_pray")
            .setClass(context, SplashActivity::class.java)
            .putExtra("push_pray_night", info.isNight)
            .putExtra("key_push_id", content.pushId)
            .putExtra("is_vod_from_notification", true)
            .putExtra("key_vod_push_data", info)
            .putExtra("push_content", "pray")
            .putExtra("push_time", PushTracker.getPushCode(info))
            .putExtra("push_slot", PushTracker.getPushId(info))
            .putExtra("push_hour", info.hour)
            .putExtra("push_action", action)
        PushTracker.putPushData(intent, info, content.pushId)
        // The single-entry back stack is wrapped as a PendingIntent; the non-null assertion throws
        // if the builder returns null.
        return TaskStackBuilder.create(context)
            .addNextIntent(intent)
            .getPendingIntent(requestCode, PendingIntentFlags.of(PendingIntent.FLAG_UPDATE_CURRENT))!!
    }
}
