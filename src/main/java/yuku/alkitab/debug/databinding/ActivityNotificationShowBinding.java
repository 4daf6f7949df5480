/*
 * Gives typed access to the views of the notification display layout. The inflate methods create
 * the tree from the layout resource and then call bind, which can also take a tree built
 * elsewhere. bind treats the root itself as the parent container and looks up seven children in
 * order. It stops at the first child that is missing and throws an exception naming it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ActivityNotificationShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind casts the root view to fill it rather than searching by id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  /**
   * Declared as plain View, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View rlPrayer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final CustomFontTextView tvPrayer;

  private ActivityNotificationShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivClose, @NonNull ImageView ivContent,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRight, @NonNull View rlPrayer,
      @NonNull TextView tvContent, @NonNull CustomFontTextView tvPrayer) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.rlPrayer = rlPrayer;
    this.tvContent = tvContent;
    this.tvPrayer = tvPrayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its own root, and addView then
    // attaches it when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_prayer;
      View rlPrayer = rootView.findViewById(id);
      if (rlPrayer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_prayer;
      // The assignment casts to CustomFontTextView, so a plain TextView under this id throws
      // ClassCastException.
      CustomFontTextView tvPrayer = rootView.findViewById(id);
      if (tvPrayer == null) {
        break missingId;
      }

      return new ActivityNotificationShowBinding((ConstraintLayout) rootView, clParent, ivClose,
          ivContent, ivIcon, ivRight, rlPrayer, tvContent, tvPrayer);
    }
    // Builds the message from the id of the lookup that broke out, so only the first missing view
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
