/*
 * Gives typed access to the views of the over-draw guide layout. The inflate methods create the
 * tree and pass it to bind, which can also wrap a tree built elsewhere. bind looks up twelve
 * children by id in a fixed order and takes the root itself as a thirteenth reference. A missing
 * child stops the pass and throws with that child's resource name, so every field of a returned
 * instance is set.
 */
package yuku.alkitab.debug.databinding;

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

import kjv.bible.kingjamesbible.R;

public final class ActivityOverDrawGuideBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot, and the same object as rl.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowTv;

  @NonNull
  public final TextView appNameTv;

  /**
   * Found by id, unlike rl, which is the root itself. Because findViewById also checks the view it
   * is called on, the two are the same object only if the root carries this id.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final Space endLineSpace;

  /**
   * guideBg1 and guideBg2 are typed as plain View, so any view class with these ids passes the
   * lookup.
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

  @NonNull
  public final ConstraintLayout rl;

  @NonNull
  public final TextView tvTitle;

  private ActivityOverDrawGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowTv, @NonNull TextView appNameTv, @NonNull ConstraintLayout contentView,
      @NonNull Space endLineSpace, @NonNull View guideBg1, @NonNull View guideBg2,
      @NonNull Space headEmptySpace, @NonNull ImageView iconIv, @NonNull ImageView ivClose,
      @NonNull ImageView ivHand, @NonNull ImageView ivSwitch, @NonNull ConstraintLayout rl,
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
    this.rl = rl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverDrawGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverDrawGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's own root; attaching happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_over_draw_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverDrawGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with its id left in id, skipping every later lookup
    // and the constructor.
    missingId: {
      id = R.id.allowTv;
      TextView allowTv = rootView.findViewById(id);
      if (allowTv == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameTv = rootView.findViewById(id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.endLineSpace;
      Space endLineSpace = rootView.findViewById(id);
      if (endLineSpace == null) {
        break missingId;
      }

      id = R.id.guideBg1;
      View guideBg1 = rootView.findViewById(id);
      if (guideBg1 == null) {
        break missingId;
      }

      id = R.id.guideBg2;
      View guideBg2 = rootView.findViewById(id);
      if (guideBg2 == null) {
        break missingId;
      }

      id = R.id.headEmptySpace;
      Space headEmptySpace = rootView.findViewById(id);
      if (headEmptySpace == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView ivHand = rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after eleven lookups, so a wrong root type surfaces
      // only when all of those children are present.
      ConstraintLayout rl = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOverDrawGuideBinding((ConstraintLayout) rootView, allowTv, appNameTv,
          contentView, endLineSpace, guideBg1, guideBg2, headEmptySpace, iconIv, ivClose, ivHand,
          ivSwitch, rl, tvTitle);
    }
    // Converts the failing id into its package:type/entry name. If the id is unknown to the
    // resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
