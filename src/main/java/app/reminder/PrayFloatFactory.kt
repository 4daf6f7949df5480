package app.reminder

import android.content.Context
import com.selravel.notification.receiver.NotificationReceiverInfo
import content.NotificationContent

/**
 * Builds the floating card of a pray push from the same content as its notification. Null when
 * the content has no text to show.
 */
object PrayFloatFactory {

    @JvmStatic
    fun build(context: Context, info: NotificationReceiverInfo, content: NotificationContent?): PushPrayFloatContent? {
        if (content == null || (content.title.isNullOrBlank() && content.body.isNullOrBlank())) return null
        val contentId = content.fallbackId ?: info.notificationBean?.id ?: return null
        return PushPrayFloatContent(displayContent = content, contentId = contentId)
    }
}
