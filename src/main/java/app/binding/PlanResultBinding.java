/*
 * Binds a screen layout with a ConstraintLayout root to sixteen typed fields: an animation view,
 * reward icons and layouts, a status bar, an animated view and several text labels. The
 * one-argument inflate builds the layout with no parent. The three-argument inflate builds it
 * detached, attaches it only on request, then binds. bind looks up each child in a fixed order and
 * either builds the binding with all of them or throws a NullPointerException that names the first
 * id not found. Fields are final, so one binding stays tied to one view tree.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.animator.ValueUpdateAnimateView;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PlanResultBinding implements ViewBinding {
  /**
   * Holds the inflated root; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View imageMaskView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView rewardCompleteIcon;

  @NonNull
  public final View rewardCompletePlaceholder;

  @NonNull
  public final LinearLayout completeFirstDayLayout;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final ValueUpdateAnimateView trophyLightView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView rateHintText;

  @NonNull
  public final TextView setAlarmText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after it has checked every child argument against null.
   */
  private PlanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View imageMaskView,
      @NonNull ImageView backIcon, @NonNull ImageView rewardIcon,
      @NonNull ImageView rewardCompleteIcon, @NonNull View rewardCompletePlaceholder,
      @NonNull LinearLayout completeFirstDayLayout, @NonNull LinearLayout rateLayout,
      @NonNull ConstraintLayout rewardLayout, @NonNull ValueUpdateAnimateView trophyLightView,
      @NonNull StatusBarView statusBar, @NonNull TextView continueText,
      @NonNull TextView rateHintText, @NonNull TextView setAlarmText, @NonNull TextView tipsText,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.animationView = animationView;
    this.imageMaskView = imageMaskView;
    this.backIcon = backIcon;
    this.rewardIcon = rewardIcon;
    this.rewardCompleteIcon = rewardCompleteIcon;
    this.rewardCompletePlaceholder = rewardCompletePlaceholder;
    this.completeFirstDayLayout = completeFirstDayLayout;
    this.rateLayout = rateLayout;
    this.rewardLayout = rewardLayout;
    this.trophyLightView = trophyLightView;
    this.statusBar = statusBar;
    this.continueText = continueText;
    this.rateHintText = rateHintText;
    this.setAlarmText = setAlarmText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the inflater has nothing to
   * build LayoutParams from for the root's layout attributes, and nothing is attached.
   */
  @NonNull
  public static PlanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps one path for both cases: the
    // root passed to bind is always the inflated view, never the parent.
    View root = inflater.inflate(LayoutIds.activity_plan_result, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The sixteen lookups run in declaration order and the first null breaks out; with both
   * iv_reward and tv_tips absent, the message names iv_reward. A view present under an id but of
   * another class fails its cast with a ClassCastException, which does not go through the
   * missing-view message.
   */
  @NonNull
  public static PlanResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = ResourceIds.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ResourceIds.imageMaskView;
      View imageMaskView = ViewBindings.findChildViewById(rootView, id);
      if (imageMaskView == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_reward;
      ImageView rewardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_reward_complete;
      ImageView rewardCompleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardCompleteIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_reward_complete_place_hold;
      View rewardCompletePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rewardCompletePlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.ll_complete_first_day;
      LinearLayout completeFirstDayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (completeFirstDayLayout == null) {
        break missingId;
      }

      id = ResourceIds.llRate;
      LinearLayout rateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_reward;
      ConstraintLayout rewardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = ResourceIds.plan_result_trophy_light_iv;
      ValueUpdateAnimateView trophyLightView = (ValueUpdateAnimateView) ViewBindings.findChildViewById(rootView, id);
      if (trophyLightView == null) {
        break missingId;
      }

      id = ResourceIds.statusBarView;
      StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_continue;
      TextView continueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = ResourceIds.tv_rate_hint;
      TextView rateHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateHintText == null) {
        break missingId;
      }

      id = ResourceIds.tv_set_alarm;
      TextView setAlarmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setAlarmText == null) {
        break missingId;
      }

      id = ResourceIds.tv_tips;
      TextView tipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups have succeeded; a root
      // of any other type throws a ClassCastException.
      return new PlanResultBinding((ConstraintLayout) rootView, animationView, imageMaskView,
          backIcon, rewardIcon, rewardCompleteIcon, rewardCompletePlaceholder,
          completeFirstDayLayout, rateLayout, rewardLayout, trophyLightView, statusBar, continueText,
          rateHintText, setAlarmText, tipsText, titleText);
    }
    // This line is reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
