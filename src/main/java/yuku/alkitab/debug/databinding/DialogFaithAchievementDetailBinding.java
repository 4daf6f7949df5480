/*
 * Binds the views of the dialog_faith_achievement_detail layout to typed fields so callers can use
 * them without their own findViewById calls. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up the eleven child views by ID and creates the instance through the
 * private constructor only when every one is found. The root must be a ConstraintLayout, and
 * getRoot returns it. The public fields are final, so they keep pointing at the same views for the
 * life of the binding.
 */
package yuku.alkitab.debug.databinding;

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

import kjv.bible.kingjamesbible.R;

public final class DialogFaithAchievementDetailBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot; it is the same view that bind received.
   */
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

  @NonNull
  public final View line;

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
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private DialogFaithAchievementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeTv, @NonNull View dialogBgView, @NonNull TextView faithRewardDescTv,
      @NonNull ImageView faithRewardIv, @NonNull TextView faithRewardNameTv, @NonNull View line,
      @NonNull View rewardDetailContentBgView, @NonNull Space rewardDetailContentEndLine,
      @NonNull Space rewardDetailContentStartLine, @NonNull LinearLayout rewardDetailLl,
      @NonNull TextView rewardGetTipsTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.dialogBgView = dialogBgView;
    this.faithRewardDescTv = faithRewardDescTv;
    this.faithRewardIv = faithRewardIv;
    this.faithRewardNameTv = faithRewardNameTv;
    this.line = line;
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
  public static DialogFaithAchievementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and the
    // root stays detached; the caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaithAchievementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; attaching is
    // done by hand below, never by the inflater.
    View root = inflater.inflate(R.layout.dialog_faith_achievement_detail, parent, false);
    // When attachToParent is true, parent must not be null; with null, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static DialogFaithAchievementDetailBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the ID that failed. For example, if faithRewardIv is absent, lookups stop
    // at the fourth ID, the message names faithRewardIv's resource, and the seven later IDs are
    // never tried.
    missingId: {
      id = R.id.closeTv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.dialogBgView;
      View dialogBgView = rootView.findViewById(id);
      if (dialogBgView == null) {
        break missingId;
      }

      id = R.id.faithRewardDescTv;
      TextView faithRewardDescTv = rootView.findViewById(id);
      if (faithRewardDescTv == null) {
        break missingId;
      }

      id = R.id.faithRewardIv;
      ImageView faithRewardIv = rootView.findViewById(id);
      if (faithRewardIv == null) {
        break missingId;
      }

      id = R.id.faithRewardNameTv;
      TextView faithRewardNameTv = rootView.findViewById(id);
      if (faithRewardNameTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rewardDetailContentBgView;
      View rewardDetailContentBgView = rootView.findViewById(id);
      if (rewardDetailContentBgView == null) {
        break missingId;
      }

      id = R.id.rewardDetailContentEndLine;
      Space rewardDetailContentEndLine = rootView.findViewById(id);
      if (rewardDetailContentEndLine == null) {
        break missingId;
      }

      id = R.id.rewardDetailContentStartLine;
      Space rewardDetailContentStartLine = rootView.findViewById(id);
      if (rewardDetailContentStartLine == null) {
        break missingId;
      }

      id = R.id.rewardDetailLl;
      LinearLayout rewardDetailLl = rootView.findViewById(id);
      if (rewardDetailLl == null) {
        break missingId;
      }

      id = R.id.rewardGetTipsTv;
      TextView rewardGetTipsTv = rootView.findViewById(id);
      if (rewardGetTipsTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new DialogFaithAchievementDetailBinding((ConstraintLayout) rootView, closeTv,
          dialogBgView, faithRewardDescTv, faithRewardIv, faithRewardNameTv, line,
          rewardDetailContentBgView, rewardDetailContentEndLine, rewardDetailContentStartLine,
          rewardDetailLl, rewardGetTipsTv);
    }
    // getResourceName turns the integer ID into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
