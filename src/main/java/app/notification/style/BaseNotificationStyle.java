/*
 * Shared base for the notification styles: subclasses fill RemoteViews through the setters here,
 * then hand a collapsed and an expanded view to setupBuilder, which installs them and builds the
 * Notification. The color setters rely on Color.parseColor, which throws IllegalArgumentException
 * on strings it cannot parse.
 */
package app.notification.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.text.HtmlCompat;

import notification.NotificationModel;

import java.util.regex.Pattern;

/* 基础通知样式抽象类 */
public abstract class BaseNotificationStyle implements NotificationStyle {

  /**
   * Needs a letter or '/' right after '<', so "<b>Hi</b>" counts as markup while "3<5" stays plain
   * text.
   */
  private static final Pattern HTML_TAG_PATTERN = Pattern.compile("<[a-zA-Z/][^>]*>");

  /**
   * The expanded view doubles as the heads-up view, and auto-cancel removes the notification once
   * it is tapped.
   */
  protected Notification setupBuilder(
      NotificationModel model,
      RemoteViews smallView,
      RemoteViews largeView,
      NotificationCompat.Builder builder) {
    builder
        .setCustomBigContentView(largeView)
        .setCustomContentView(smallView)
        .setCustomHeadsUpContentView(largeView)
        .setContentTitle(model.getTitle())
        .setAutoCancel(true);
    return builder.build();
  }

  protected void setBackgroundColor(RemoteViews views, int viewId, String color) {
    views.setInt(viewId, "setBackgroundColor", Color.parseColor(color));
  }

  protected void setImageBitmap(RemoteViews views, int viewId, Bitmap bitmap) {
    views.setImageViewBitmap(viewId, bitmap);
  }

  protected void setClickIntent(RemoteViews views, int viewId, PendingIntent pendingIntent) {
    views.setOnClickPendingIntent(viewId, pendingIntent);
  }

  protected void setTextColor(RemoteViews views, int viewId, String color) {
    views.setInt(viewId, "setTextColor", Color.parseColor(color));
  }

  protected void setText(RemoteViews views, int viewId, String text) {
    // Null or empty text is skipped, so the layout keeps its own default text.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    CharSequence content = text;
    if (HTML_TAG_PATTERN.matcher(text).find()) {
      content = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
    views.setTextViewText(viewId, content);
  }

  protected void setVisibility(RemoteViews views, int viewId, int visibility) {
    views.setViewVisibility(viewId, visibility);
  }
}
