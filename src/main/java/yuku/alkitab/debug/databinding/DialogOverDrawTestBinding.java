/*
 * Binds the views of the dialog_over_draw_test layout to final fields: an app icon and name,
 * background views, a content container, tip and title texts, a push text and continue and skip
 * controls. inflate builds the tree with its root detached, optionally adds it to the parent, then
 * calls bind. bind looks up the ten children in a fixed order and constructs the binding only if
 * all are found. Any absent ID ends binding with a NullPointerException naming it.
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

public final class DialogOverDrawTestBinding implements ViewBinding {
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

  /**
   * Typed as ImageView, so the view found under tv_skip must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private DialogOverDrawTestBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogOverDrawTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverDrawTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than parent while still
    // using parent for layout parameters. addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_over_draw_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverDrawTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it holding the ID that was not found,
    // e.g. R.id.bgIv if only the background view is absent.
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

      // Reached only when all ten lookups succeed; the root must be a ConstraintLayout or this
      // cast fails.
      return new DialogOverDrawTestBinding((ConstraintLayout) rootView, appIconIv, appNameTv, bgIv,
          bgIvBg, contentCl, floatWindowTipsContentTv, push, tvContinue, tvSkip, tvTitle);
    }
    // getResourceName turns the integer ID back into a name of the form package:id/entry, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
