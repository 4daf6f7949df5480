/*
 * Builds a notification with different collapsed and expanded views, each filled by its own
 * routine. The collapsed view shows content on an optional rounded background with an optional
 * icon. The expanded view adds large content, a scaled background image and two buttons with
 * generated rounded backgrounds and optional text colors. The overriding setupBuilder applies
 * DecoratedCustomViewStyle, so the system draws its own header around the custom views.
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

/* LargeIcon 样式实现：折叠时显示图标与内容，展开时显示图标、大内容、背景图与左右按钮 */
public class LargeIconStyle extends BaseNotificationStyle {

  private void populateLargeIconViews(
      Context context, RemoteViews views, NotificationModel model, PendingIntent pendingIntent) {
    // An absent icon is set to GONE, which collapses the slot rather than relying on the layout
    // default.
    Bitmap largeIconBitmap = model.getLargeIconBitmap();
    if (largeIconBitmap != null) {
      setVisibility(views, ViewIds.large_icon, View.VISIBLE);
      setImageBitmap(views, ViewIds.large_icon, largeIconBitmap);
    } else {
      setVisibility(views, ViewIds.large_icon, View.GONE);
    }

    String largeContent = model.getLargeContent();
    if (!TextUtils.isEmpty(largeContent)) {
      setText(views, ViewIds.large_content, largeContent);
    }

    // One color drives both button backgrounds, so the two generated bitmaps are identical.
    String leftBtnBgColorDx = model.getBtnBgColor();
    if (!TextUtils.isEmpty(leftBtnBgColorDx)) {
      int width = DimensionUtils.dpToPx(context, 80);
      int height = DimensionUtils.dpToPx(context, 30);
      int radius = DimensionUtils.dpToPx(context, 10);
      // radiusLeft is truncated to int: with radius 25 px, 25 * 1.5 = 37.5 becomes 37, and
      // radiusRight becomes 50.
      int radiusLeft = (int) (radius * 1.5F);
      int radiusRight = radius * 2;
      Bitmap leftBtnBgBitmap =
          BitmapUtils.createRoundRectBitmapWithRadii(width, height, radiusLeft, radiusRight, leftBtnBgColorDx);
      Bitmap rightBtnBgBitmap =
          BitmapUtils.createRoundRectBitmapWithRadii(width, height, radiusLeft, radiusRight, leftBtnBgColorDx);
      // Each button background is revealed only when its bitmap is non-null.
      if (leftBtnBgBitmap != null) {
        setVisibility(views, ViewIds.left_btn_bg, View.VISIBLE);
        setImageBitmap(views, ViewIds.left_btn_bg, leftBtnBgBitmap);
      }

      if (rightBtnBgBitmap != null) {
        setVisibility(views, ViewIds.right_btn_bg, View.VISIBLE);
        setImageBitmap(views, ViewIds.right_btn_bg, rightBtnBgBitmap);
      }
    }

    // 左按钮
    String actionTitle = model.getLeftBtnText();
    // setText ignores null or empty values, so a missing label leaves the layout's text in place.
    setText(views, ViewIds.tv_left, actionTitle);

    // 右按钮
    String rightBtnText = model.getRightBtnText();
    setText(views, ViewIds.tv_right, rightBtnText);

    // The background slot is made visible even without a bitmap, in which case it shows whatever
    // the layout supplies.
    setVisibility(views, ViewIds.large_bg, View.VISIBLE);
    Bitmap largeBitmap = model.getLargeBgBitmap();
    if (largeBitmap != null) {
      // The source image is stretched to 180 by 104 dp in pixels whatever its aspect ratio, with
      // filtering off.
      Bitmap bitmap =
          Bitmap.createScaledBitmap(
              largeBitmap, DimensionUtils.dpToPx(context, 180), DimensionUtils.dpToPx(context, 104), false);
      setImageBitmap(views, ViewIds.large_bg, bitmap);
    }

    if (!TextUtils.isEmpty(model.getLargeContentColor())) {
      setTextColor(views, ViewIds.large_content, model.getLargeContentColor());
    }

    if (!TextUtils.isEmpty(model.getLargeBtnTextColor())) {
      setTextColor(views, ViewIds.tv_left, model.getLargeBtnTextColor());
      setTextColor(views, ViewIds.tv_right, model.getLargeBtnTextColor());
    }

    setClickIntent(views, ViewIds.linear_parent, pendingIntent);
  }

  private void populateSmallIconViews(
      Context context, RemoteViews views, NotificationModel model, PendingIntent pendingIntent) {
    // The model's general background color paints the collapsed view's rounded background, not the
    // buttons.
    String actionBgColor = model.getBgColor();
    if (!TextUtils.isEmpty(actionBgColor)) {
      // The values 100, 17 and 3.0F go through dpToPx before createRoundRectBitmap draws the shape
      // in that color.
      int cornerStart = DimensionUtils.dpToPx(context, 100);
      int cornerEnd = DimensionUtils.dpToPx(context, 17);
      int radius = DimensionUtils.dpToPx(context, 3.0F);
      Bitmap actionBitmap =
          BitmapUtils.createRoundRectBitmap(cornerStart, cornerEnd, radius, actionBgColor);
      setVisibility(views, ViewIds.bg_img, View.VISIBLE);
      setImageBitmap(views, ViewIds.bg_img, actionBitmap);
    }

    String content = model.getContent();
    if (!TextUtils.isEmpty(content)) {
      setText(views, ViewIds.tv_content, content);
    }

    Bitmap largeIconBitmap = model.getLargeIconBitmap();
    if (largeIconBitmap != null) {
      setVisibility(views, ViewIds.iv_icon, View.VISIBLE);
      setImageBitmap(views, ViewIds.iv_icon, largeIconBitmap);
    } else {
      setVisibility(views, ViewIds.iv_icon, View.GONE);
    }

    // The color is applied only when set; otherwise the layout's text color stays.
    if (!TextUtils.isEmpty(model.getSmallContentColor())) {
      setTextColor(views, ViewIds.tv_content, model.getSmallContentColor());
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
    // Each view gets its own routine, so the collapsed view is not given the buttons or the large
    // content.
    populateSmallIconViews(context, smallView, model, pendingIntent);
    populateLargeIconViews(context, largeView, model, pendingIntent);

    return setupBuilder(model, smallView, largeView, builder);
  }

  @Override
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
    // Unlike the base setupBuilder, this sets DecoratedCustomViewStyle, so the system frames the
    // custom views with its standard header.
    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    return builder.build();
  }

  public int getLargeLayoutId() {
    return LayoutIds.notification_large_icon_content_btn;
  }

  /**
   * 48 variant on Android 12 and up, 64 variant below.
   */
  public int getSmallLayoutId() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? LayoutIds.notification_small_left_icon_48
        : LayoutIds.notification_small_left_icon_64;
  }
}
