/*
 * Builds a notification with two views. The collapsed view shows content on an optional rounded
 * background with an icon. The expanded view shows a large title, large content, a scaled
 * background image and two buttons with generated rounded backgrounds. Separate routines fill the
 * two views, and the overriding setupBuilder applies DecoratedCustomViewStyle before building. The
 * collapsed routine and layout choice match LargeIconStyle's; the expanded side differs in layout,
 * title and background size.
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

/* LargeTitle 样式实现 */
public class LargeTitleStyle extends BaseNotificationStyle {

  private void populateLargeTitleViews(
      Context context, RemoteViews views, NotificationModel model, PendingIntent pendingIntent) {
    // The title slot is revealed only when a title exists; with none it keeps the layout's default
    // visibility.
    String largeTitle = model.getLargeTitle();
    if (!TextUtils.isEmpty(largeTitle)) {
      setVisibility(views, ViewIds.large_title, View.VISIBLE);
      setText(views, ViewIds.large_title, largeTitle);
    }

    String largeContent = model.getLargeContent();
    if (!TextUtils.isEmpty(largeContent)) {
      setText(views, ViewIds.large_content, largeContent);
    }

    // A single button color feeds both backgrounds, so the left and right bitmaps come out
    // identical.
    String leftBtnBgColorDx = model.getBtnBgColor();
    if (!TextUtils.isEmpty(leftBtnBgColorDx)) {
      int width = DimensionUtils.dpToPx(context, 80);
      int height = DimensionUtils.dpToPx(context, 30);
      int radius = DimensionUtils.dpToPx(context, 10);
      // With radius 20 px, radiusLeft is (int) 30.0 = 30 and radiusRight 40; fractions truncate,
      // so a radius of 25 gives 37.
      int radiusLeft = (int) (radius * 1.5F);
      int radiusRight = radius * 2;
      Bitmap leftBtnBgBitmap =
          BitmapUtils.createRoundRectBitmapWithRadii(width, height, radiusLeft, radiusRight, leftBtnBgColorDx);
      Bitmap rightBtnBgBitmap =
          BitmapUtils.createRoundRectBitmapWithRadii(width, height, radiusLeft, radiusRight, leftBtnBgColorDx);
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
    // A null or empty label is ignored by setText, keeping the layout's text.
    setText(views, ViewIds.tv_left, actionTitle);

    // 右按钮
    String rightBtnText = model.getRightBtnText();
    setText(views, ViewIds.tv_right, rightBtnText);

    // Made visible even when no bitmap follows, so in that case the layout's own background
    // content shows.
    setVisibility(views, ViewIds.large_bg, View.VISIBLE);
    Bitmap largeBitmap = model.getLargeBgBitmap();
    if (largeBitmap != null) {
      // Stretched without filtering to 360 by 208 dp in pixels, twice the size LargeIconStyle
      // uses, ignoring the source aspect ratio.
      Bitmap bitmap =
          Bitmap.createScaledBitmap(
              largeBitmap, DimensionUtils.dpToPx(context, 360), DimensionUtils.dpToPx(context, 208), false);
      setImageBitmap(views, ViewIds.large_bg, bitmap);
    }

    // Each color override is optional and applied after the text; when one is absent, the layout
    // color stays.
    if (!TextUtils.isEmpty(model.getLargeTitleColor())) {
      setTextColor(views, ViewIds.large_title, model.getLargeTitleColor());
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
    // The general background color paints the collapsed rounded background, with 100, 17 and 3.0F
    // passed through dpToPx as the bitmap arguments.
    String actionBgColor = model.getBgColor();
    if (!TextUtils.isEmpty(actionBgColor)) {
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

    // A missing icon is hidden with GONE rather than left at the layout default.
    Bitmap largeIconBitmap = model.getLargeIconBitmap();
    if (largeIconBitmap != null) {
      setVisibility(views, ViewIds.iv_icon, View.VISIBLE);
      setImageBitmap(views, ViewIds.iv_icon, largeIconBitmap);
    } else {
      setVisibility(views, ViewIds.iv_icon, View.GONE);
    }

    if (!TextUtils.isEmpty(model.getSmallContentColor())) {
      setTextColor(views, ViewIds.tv_content, model.getSmallContentColor());
    }

    // The root container carries the click, so tapping anywhere in the collapsed view fires the
    // PendingIntent.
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
    populateSmallIconViews(context, smallView, model, pendingIntent);
    // The views use different routines, so only the expanded view receives the title, buttons and
    // background image.
    populateLargeTitleViews(context, largeView, model, pendingIntent);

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
    // DecoratedCustomViewStyle makes the system wrap the custom views in its standard header,
    // which the base setupBuilder does not do.
    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    return builder.build();
  }

  public int getLargeLayoutId() {
    return LayoutIds.notification_large_title_content_btn;
  }

  /**
   * 48 variant from Android 12 on, 64 variant before.
   */
  public int getSmallLayoutId() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? LayoutIds.notification_small_left_icon_48
        : LayoutIds.notification_small_left_icon_64;
  }
}
