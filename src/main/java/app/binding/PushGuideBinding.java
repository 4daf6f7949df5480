/*
 * Exposes the activity_push_guide layout's views through typed final fields, with a
 * ConstraintLayout as root. inflate builds the tree and passes its root to bind. bind searches for
 * twelve ids in a fixed order, takes the root itself as rootLayout, and throws a
 * NullPointerException naming the first id not found. Because rootLayout is the cast root view, it
 * and getRoot refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;

public final class PushGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowTv;

  @NonNull
  public final TextView appNameTv;

  /**
   * A ConstraintLayout found by id beneath the root. If the layout declares a different view class
   * for this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * endLineSpace and headEmptySpace are Space views, which take part in layout but draw nothing.
   */
  @NonNull
  public final Space endLineSpace;

  /**
   * guideBg1 and guideBg2 are plain Views, so they offer only generic View operations without a
   * cast.
   */
  @NonNull
  public final View guideBg1;

  @NonNull
  public final View guideBg2;

  @NonNull
  public final Space headEmptySpace;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * This is the same object as rootView, not a separate child. bind assigns it by casting the root
   * instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private PushGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allowTv,
      @NonNull TextView appNameTv, @NonNull ConstraintLayout contentView,
      @NonNull Space endLineSpace, @NonNull View guideBg1, @NonNull View guideBg2,
      @NonNull Space headEmptySpace, @NonNull ImageView iconIv, @NonNull ImageView ivClose,
      @NonNull ImageView ivHand, @NonNull ImageView ivSwitch, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allowTv = allowTv;
    this.appNameTv = appNameTv;
    this.contentView = contentView;
    this.endLineSpace = endLineSpace;
    this.guideBg1 = guideBg1;
    this.guideBg2 = guideBg2;
    this.headEmptySpace = headEmptySpace;
    this.iconIv = iconIv;
    this.ivClose = ivClose;
    this.ivHand = ivHand;
    this.ivSwitch = ivSwitch;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with false gives the root parent-based layout params but leaves attaching to
    // the addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(app.resources.LayoutIds.activity_push_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushGuideBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in id.
    int id;
    // Lookup order is allowTv through ivSwitch, then tvTitle. For example, a layout missing only
    // ivHand resolves nine views, exits at ivHand, and never checks ivSwitch or tvTitle.
    missingId: {
      id = app.resources.ResourceIds.allowTv;
      TextView allowTv = ViewBindings.findChildViewById(rootView, id);
      if (allowTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.endLineSpace;
      Space endLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (endLineSpace == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.guideBg1;
      View guideBg1 = ViewBindings.findChildViewById(rootView, id);
      if (guideBg1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.guideBg2;
      View guideBg2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBg2 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.headEmptySpace;
      Space headEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (headEmptySpace == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.ivHand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // This cast runs before tvTitle is checked. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, even if tvTitle is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = app.resources.ResourceIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PushGuideBinding((ConstraintLayout) rootView, allowTv, appNameTv, contentView,
          endLineSpace, guideBg1, guideBg2, headEmptySpace, iconIv, ivClose, ivHand, ivSwitch,
          rootLayout, tvTitle);
    }
    // The name comes from the last id assigned before the break, which is always the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
