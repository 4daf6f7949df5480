/*
 * Builds the same pair of RemoteViews as the action variant, but from the `_bg` layouts and
 * without an action label. Only the title, the body and the tap intent on the parent container are
 * set.
 */
package app.notify.ui

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import content.NotificationContent
import app.resources.LayoutIds
import app.resources.ResourceIds

/** Custom notification views showing a title and content, with no action label. On API 31+ the
 * small view uses the `_48` layout, below that the `_64` one. */
object VodBannerNotification {

  @JvmStatic
  fun createSmallViews(context: Context, content: NotificationContent, rootIntent: PendingIntent): RemoteViews {
    val remoteViews =
      RemoteViews(
        context.packageName,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
          LayoutIds.notification_vod_small_bg_48
        else
          LayoutIds.notification_vod_small_bg_64,
      )
    remoteViews.setTextViewText(ResourceIds.tv_title, content.title)
    remoteViews.setTextViewText(ResourceIds.tv_content, content.body)
    // The parent container is the only tap target, so the whole view fires rootIntent.
    remoteViews.setOnClickPendingIntent(ResourceIds.linear_parent, rootIntent)
    return remoteViews
  }

  @JvmStatic
  fun createLargeViews(context: Context, content: NotificationContent, rootIntent: PendingIntent): RemoteViews {
    val remoteViews = RemoteViews(context.packageName, LayoutIds.notification_vod_large_bg)
    remoteViews.setTextViewText(ResourceIds.tv_title, content.title)
    remoteViews.setTextViewText(ResourceIds.tv_content, content.body)
    // The large view uses the same tap target as the small one, so expanding the notification does
    // not change what a tap opens.
    remoteViews.setOnClickPendingIntent(ResourceIds.linear_parent, rootIntent)
    return remoteViews
  }
}
