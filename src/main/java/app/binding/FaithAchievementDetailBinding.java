/*
 * Binds the views of the faith achievement detail dialog layout, whose root is a ConstraintLayout.
 * inflate, with or without a parent, inflates that layout and passes the root to bind, which looks
 * up eleven required children by id in a fixed order. If all are found, the private constructor
 * stores them as final fields. Otherwise bind throws a NullPointerException naming the first id it
 * could not find. Callers then reach the dialog's views through the fields and the root through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class FaithAchievementDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final View dialogBgView;

  @NonNull
  public final TextView faithRewardDescTv;

  @NonNull
  public final ImageView faithRewardIv;

  @NonNull
  public final TextView faithRewardNameTv;

  /**
   * Resolved from ResourceIds.line, not from an id matching the field name.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View rewardDetailContentBgView;

  @NonNull
  public final Space rewardDetailContentEndLine;

  @NonNull
  public final Space rewardDetailContentStartLine;

  @NonNull
  public final LinearLayout rewardDetailLl;

  @NonNull
  public final TextView rewardGetTipsTv;

  /**
   * Private; the only way to get an instance is bind, which passes only views it has already
   * null-checked.
   */
  private FaithAchievementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeTv, @NonNull View dialogBgView, @NonNull TextView faithRewardDescTv,
      @NonNull ImageView faithRewardIv, @NonNull TextView faithRewardNameTv,
      @NonNull View lineView, @NonNull View rewardDetailContentBgView,
      @NonNull Space rewardDetailContentEndLine, @NonNull Space rewardDetailContentStartLine,
      @NonNull LinearLayout rewardDetailLl, @NonNull TextView rewardGetTipsTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.dialogBgView = dialogBgView;
    this.faithRewardDescTv = faithRewardDescTv;
    this.faithRewardIv = faithRewardIv;
    this.faithRewardNameTv = faithRewardNameTv;
    this.lineView = lineView;
    this.rewardDetailContentBgView = rewardDetailContentBgView;
    this.rewardDetailContentEndLine = rewardDetailContentEndLine;
    this.rewardDetailContentStartLine = rewardDetailContentStartLine;
    this.rewardDetailLl = rewardDetailLl;
    this.rewardGetTipsTv = rewardGetTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaithAchievementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is left detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaithAchievementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching, if requested, happens
    // through addView and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_faith_achievement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaithAchievementDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks stop at the first miss, so a layout lacking both closeTv and rewardGetTipsTv reports
    // only closeTv.
    missingId: {
      id = ResourceIds.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = ResourceIds.dialogBgView;
      View dialogBgView = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgView == null) {
        break missingId;
      }

      id = ResourceIds.faithRewardDescTv;
      TextView faithRewardDescTv = ViewBindings.findChildViewById(rootView, id);
      if (faithRewardDescTv == null) {
        break missingId;
      }

      id = ResourceIds.faithRewardIv;
      ImageView faithRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (faithRewardIv == null) {
        break missingId;
      }

      id = ResourceIds.faithRewardNameTv;
      TextView faithRewardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (faithRewardNameTv == null) {
        break missingId;
      }

      id = ResourceIds.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = ResourceIds.rewardDetailContentBgView;
      View rewardDetailContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailContentBgView == null) {
        break missingId;
      }

      id = ResourceIds.rewardDetailContentEndLine;
      Space rewardDetailContentEndLine = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailContentEndLine == null) {
        break missingId;
      }

      id = ResourceIds.rewardDetailContentStartLine;
      Space rewardDetailContentStartLine = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailContentStartLine == null) {
        break missingId;
      }

      id = ResourceIds.rewardDetailLl;
      LinearLayout rewardDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailLl == null) {
        break missingId;
      }

      id = ResourceIds.rewardGetTipsTv;
      TextView rewardGetTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardGetTipsTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another type fails with
      // ClassCastException only after all eleven children have been found.
      return new FaithAchievementDetailBinding((ConstraintLayout) rootView, closeTv, dialogBgView,
          faithRewardDescTv, faithRewardIv, faithRewardNameTv, lineView, rewardDetailContentBgView,
          rewardDetailContentEndLine, rewardDetailContentStartLine, rewardDetailLl,
          rewardGetTipsTv);
    }
    // getResourceName maps the id stored at the break back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
