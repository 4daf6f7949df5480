/*
 * Holds typed references to the views of the dialog_float_notification_guide layout, so callers
 * reach them without their own lookups. inflate builds the layout unattached, adds it to the
 * parent afterwards only when asked, and passes the root to bind. bind looks up each required id
 * in turn and either builds the object or throws, naming the first missing id. The layout's root
 * must be a ConstraintLayout, since bind casts it.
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

public final class DialogFloatNotificationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconIv;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final View bgIvBg;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final TextView floatWindowTipsContentTv;

  @NonNull
  public final CustomFontTextView push;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final ImageView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private DialogFloatNotificationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIconIv, @NonNull TextView appNameTv, @NonNull ImageView bgIv,
      @NonNull View bgIvBg, @NonNull ConstraintLayout contentCl,
      @NonNull TextView floatWindowTipsContentTv, @NonNull CustomFontTextView push,
      @NonNull TextView tvContinue, @NonNull ImageView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.appNameTv = appNameTv;
    this.bgIv = bgIv;
    this.bgIvBg = bgIvBg;
    this.contentCl = contentCl;
    this.floatWindowTipsContentTv = floatWindowTipsContentTv;
    this.push = push;
    this.tvContinue = tvContinue;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatNotificationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatNotificationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching, then adding afterwards, lets the parent's
    // layout params apply while bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_float_notification_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatNotificationGuideBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id, so the error after the labelled block names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block, and only a full set of views reaches the return
    // inside it. Lookups run in a fixed order, so if appIconIv and tv_title were both absent, the
    // error would name appIconIv.
    missingId: {
      id = R.id.appIconIv;
      ImageView appIconIv = rootView.findViewById(id);
      if (appIconIv == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameTv = rootView.findViewById(id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bgIvBg;
      View bgIvBg = rootView.findViewById(id);
      if (bgIvBg == null) {
        break missingId;
      }

      id = R.id.contentCl;
      ConstraintLayout contentCl = rootView.findViewById(id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.floatWindowTipsContentTv;
      TextView floatWindowTipsContentTv = rootView.findViewById(id);
      if (floatWindowTipsContentTv == null) {
        break missingId;
      }

      id = R.id.push;
      CustomFontTextView push = rootView.findViewById(id);
      if (push == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      ImageView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is another view type.
      return new DialogFloatNotificationGuideBinding((ConstraintLayout) rootView, appIconIv,
          appNameTv, bgIv, bgIvBg, contentCl, floatWindowTipsContentTv, push, tvContinue, tvSkip,
          tvTitle);
    }
    // getResourceName yields the package-qualified entry name, of the form package:id/name, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
