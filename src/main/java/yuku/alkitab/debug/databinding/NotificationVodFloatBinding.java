/*
 * Binds the notification_vod_float layout, whose root is a FrameLayout, to typed fields: the root
 * itself as frameParent, plus an image view and two text views. The inflate overloads build the
 * tree and pass it to bind. bind confirms every child exists before calling the private
 * constructor, and it can also be called on a tree inflated elsewhere.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class NotificationVodFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, exposed under its own name.
   */
  @NonNull
  public final FrameLayout frameParent;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private NotificationVodFloatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameParent, @NonNull ImageView ivBackground,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameParent = frameParent;
    this.ivBackground = ivBackground;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVodFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVodFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The tree is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_vod_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVodFloatBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a FrameLayout throws ClassCastException before
    // any child lookup.
    FrameLayout frameParent = (FrameLayout) rootView;

    // Keeps the last id looked up. If tv_content is missing, the exception names tv_content and
    // tv_title is never searched.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationVodFloatBinding((FrameLayout) rootView, frameParent, ivBackground,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
