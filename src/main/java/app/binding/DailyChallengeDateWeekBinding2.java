/*
 * Binds a fragment layout whose root must be a ConstraintLayout and which holds twelve required
 * child views, among them image views, text views, a scroll view, a status bar and a week view.
 * inflate builds the layout without attaching it, optionally adds it to parent, and passes the new
 * root to bind. bind finds each child under that root, stops at the first absent one, and
 * otherwise casts the root and stores every view in final fields that callers read directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.animator.ValueUpdateAnimateView;
import com.selravel.quiz.view.widget.DailyChallengeDateWeekView;
import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DailyChallengeDateWeekBinding2 implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete type; it is the cast rootView
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final NestedScrollView dailyChallengeScroll;

  @NonNull
  public final DailyChallengeDateWeekView dailyWeekView;

  @NonNull
  public final CustomFontTextView dateWeekText;

  @NonNull
  public final ValueUpdateAnimateView animatedImage;

  @NonNull
  public final ImageView nextMonthButton;

  @NonNull
  public final ImageView preMonthButton;

  @NonNull
  public final View quizAwardBackground;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final CustomFontTextView detailText;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DailyChallengeDateWeekBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView awardImage, @NonNull NestedScrollView dailyChallengeScroll,
      @NonNull DailyChallengeDateWeekView dailyWeekView,
      @NonNull CustomFontTextView dateWeekText, @NonNull ValueUpdateAnimateView animatedImage,
      @NonNull ImageView nextMonthButton, @NonNull ImageView preMonthButton,
      @NonNull View quizAwardBackground, @NonNull LinearLayout detailLayout,
      @NonNull CustomFontTextView detailText, @NonNull LinearLayout tipsLayout,
      @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.dailyChallengeScroll = dailyChallengeScroll;
    this.dailyWeekView = dailyWeekView;
    this.dateWeekText = dateWeekText;
    this.animatedImage = animatedImage;
    this.nextMonthButton = nextMonthButton;
    this.preMonthButton = preMonthButton;
    this.quizAwardBackground = quizAwardBackground;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.tipsLayout = tipsLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it.
   */
  @NonNull
  public static DailyChallengeDateWeekBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params for the
    // root from parent without adding it.
    View root = inflater.inflate(LayoutIds.fragment_daily_challenge_date_week, parent, false);
    if (attachToParent) {
      // Added here by hand rather than by the inflater, so bind always receives the inflated root
      // itself and not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyChallengeDateWeekBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // A labeled block lets any failed lookup jump past the constructor call to the shared error
    // code below, with id still naming the view that was not found.
    missingId: {
      id = ResourceIds.awardIv;
      ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = ResourceIds.dailyChallengeDV;
      NestedScrollView dailyChallengeScroll = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeScroll == null) {
        break missingId;
      }

      id = ResourceIds.dailyWeekView;
      DailyChallengeDateWeekView dailyWeekView = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeekView == null) {
        break missingId;
      }

      id = ResourceIds.dateWeekTv;
      CustomFontTextView dateWeekText = ViewBindings.findChildViewById(rootView, id);
      if (dateWeekText == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ValueUpdateAnimateView animatedImage = ViewBindings.findChildViewById(rootView, id);
      if (animatedImage == null) {
        break missingId;
      }

      id = ResourceIds.nextMonthIv;
      ImageView nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = ResourceIds.preMonthIv;
      ImageView preMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (preMonthButton == null) {
        break missingId;
      }

      id = ResourceIds.quizAwardContentBgView;
      View quizAwardBackground = ViewBindings.findChildViewById(rootView, id);
      if (quizAwardBackground == null) {
        break missingId;
      }

      id = ResourceIds.textView3;
      // The ID textView3 is read into a LinearLayout; a view of any other type under this ID
      // throws ClassCastException here instead of being reported as missing.
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = ResourceIds.textView5;
      CustomFontTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.tips2;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = ResourceIds.view;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; bind on another root type throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new DailyChallengeDateWeekBinding2((ConstraintLayout) rootView, awardImage,
          dailyChallengeScroll, dailyWeekView, dateWeekText, animatedImage, nextMonthButton,
          preMonthButton, quizAwardBackground, detailLayout, detailText, tipsLayout, statusBar);
    }
    // Resolves the numeric ID to its package:type/name form for the message; getResourceName
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
