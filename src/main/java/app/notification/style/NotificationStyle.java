/*
 * Contract the styles here implement: turn a model, context, prepared builder and tap intent into
 * a finished Notification.
 */
package app.notification.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import notification.NotificationModel;

/** 通知样式策略接口 */
public interface NotificationStyle {

  Notification createNotification(
      NotificationModel model,
      Context context,
      NotificationCompat.Builder builder,
      PendingIntent pendingIntent);
}
