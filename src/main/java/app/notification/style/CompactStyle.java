/*
 * Builds a notification whose collapsed and expanded views both show title, content, an optional
 * logo and a solid background color. One routine fills both, so the two differ only in layout. The
 * expanded layout is fixed and the collapsed one depends on SDK level. The base setupBuilder
 * assembles the result without a NotificationCompat style.
 */
package app.notification.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.resources.LayoutIds;
import res.ViewIds;
import notification.NotificationModel;

public class CompactStyle extends BaseNotificationStyle {

  private void populateCompactViews(
      RemoteViews views, NotificationModel model, PendingIntent pendingIntent) {
    String title = model.getTitle();
    if (!TextUtils.isEmpty(title)) {
      setText(views, ViewIds.tv_title, title);
    }

    String content = model.getContent();
    if (!TextUtils.isEmpty(content)) {
      setText(views, ViewIds.tv_content, content);
    }

    // The empty check avoids parsing an absent value; a non-empty string has to be in a form
    // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
    String backgroundColorDx = model.getBgColor();
    if (!TextUtils.isEmpty(backgroundColorDx)) {
      setBackgroundColor(views, ViewIds.linear_parent, backgroundColorDx);
    }

    Bitmap logoBitmap = model.getLargeIconBitmap();
    if (logoBitmap != null) {
      setVisibility(views, ViewIds.iv_logo, View.VISIBLE);
      setImageBitmap(views, ViewIds.iv_logo, logoBitmap);
    }

    // The root container carries the click, so a tap anywhere in the view fires the PendingIntent.
    setClickIntent(views, ViewIds.linear_parent, pendingIntent);
  }

  @Override
  public Notification createNotification(
      NotificationModel model,
      Context context,
      NotificationCompat.Builder builder,
      PendingIntent pendingIntent) {
    String packageName = context.getPackageName();
    RemoteViews smallView = new RemoteViews(packageName, getSmallLayoutId());
    RemoteViews largeView = new RemoteViews(packageName, getLargeLayoutId());
    populateCompactViews(smallView, model, pendingIntent);
    populateCompactViews(largeView, model, pendingIntent);

    return setupBuilder(model, smallView, largeView, builder);
  }

  public int getLargeLayoutId() {
    return LayoutIds.notification_large_bg_color;
  }

  public int getSmallLayoutId() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? LayoutIds.notification_small_bg_color_48
        : LayoutIds.notification_small_bg_color_64;
  }
}
