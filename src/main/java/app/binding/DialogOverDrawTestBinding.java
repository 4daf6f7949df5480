/*
 * Gives typed access to the views of the dialog_over_draw_test layout. An inflate overload builds
 * the view tree and hands its root to bind, which looks up ten child views by resource ID and
 * stores them, with the root, in final fields. bind stops at the first ID it cannot find and
 * throws an exception naming that resource, so a binding that is returned never holds a null view.
 * Callers keep the binding, reach the views through its public fields, and use getRoot to attach
 * the top-level ConstraintLayout or set it as content.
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

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.CustomFontTextView;

public final class DialogOverDrawTestBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, so a root of any other type
   * throws ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final View bgIvBg;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView floatWindowTips;

  @NonNull
  public final CustomFontTextView push;

  @NonNull
  public final TextView tvContinue;

  /**
   * Typed ImageView, so the view under ResourceIds.tv_skip must be an ImageView, or the result of
   * the generic findChildViewById call fails its cast when it is assigned in bind.
   */
  @NonNull
  public final ImageView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private DialogOverDrawTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull ImageView bgIv,
      @NonNull View bgIvBg, @NonNull ConstraintLayout content, @NonNull TextView floatWindowTips,
      @NonNull CustomFontTextView push, @NonNull TextView tvContinue, @NonNull ImageView tvSkip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.bgIv = bgIv;
    this.bgIvBg = bgIvBg;
    this.content = content;
    this.floatWindowTips = floatWindowTips;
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
    // Inflates with no parent and no attaching, so the root's XML layout params are not resolved
    // against any container and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverDrawTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. A non-null parent is still used to generate layout params for that root.
    View root = inflater.inflate(LayoutIds.dialog_over_draw_test, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverDrawTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block knows which view was missing. The block only completes
    // normally through its return.
    missingId: {
      // Lookups run in a fixed order and the first missing ID wins: if both appIconIv and
      // appNameTv were absent, the exception would name appIconIv.
      id = ResourceIds.appIconIv;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = ResourceIds.appNameTv;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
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
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.floatWindowTipsContentTv;
      TextView floatWindowTips = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowTips == null) {
        break missingId;
      }

      id = ResourceIds.push;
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

      // The root is not found by ID but cast directly, which is where the ConstraintLayout
      // requirement on rootView is enforced.
      return new DialogOverDrawTestBinding((ConstraintLayout) rootView, appIcon, appName, bgIv,
          bgIvBg, content, floatWindowTips, push, tvContinue, tvSkip, tvTitle);
    }
    // Converts the numeric ID into its full resource name, in package:type/entry form, for the
    // message. getResourceName itself throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
