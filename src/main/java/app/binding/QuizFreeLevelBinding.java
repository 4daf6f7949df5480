/*
 * Binds the activity_quiz_free_level layout, rooted in a ConstraintLayout, into typed references.
 * The header has a back icon, a title, a status bar view and a divider. There is also a progress
 * bar with text and two star images, the quiz info and answer views inside a NestedScrollView, a
 * Lottie animation view, a reward overlay and a ViewStub. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and constructs the object through the private
 * constructor. The result is a set of references fixed at bind time, with no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.selravel.quiz.view.view.QuizMainInfoView;
import com.selravel.quiz.view.view.QuizSelectTestView;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class QuizFreeLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LottieAnimationView comboLav;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ProgressBar puzzleFreePb;

  /**
   * First of two star images, found under separate ids puzzleFreeStar1 and puzzleFreeStar2.
   */
  @NonNull
  public final ImageView puzzleFreeStar1;

  @NonNull
  public final ImageView puzzleFreeStar2;

  @NonNull
  public final QuizSelectTestView quizAnswerMain;

  @NonNull
  public final NestedScrollView quizContentScroll;

  /**
   * Holds the ViewStub object itself. After the stub is inflated and replaced in the hierarchy,
   * this field still refers to the stub, not to the view it produced.
   */
  @NonNull
  public final ViewStub quizFreeResultVs;

  @NonNull
  public final FrameLayout quizRewardOverlay;

  @NonNull
  public final QuizMainInfoView quizTitleContent;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topLine;

  /**
   * Private so that instances come only from bind, which has found every argument.
   */
  private QuizFreeLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull LottieAnimationView comboLav, @NonNull TextView progressTv,
      @NonNull ProgressBar puzzleFreePb, @NonNull ImageView puzzleFreeStar1,
      @NonNull ImageView puzzleFreeStar2, @NonNull QuizSelectTestView quizAnswerMain,
      @NonNull NestedScrollView quizContentScroll, @NonNull ViewStub quizFreeResultVs,
      @NonNull FrameLayout quizRewardOverlay, @NonNull QuizMainInfoView quizTitleContent,
      @NonNull StatusBarView statusBar, @NonNull TextView titleTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.comboLav = comboLav;
    this.progressTv = progressTv;
    this.puzzleFreePb = puzzleFreePb;
    this.puzzleFreeStar1 = puzzleFreeStar1;
    this.puzzleFreeStar2 = puzzleFreeStar2;
    this.quizAnswerMain = quizAnswerMain;
    this.quizContentScroll = quizContentScroll;
    this.quizFreeResultVs = quizFreeResultVs;
    this.quizRewardOverlay = quizRewardOverlay;
    this.quizTitleContent = quizTitleContent;
    this.statusBar = statusBar;
    this.titleTv = titleTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizFreeLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A break skips the return and leaves id at the failed lookup. For example, if the scroll view
    // is missing, id is ResourceIds.quizContentScroll and the five later lookups never run.
    missingId: {
      id = ResourceIds.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = ResourceIds.comboLav;
      LottieAnimationView comboLav = ViewBindings.findChildViewById(rootView, id);
      if (comboLav == null) {
        break missingId;
      }

      id = ResourceIds.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = ResourceIds.puzzleFreePb;
      ProgressBar puzzleFreePb = ViewBindings.findChildViewById(rootView, id);
      if (puzzleFreePb == null) {
        break missingId;
      }

      id = ResourceIds.puzzleFreeStar1;
      ImageView puzzleFreeStar1 = ViewBindings.findChildViewById(rootView, id);
      if (puzzleFreeStar1 == null) {
        break missingId;
      }

      id = ResourceIds.puzzleFreeStar2;
      ImageView puzzleFreeStar2 = ViewBindings.findChildViewById(rootView, id);
      if (puzzleFreeStar2 == null) {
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

      // Bind before inflating this stub: once inflated, a ViewStub is removed from its parent, so
      // this lookup would no longer find it.
      id = ResourceIds.quizFreeResultVs;
      ViewStub quizFreeResultVs = ViewBindings.findChildViewById(rootView, id);
      if (quizFreeResultVs == null) {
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

      id = ResourceIds.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ResourceIds.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = ResourceIds.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root is cast to ConstraintLayout only
      // here, so a root of another class is reported only after every child has been found.
      return new QuizFreeLevelBinding((ConstraintLayout) rootView, backIv, comboLav, progressTv,
          puzzleFreePb, puzzleFreeStar1, puzzleFreeStar2, quizAnswerMain, quizContentScroll,
          quizFreeResultVs, quizRewardOverlay, quizTitleContent, statusBar, titleTv, topLine);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuizFreeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizFreeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflater returns this layout's root rather than the
    // parent.
    View root = inflater.inflate(LayoutIds.activity_quiz_free_level, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
