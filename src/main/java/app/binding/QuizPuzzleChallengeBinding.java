/*
 * Binds the activity_quiz_puzzle_challenge screen, whose root is a ConstraintLayout, to seventeen
 * typed child fields. These cover a back image, a status bar, a combo animation, quiz title,
 * answer and judge views, a scrolling area, a reward overlay, and a group of shatter views with a
 * count, progress bar and images. Both inflate overloads create the tree detached, optionally add
 * it to a parent, and then call bind, which resolves every child by id in a fixed order before
 * creating the binding. A missing child stops with an exception naming it, so no binding holds a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.quiz.view.view.QuizJudgeView;
import com.selravel.quiz.view.view.QuizMainInfoView;
import com.selravel.quiz.view.view.QuizSelectTestView;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class QuizPuzzleChallengeBinding implements ViewBinding {
   @NonNull
  private final ConstraintLayout rootView;

   @NonNull
  public final ImageView backIv;

   @NonNull
  public final LottieAnimationView comboLottie;

   @NonNull
  public final QuizJudgeView quizAnswerJudge;

   @NonNull
  public final QuizSelectTestView quizAnswerMain;

   @NonNull
  public final NestedScrollView quizContentScroll;

   @NonNull
  public final FrameLayout quizRewardOverlay;

   @NonNull
  public final QuizMainInfoView quizTitleContent;

   @NonNull
  public final ImageView shatterAnimator;

   @NonNull
  public final ConstraintLayout shatterLayout;

   @NonNull
  public final TextView shatterCount;

   @NonNull
  public final ImageView shatterIv;

   @NonNull
  public final ImageView shatterLightIv;

   @NonNull
  public final ProgressBar shatterProgress;

   @NonNull
  public final StatusBarView statusBar;

   @NonNull
  public final View topLine;

   @NonNull
  public final TextView wholeShatterTv;

  private QuizPuzzleChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull LottieAnimationView comboLottie, @NonNull QuizJudgeView quizAnswerJudge,
      @NonNull QuizSelectTestView quizAnswerMain, @NonNull NestedScrollView quizContentScroll,
      @NonNull FrameLayout quizRewardOverlay, @NonNull QuizMainInfoView quizTitleContent,
      @NonNull ImageView shatterAnimator, @NonNull ConstraintLayout shatterLayout,
      @NonNull TextView shatterCount, @NonNull ImageView shatterIv,
      @NonNull ImageView shatterLightIv, @NonNull ProgressBar shatterProgress,
      @NonNull StatusBarView statusBar, @NonNull View topLine, @NonNull TextView wholeShatterTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.comboLottie = comboLottie;
    this.quizAnswerJudge = quizAnswerJudge;
    this.quizAnswerMain = quizAnswerMain;
    this.quizContentScroll = quizContentScroll;
    this.quizRewardOverlay = quizRewardOverlay;
    this.quizTitleContent = quizTitleContent;
    this.shatterAnimator = shatterAnimator;
    this.shatterLayout = shatterLayout;
    this.shatterCount = shatterCount;
    this.shatterIv = shatterIv;
    this.shatterLightIv = shatterLightIv;
    this.shatterProgress = shatterProgress;
    this.statusBar = statusBar;
    this.topLine = topLine;
    this.wholeShatterTv = wholeShatterTv;
  }

  @Override
   @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static QuizPuzzleChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place getRoot() in a window or
    // container.
    return inflate(inflater, null, false);
  }

   @NonNull
  public static QuizPuzzleChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below is the only place the root joins parent;
    // attaching here and then calling addView would throw, because the view would already have a
    // parent.
    View root = inflater.inflate(LayoutIds.activity_quiz_puzzle_challenge, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static QuizPuzzleChallengeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups follow field order and the first null breaks out with id still set, so if comboLav
      // and statusBar are both absent the exception names only comboLav.
      id = ResourceIds.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // A typed lookup throws ClassCastException rather than breaking when the id exists but the
      // view's class differs, for example a plain ImageView under comboLav.
      id = ResourceIds.comboLav;
      LottieAnimationView comboLottie = ViewBindings.findChildViewById(rootView, id);
      if (comboLottie == null) {
        break missingId;
      }

      id = ResourceIds.quizAnswerJudgeView;
      QuizJudgeView quizAnswerJudge = ViewBindings.findChildViewById(rootView, id);
      if (quizAnswerJudge == null) {
        break missingId;
      }

      id = ResourceIds.quizAnswerMain;
      QuizSelectTestView quizAnswerMain = ViewBindings.findChildViewById(rootView, id);
      if (quizAnswerMain == null) {
        break missingId;
      }

      id = ResourceIds.quizContentScroll;
      NestedScrollView quizContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (quizContentScroll == null) {
        break missingId;
      }

      id = ResourceIds.quizRewardOverlay;
      FrameLayout quizRewardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (quizRewardOverlay == null) {
        break missingId;
      }

      id = ResourceIds.quizTitleContent;
      QuizMainInfoView quizTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (quizTitleContent == null) {
        break missingId;
      }

      id = ResourceIds.shatterAnimatorIv;
      ImageView shatterAnimator = ViewBindings.findChildViewById(rootView, id);
      if (shatterAnimator == null) {
        break missingId;
      }

      // shatterCl is a nested ConstraintLayout; the lookups after it still find views inside it
      // because findChildViewById searches below each direct child of rootView, not only the
      // children themselves.
      id = ResourceIds.shatterCl;
      ConstraintLayout shatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterLayout == null) {
        break missingId;
      }

      id = ResourceIds.shatterCountTv;
      TextView shatterCount = ViewBindings.findChildViewById(rootView, id);
      if (shatterCount == null) {
        break missingId;
      }

      id = ResourceIds.shatterIv;
      ImageView shatterIv = ViewBindings.findChildViewById(rootView, id);
      if (shatterIv == null) {
        break missingId;
      }

      id = ResourceIds.shatterLightIv;
      ImageView shatterLightIv = ViewBindings.findChildViewById(rootView, id);
      if (shatterLightIv == null) {
        break missingId;
      }

      id = ResourceIds.shatterPb;
      ProgressBar shatterProgress = ViewBindings.findChildViewById(rootView, id);
      if (shatterProgress == null) {
        break missingId;
      }

      id = ResourceIds.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // topLine is the only field held as a plain View, so its lookup cannot fail on type.
      id = ResourceIds.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = ResourceIds.wholeShatterTv;
      TextView wholeShatterTv = ViewBindings.findChildViewById(rootView, id);
      if (wholeShatterTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seventeen children are found, so a
      // layout missing a child reports that child even if its root has the wrong type.
      return new QuizPuzzleChallengeBinding((ConstraintLayout) rootView, backIv, comboLottie,
          quizAnswerJudge, quizAnswerMain, quizContentScroll, quizRewardOverlay, quizTitleContent,
          shatterAnimator, shatterLayout, shatterCount, shatterIv, shatterLightIv, shatterProgress,
          statusBar, topLine, wholeShatterTv);
    }
    // id is the one whose lookup broke the block; getResourceName renders it as a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
