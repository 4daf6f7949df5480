/*
 * Builds a single custom view with title, content and an optional right-side image and shows it as
 * the only custom content view. On Android 12 and up, the system decorates it through
 * DecoratedCustomViewStyle. Below that, the override clears any style and fills a header row
 * inside the view with the small icon, the channel id and the current time.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.resources.LayoutIds;
import res.ViewIds;
import notification.NotificationModel;

/* Header 样式实现，Android 12 以下在自定义视图中手动绘制通知头部 */
public class HeaderStyle extends BaseNotificationStyle {

  private void populateHeaderViews(
      RemoteViews views, NotificationModel model, PendingIntent pendingIntent) {
    String title = model.getTitle();
    if (!TextUtils.isEmpty(title)) {
      setText(views, ViewIds.tv_title, title);
    }

    String content = model.getContent();
    if (!TextUtils.isEmpty(content)) {
      setText(views, ViewIds.tv_content, content);
    }

    Bitmap actionBitmap = model.getRightImageBitmap();
    if (actionBitmap != null) {
      setVisibility(views, ViewIds.right_img, View.VISIBLE);
      setImageBitmap(views, ViewIds.right_img, actionBitmap);
    }

    setClickIntent(views, ViewIds.relative_parent, pendingIntent);
  }

  @Override
  public Notification createNotification(
      NotificationModel model,
      Context context,
      NotificationCompat.Builder builder,
      PendingIntent pendingIntent) {
    String packageName = context.getPackageName();
    RemoteViews largeView = new RemoteViews(packageName, getLayoutId());
    populateHeaderViews(largeView, model, pendingIntent);

    // The filled view goes in the second slot, which this class's setupBuilder reads as its
    // content view; the third argument is not used by the override.
    return setupBuilder(model, largeView, null, builder);
  }

  @Override
  protected Notification setupBuilder(
      NotificationModel model,
      RemoteViews largeView,
      RemoteViews smallView,
      NotificationCompat.Builder builder) {
    builder
        .setCustomContentView(largeView)
        .setContentTitle(model.getTitle())
        .setAutoCancel(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    } else {
      builder.setStyle(null);
      setVisibility(largeView, ViewIds.header_view, View.VISIBLE);
      setImageBitmap(largeView, ViewIds.header_icon, model.getSmallIconBitmap());
      setText(largeView, ViewIds.header_title, model.getChannelId());
      // The time is formatted once at build time, for example 09:05 in 24-hour form, so it stays
      // fixed while the notification remains posted.
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
      String currentTime = sdf.format(new Date());
      setText(largeView, ViewIds.header_time, currentTime);
    }
    return builder.build();
  }

  /**
   * The same SDK test as in setupBuilder decides the layout, so the header row is only filled when
   * the below11 layout is in use.
   */
  public int getLayoutId() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? LayoutIds.notification_img_right_above11
        : LayoutIds.notification_img_right_below11;
  }
}
