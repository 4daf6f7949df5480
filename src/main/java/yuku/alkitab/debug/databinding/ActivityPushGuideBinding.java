/*
 * Binds the activity_push_guide layout, a ConstraintLayout root, to thirteen typed fields. Twelve
 * are found by id under the root; rl is the root itself. inflate creates the tree and hands it to
 * bind, which checks each id in a fixed order and builds the binding, or throws a
 * NullPointerException naming the first id that was absent.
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

public final class ActivityPushGuideBinding implements ViewBinding {
  /**
   * After bind, this field and rl refer to the same ConstraintLayout object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowTv;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final Space endLineSpace;

  /**
   * guideBg1 and guideBg2 are plain View with no cast, so any view class under their ids is
   * accepted.
   */
  @NonNull
  public final View guideBg1;

  @NonNull
  public final View guideBg2;

  /**
   * Both Space fields are cast from the lookup, so their ids must name Space views in the layout.
   */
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
   * Not found by id: bind assigns the root view here, so it is never null once the root cast
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout rl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, after every looked-up argument has been checked for null.
   */
  private ActivityPushGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allowTv,
      @NonNull TextView appNameTv, @NonNull ConstraintLayout contentView,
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
  public static ActivityPushGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushGuideBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the error path can report the one that failed.
    int id;
    // Each null lookup breaks out of this block to the error path; the return inside runs only
    // when all twelve lookups succeed.
    missingId: {
      id = R.id.allowTv;
      TextView allowTv = (TextView) rootView.findViewById(id);
      if (allowTv == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameTv = (TextView) rootView.findViewById(id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = (ConstraintLayout) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.endLineSpace;
      Space endLineSpace = (Space) rootView.findViewById(id);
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
      Space headEmptySpace = (Space) rootView.findViewById(id);
      if (headEmptySpace == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = (ImageView) rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView ivHand = (ImageView) rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = (ImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so there is no null check; id still holds
      // R.id.ivSwitch, but the next lookup overwrites it before any break can read it.
      ConstraintLayout rl = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout again here is harmless: the cast for rl above has
      // already succeeded on the same object.
      return new ActivityPushGuideBinding((ConstraintLayout) rootView, allowTv, appNameTv,
          contentView, endLineSpace, guideBg1, guideBg2, headEmptySpace, iconIv, ivClose, ivHand,
          ivSwitch, rl, tvTitle);
    }
    // If tvTitle is absent, id equals R.id.tvTitle and the message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
