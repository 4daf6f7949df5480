/*
 * Builds a notification whose collapsed and expanded views both carry title, content, background
 * color, an optional logo and an action label over a generated rounded-rectangle bitmap. One
 * routine fills both views, so they differ only in layout. createNotification picks the layouts,
 * and the base setupBuilder builds the Notification without a NotificationCompat style.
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

import util.BitmapUtils;
import util.DimensionUtils;
import app.resources.LayoutIds;
import res.ViewIds;
import notification.NotificationModel;

/* 默认样式实现，使用标题、内容、背景色、图标与操作按钮 */
public class DefaultStyle extends BaseNotificationStyle {

  private void populateDefaultViews(
      Context context, RemoteViews views, NotificationModel model, PendingIntent pendingIntent) {
    String title = model.getTitle();
    if (!TextUtils.isEmpty(title)) {
      setText(views, ViewIds.tv_title, title);
    }

    String content = model.getContent();
    if (!TextUtils.isEmpty(content)) {
      setText(views, ViewIds.tv_content, content);
    }

    String backgroundColorDx = model.getBgColor();
    if (!TextUtils.isEmpty(backgroundColorDx)) {
      setBackgroundColor(views, ViewIds.linear_parent, backgroundColorDx);
    }

    Bitmap logoBitmap = model.getLargeIconBitmap();
    if (logoBitmap != null) {
      setVisibility(views, ViewIds.iv_logo, View.VISIBLE);
      setImageBitmap(views, ViewIds.iv_logo, logoBitmap);
    }

    // Label text and background color are handled independently: a label without a color leaves
    // the action frame at its layout visibility, and a color without a label reveals the frame
    // with the layout's default text.
    String actionTitle = model.getBtnContent();
    String actionBgColor = model.getBtnBgColor();
    if (!TextUtils.isEmpty(actionTitle)) {
      setText(views, ViewIds.tv_action, actionTitle);
    }

    if (!TextUtils.isEmpty(actionBgColor)) {
      // cornerStart and cornerEnd come from 64 and 34 dp through dpToPx, and radius from 34 / 2f =
      // 17 dp, half of the second value.
      int cornerStart = DimensionUtils.dpToPx(context, 64);
      int cornerEnd = DimensionUtils.dpToPx(context, 34);
      int radius = DimensionUtils.dpToPx(context, 34 / 2f);
      Bitmap actionBitmap =
          BitmapUtils.createRoundRectBitmap(cornerStart, cornerEnd, radius, actionBgColor);
      // The action frame is revealed only when a bitmap comes back; a null result leaves it at its
      // layout visibility.
      if (actionBitmap != null) {
        setVisibility(views, ViewIds.fl_action, View.VISIBLE);
        setImageBitmap(views, ViewIds.iv_action, actionBitmap);
      }
    }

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
    populateDefaultViews(context, smallView, model, pendingIntent);
    populateDefaultViews(context, largeView, model, pendingIntent);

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
