/*
 * Builds the collapsed and expanded RemoteViews for an action notification. Each factory picks a
 * layout, fills in the title, body and a localized action label, and makes the parent container
 * fire rootIntent on tap. The two factories differ only in the layout they inflate.
 */
package app.notify.ui

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import content.NotificationContent
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResources

/** Custom notification views showing a title, content and a "go" action label. On API 31+ the
 * small view uses the `_48` layout, below that the `_64` one. */
object VodActionNotification {

  @JvmStatic
  fun createSmallViews(context: Context, content: NotificationContent, rootIntent: PendingIntent): RemoteViews {
    val remoteViews =
      RemoteViews(
        context.packageName,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
          LayoutIds.notification_vod_small_48
        else
          LayoutIds.notification_vod_small_64,
      )
    remoteViews.setTextViewText(ResourceIds.tv_title, content.title)
    remoteViews.setTextViewText(ResourceIds.tv_content, content.body)
    // The label comes from a string resource, so it follows the context's locale.
    remoteViews.setTextViewText(ResourceIds.tv_action, context.getString(StringResources.go))
    // The intent is set on the whole parent container; the action label has no intent of its own,
    // so a tap anywhere opens the same target.
    remoteViews.setOnClickPendingIntent(ResourceIds.linear_parent, rootIntent)
    return remoteViews
  }

  @JvmStatic
  fun createLargeViews(context: Context, content: NotificationContent, rootIntent: PendingIntent): RemoteViews {
    val remoteViews = RemoteViews(context.packageName, LayoutIds.notification_vod_large)
    remoteViews.setTextViewText(ResourceIds.tv_title, content.title)
    remoteViews.setTextViewText(ResourceIds.tv_content, content.body)
    // Same label and tap target as the small view, so both sizes behave alike.
    remoteViews.setTextViewText(ResourceIds.tv_action, context.getString(StringResources.go))
    remoteViews.setOnClickPendingIntent(ResourceIds.linear_parent, rootIntent)
    return remoteViews
  }
}
