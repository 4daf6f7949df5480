/*
 * Binds an overlay guide layout rooted in a ConstraintLayout, exposing twelve child views plus the
 * root under a second name. Both inflate overloads funnel into bind, which looks up each child in
 * a fixed sequence and builds the binding only after all are found. A missing child ends binding
 * with a NullPointerException that names it. rootView and rootLayout refer to one object, so code
 * may use either, and getRoot returns it as the ViewBinding root.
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

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class OverDrawGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowTv;

  @NonNull
  public final TextView appNameTv;

  /**
   * A nested ConstraintLayout found among the root's descendants by id, so it is never the root
   * itself and never the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final Space endLineSpace;

  /**
   * guideBg1 and guideBg2 are typed only as View, so any widget class in the layout satisfies
   * their lookups.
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
   * The same object as the private rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private OverDrawGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allowTv,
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
  public static OverDrawGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller adds the returned root to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverDrawGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment is done explicitly below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_over_draw_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverDrawGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // findChildViewById is generic, so a child with the right id but another class fails with
      // ClassCastException at the assignment instead of breaking out.
      id = ResourceIds.allowTv;
      TextView allowTv = ViewBindings.findChildViewById(rootView, id);
      if (allowTv == null) {
        break missingId;
      }

      id = ResourceIds.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = ResourceIds.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.endLineSpace;
      Space endLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (endLineSpace == null) {
        break missingId;
      }

      id = ResourceIds.guideBg1;
      View guideBg1 = ViewBindings.findChildViewById(rootView, id);
      if (guideBg1 == null) {
        break missingId;
      }

      id = ResourceIds.guideBg2;
      View guideBg2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBg2 == null) {
        break missingId;
      }

      id = ResourceIds.headEmptySpace;
      Space headEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (headEmptySpace == null) {
        break missingId;
      }

      id = ResourceIds.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = ResourceIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.ivHand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = ResourceIds.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // This root cast sits between lookups, so a ViewGroup root that is not a ConstraintLayout
      // fails here before tvTitle is checked. The root cannot be looked up by id because
      // findChildViewById searches below the root only.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OverDrawGuideBinding((ConstraintLayout) rootView, allowTv, appNameTv, contentView,
          endLineSpace, guideBg1, guideBg2, headEmptySpace, iconIv, ivClose, ivHand, ivSwitch,
          rootLayout, tvTitle);
    }
    // For example, if ivHand is absent, the nine lookups before it succeeded and id still holds
    // ResourceIds.ivHand, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
