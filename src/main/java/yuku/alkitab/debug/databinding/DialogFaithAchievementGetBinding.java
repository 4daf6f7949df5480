/*
 * Binds the views of the dialog_faith_achievement_get layout to fourteen typed public fields plus
 * the ConstraintLayout root. inflate creates the tree and hands it to bind. bind finds each child
 * by ID in a fixed order and builds the binding through the private constructor only when all
 * fourteen exist. Otherwise it throws, naming the first missing ID. Two fields use view classes
 * from outside the platform: an animated view from com.minovex.animator and a ShimmerFrameLayout
 * from the Facebook Shimmer library.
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

import com.minovex.animator.ValueUpdateAnimateView;
import com.facebook.shimmer.ShimmerFrameLayout;

import kjv.bible.kingjamesbible.R;

public final class DialogFaithAchievementGetBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievementTitleLeftIv;

  @NonNull
  public final ImageView achievementTitleRightIv;

  @NonNull
  public final TextView achievementTitleTv;

  @NonNull
  public final View bgAreaView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView faithAchieveDescTv;

  /**
   * Typed as ValueUpdateAnimateView, not ImageView, so the layout element with this ID must be
   * that class or a subclass; otherwise the implicit cast on assignment in bind throws
   * ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final ValueUpdateAnimateView lightIv;

  /**
   * A ShimmerFrameLayout, so the same type rule as lightIv applies to the element with this ID.
   */
  @NonNull
  public final ShimmerFrameLayout lightShimmerIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final Space rewardSpace;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView viewDetailTv;

  /**
   * Called only from bind, once every lookup has succeeded, so none of the fifteen arguments is
   * null.
   */
  private DialogFaithAchievementGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementTitleLeftIv, @NonNull ImageView achievementTitleRightIv,
      @NonNull TextView achievementTitleTv, @NonNull View bgAreaView, @NonNull Space bottomSpace,
      @NonNull ImageView closeIv, @NonNull TextView faithAchieveDescTv,
      @NonNull ValueUpdateAnimateView lightIv, @NonNull ShimmerFrameLayout lightShimmerIv,
      @NonNull TextView okTv, @NonNull ImageView rewardIv, @NonNull Space rewardSpace,
      @NonNull Space topSpace, @NonNull TextView viewDetailTv) {
    this.rootView = rootView;
    this.achievementTitleLeftIv = achievementTitleLeftIv;
    this.achievementTitleRightIv = achievementTitleRightIv;
    this.achievementTitleTv = achievementTitleTv;
    this.bgAreaView = bgAreaView;
    this.bottomSpace = bottomSpace;
    this.closeIv = closeIv;
    this.faithAchieveDescTv = faithAchieveDescTv;
    this.lightIv = lightIv;
    this.lightShimmerIv = lightShimmerIv;
    this.okTv = okTv;
    this.rewardIv = rewardIv;
    this.rewardSpace = rewardSpace;
    this.topSpace = topSpace;
    this.viewDetailTv = viewDetailTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaithAchievementGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout attributes
    // from a container; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaithAchievementGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment is handled by the check below so the root
    // can still resolve its layout attributes against parent.
    View root = inflater.inflate(R.layout.dialog_faith_achievement_get, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaithAchievementGetBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this block jumps past the return to the error path, with id left at the ID
    // that failed. If okTv were missing, the tenth lookup would break, and rewardIv, rewardSpace,
    // topSpace and viewDetailTv would never be looked up.
    missingId: {
      id = R.id.achievementTitleLeftIv;
      ImageView achievementTitleLeftIv = rootView.findViewById(id);
      if (achievementTitleLeftIv == null) {
        break missingId;
      }

      id = R.id.achievementTitleRightIv;
      ImageView achievementTitleRightIv = rootView.findViewById(id);
      if (achievementTitleRightIv == null) {
        break missingId;
      }

      id = R.id.achievementTitleTv;
      TextView achievementTitleTv = rootView.findViewById(id);
      if (achievementTitleTv == null) {
        break missingId;
      }

      id = R.id.bgAreaView;
      View bgAreaView = rootView.findViewById(id);
      if (bgAreaView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.faithAchieveDescTv;
      TextView faithAchieveDescTv = rootView.findViewById(id);
      if (faithAchieveDescTv == null) {
        break missingId;
      }

      id = R.id.lightIv;
      ValueUpdateAnimateView lightIv = rootView.findViewById(id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.lightShimmerIv;
      ShimmerFrameLayout lightShimmerIv = rootView.findViewById(id);
      if (lightShimmerIv == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.rewardIv;
      ImageView rewardIv = rootView.findViewById(id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.rewardSpace;
      Space rewardSpace = rootView.findViewById(id);
      if (rewardSpace == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.viewDetailTv;
      TextView viewDetailTv = rootView.findViewById(id);
      if (viewDetailTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogFaithAchievementGetBinding((ConstraintLayout) rootView,
          achievementTitleLeftIv, achievementTitleRightIv, achievementTitleTv, bgAreaView,
          bottomSpace, closeIv, faithAchieveDescTv, lightIv, lightShimmerIv, okTv, rewardIv,
          rewardSpace, topSpace, viewDetailTv);
    }
    // Converts the numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
