/*
 * Builds a notification from two layouts, collapsed and expanded, each showing the model's title
 * and content over a background image and firing the given PendingIntent on tap. The layouts are
 * chosen by SDK level and filled through the base class setters. The base setupBuilder then builds
 * the result without any NotificationCompat style.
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

/* BigPicture 样式实现，使用标题，内容 */
public class BigPictureStyle extends BaseNotificationStyle {

  private void populateTextViews(
      RemoteViews views, NotificationModel model, PendingIntent pendingIntent) {
    String title = model.getTitle();
    if (!TextUtils.isEmpty(title)) {
      setText(views, ViewIds.tv_title, title);
    }

    String content = model.getContent();
    if (!TextUtils.isEmpty(content)) {
      setText(views, ViewIds.tv_content, content);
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
    RemoteViews smallView =
        new RemoteViews(packageName, getSmallLayoutId());
    RemoteViews largeView =
        new RemoteViews(packageName, getLargeLayoutId());
    // Both views get the same text and click target; only the images below differ between them.
    populateTextViews(smallView, model, pendingIntent);
    populateTextViews(largeView, model, pendingIntent);

    // The logo is made visible only in the collapsed view and only when the model has a bitmap;
    // otherwise the layout's own visibility stands.
    Bitmap logoBitmap = model.getLargeIconBitmap();
    if (logoBitmap != null) {
      setVisibility(smallView, ViewIds.iv_logo, View.VISIBLE);
      setImageBitmap(smallView, ViewIds.iv_logo, logoBitmap);
    }

    Bitmap smallBgBitmap = model.getSmallBgBitmap();
    if (smallBgBitmap != null) {
      setImageBitmap(smallView, ViewIds.iv_bg, smallBgBitmap);
    }

    Bitmap largeBgBitmap = model.getLargeBgBitmap();
    if (largeBgBitmap != null) {
      setImageBitmap(largeView, ViewIds.iv_bg, largeBgBitmap);
    }

    return setupBuilder(model, smallView, largeView, builder);
  }

  public int getLargeLayoutId() {
    return LayoutIds.notification_large_bg_image;
  }

  /**
   * Android 12 (S) and up get the 48 variant, older releases the 64 variant.
   */
  public int getSmallLayoutId() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? LayoutIds.notification_small_bg_image_48
        : LayoutIds.notification_small_bg_image_64;
  }
}
