/*
 * Gives typed, final access to the activity_plan_result layout: a ConstraintLayout root and
 * sixteen child views, among them a LottieAnimationView, three ImageViews and five TextViews.
 * inflate builds the tree and hands its root to bind. bind checks each ID in declaration order and
 * either constructs a complete instance or throws with the name of the first missing ID. Callers
 * take the views from the public fields and the root from getRoot.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.animator.ValueUpdateAnimateView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityPlanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Declared as plain View, as is ivRewardCompletePlaceHold, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View imageMaskView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivRewardComplete;

  @NonNull
  public final View ivRewardCompletePlaceHold;

  @NonNull
  public final LinearLayout llCompleteFirstDay;

  @NonNull
  public final LinearLayout llRate;

  /**
   * Typed ConstraintLayout: bind assigns the view found under R.id.ll_reward to this type, so the
   * layout must declare that class for the ID.
   */
  @NonNull
  public final ConstraintLayout llReward;

  @NonNull
  public final ValueUpdateAnimateView planResultTrophyLightIv;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvRateHint;

  @NonNull
  public final TextView tvSetAlarm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and the sixteen children by position, in bind's lookup order. Adding or
   * removing a view means changing the field, this parameter list, the assignments and the call in
   * bind together.
   */
  private ActivityPlanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View imageMaskView,
      @NonNull ImageView ivBack, @NonNull ImageView ivReward, @NonNull ImageView ivRewardComplete,
      @NonNull View ivRewardCompletePlaceHold, @NonNull LinearLayout llCompleteFirstDay,
      @NonNull LinearLayout llRate, @NonNull ConstraintLayout llReward,
      @NonNull ValueUpdateAnimateView planResultTrophyLightIv, @NonNull StatusBarView statusBarView,
      @NonNull TextView tvContinue, @NonNull TextView tvRateHint, @NonNull TextView tvSetAlarm,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imageMaskView = imageMaskView;
    this.ivBack = ivBack;
    this.ivReward = ivReward;
    this.ivRewardComplete = ivRewardComplete;
    this.ivRewardCompletePlaceHold = ivRewardCompletePlaceHold;
    this.llCompleteFirstDay = llCompleteFirstDay;
    this.llRate = llRate;
    this.llReward = llReward;
    this.planResultTrophyLightIv = planResultTrophyLightIv;
    this.statusBarView = statusBarView;
    this.tvContinue = tvContinue;
    this.tvRateHint = tvRateHint;
    this.tvSetAlarm = tvSetAlarm;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by addView below, so the inflater can still use
    // parent for layout params. If attachToParent is true, parent must be non-null for addView to
    // succeed.
    View root = inflater.inflate(R.layout.activity_plan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanResultBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID that was just tried.
    missingId: {
      // findViewById is generic, so its result is cast to the declared type on assignment. A view
      // with this ID but another class throws ClassCastException instead of breaking out.
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.imageMaskView;
      View imageMaskView = rootView.findViewById(id);
      if (imageMaskView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = rootView.findViewById(id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_reward_complete;
      ImageView ivRewardComplete = rootView.findViewById(id);
      if (ivRewardComplete == null) {
        break missingId;
      }

      id = R.id.iv_reward_complete_place_hold;
      View ivRewardCompletePlaceHold = rootView.findViewById(id);
      if (ivRewardCompletePlaceHold == null) {
        break missingId;
      }

      id = R.id.ll_complete_first_day;
      LinearLayout llCompleteFirstDay = rootView.findViewById(id);
      if (llCompleteFirstDay == null) {
        break missingId;
      }

      id = R.id.llRate;
      LinearLayout llRate = rootView.findViewById(id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      ConstraintLayout llReward = rootView.findViewById(id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.plan_result_trophy_light_iv;
      ValueUpdateAnimateView planResultTrophyLightIv = rootView.findViewById(id);
      if (planResultTrophyLightIv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_rate_hint;
      TextView tvRateHint = rootView.findViewById(id);
      if (tvRateHint == null) {
        break missingId;
      }

      id = R.id.tv_set_alarm;
      TextView tvSetAlarm = rootView.findViewById(id);
      if (tvSetAlarm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException unless
      // rootView is a ConstraintLayout.
      return new ActivityPlanResultBinding((ConstraintLayout) rootView, animationView,
          imageMaskView, ivBack, ivReward, ivRewardComplete, ivRewardCompletePlaceHold,
          llCompleteFirstDay, llRate, llReward, planResultTrophyLightIv, statusBarView, tvContinue,
          tvRateHint, tvSetAlarm, tvTips, tvTitle);
    }
    // For example, if every view up to tv_tips exists but tv_title does not, id is R.id.tv_title
    // and the message ends in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
