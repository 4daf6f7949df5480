/*
 * Wraps a dialog layout whose ten children are all required, exposing them as final typed fields
 * under a ConstraintLayout root. Inflation and binding follow one path: inflate builds the tree
 * from the dialog layout resource, then bind walks the IDs in a fixed order and constructs the
 * holder only when every one resolves. A layout that lacks any of these IDs cannot be bound at
 * all, because each lookup is mandatory.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class BatteryGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconIv;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final ImageView bgIv;

  /**
   * Typed as a plain View, so any widget class may carry this ID in the layout without breaking
   * the lookup cast.
   */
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

  private BatteryGuideDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static BatteryGuideDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. The labeled block exits to the error path on the first
    // null, so later IDs are never tried. For example, with appIconIv through push present and
    // tvContinue absent, id holds ResourceIds.tvContinue when the exception is built.
    int id;
    missingId: {
      id = ResourceIds.appIconIv;
      ImageView appIconIv = ViewBindings.findChildViewById(rootView, id);
      if (appIconIv == null) {
        break missingId;
      }

      id = ResourceIds.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = ResourceIds.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = ResourceIds.bgIvBg;
      View bgIvBg = ViewBindings.findChildViewById(rootView, id);
      if (bgIvBg == null) {
        break missingId;
      }

      id = ResourceIds.contentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = ResourceIds.floatWindowTipsContentTv;
      TextView floatWindowTipsContentTv = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowTipsContentTv == null) {
        break missingId;
      }

      id = ResourceIds.push;
      // The lookup is generic, so the declared local type decides the cast. A view with this ID
      // but an unrelated class would fail with a ClassCastException, not the missing-view error.
      CustomFontTextView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = ResourceIds.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = ResourceIds.tv_skip;
      ImageView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BatteryGuideDialogBinding((ConstraintLayout) rootView, appIconIv, appNameTv, bgIv,
          bgIvBg, contentCl, floatWindowTipsContentTv, push, tvContinue, tvSkip, tvTitle);
    }
    // Turns the numeric ID into its full resource name only on the failure path, so a successful
    // bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BatteryGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root's XML layout attributes into layout
    // parameters. The container the caller later adds it to supplies its own parameters instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachment off lets the parent generate layout parameters without
    // adding the view. addView then runs only on request, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_battery_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
