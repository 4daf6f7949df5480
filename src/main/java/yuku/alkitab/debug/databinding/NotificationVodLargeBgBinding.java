/*
 * Binds the notification_vod_large_bg layout, rooted at a LinearLayout, to typed fields for the
 * root and three text views. inflate builds the tree and delegates to bind. bind looks for
 * tv_action, tv_content and tv_title in that order. It constructs the binding only when all three
 * exist; otherwise it throws, naming the first absent id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class NotificationVodLargeBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so the layout's root doubles as a named field.
   */
  @NonNull
  public final LinearLayout linearParent;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private NotificationVodLargeBgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearParent, @NonNull TextView tvAction, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearParent = linearParent;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVodLargeBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are ignored and the tree stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVodLargeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_vod_large_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVodLargeBgBinding bind(@NonNull View rootView) {
    // Casting before the lookups makes a wrong root type fail at once with ClassCastException,
    // ahead of any missing-view error.
    LinearLayout linearParent = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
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

      return new NotificationVodLargeBgBinding((LinearLayout) rootView, linearParent, tvAction,
          tvContent, tvTitle);
    }
    // The message carries the resource name rather than the raw integer, so the failing view is
    // readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
