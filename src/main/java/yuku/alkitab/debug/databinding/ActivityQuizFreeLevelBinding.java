/*
 * Wraps the activity_quiz_free_level layout so callers reach its twelve child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up every required id and throws a NullPointerException naming the first
 * one that is absent; otherwise it passes the views to the private constructor. A built instance
 * only holds references and does no further lookups.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.quiz.view.view.QuizMainInfoView;
import com.selravel.quiz.view.view.QuizSelectTestView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityQuizFreeLevelBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts its argument to ConstraintLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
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

  @NonNull
  public final ImageView puzzleFreeStar1;

  @NonNull
  public final ImageView puzzleFreeStar2;

  @NonNull
  public final QuizSelectTestView quizAnswerMain;

  /**
   * Holds the stub as it was found at bind time. Once inflated, a ViewStub removes itself from the
   * hierarchy, so this reference then points at a view that is no longer on screen.
   */
  @NonNull
  public final ViewStub quizFreeResultVs;

  @NonNull
  public final QuizMainInfoView quizTitleContent;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topLine;

  /**
   * Private so that instances come only from bind, which has already rejected every null view
   * before these fields are set.
   */
  private ActivityQuizFreeLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull LottieAnimationView comboLav, @NonNull TextView progressTv,
      @NonNull ProgressBar puzzleFreePb, @NonNull ImageView puzzleFreeStar1,
      @NonNull ImageView puzzleFreeStar2, @NonNull QuizSelectTestView quizAnswerMain,
      @NonNull ViewStub quizFreeResultVs, @NonNull QuizMainInfoView quizTitleContent,
      @NonNull StatusBarView statusBar, @NonNull TextView titleTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.comboLav = comboLav;
    this.progressTv = progressTv;
    this.puzzleFreePb = puzzleFreePb;
    this.puzzleFreeStar1 = puzzleFreeStar1;
    this.puzzleFreeStar2 = puzzleFreeStar2;
    this.quizAnswerMain = quizAnswerMain;
    this.quizFreeResultVs = quizFreeResultVs;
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
  public static ActivityQuizFreeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies LayoutParams for the root, so the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizFreeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attaching
    // on, inflate would return parent rather than the layout's root, and bind needs the root. Here
    // parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_quiz_free_level, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizFreeLevelBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break out of the labeled block, it still holds
    // the id that was not found.
    int id;
    // Lookups run in a fixed order, and the first null result breaks out. For example, if backIv
    // is found but comboLav is not, id is left as R.id.comboLav and no later view is searched.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.comboLav;
      LottieAnimationView comboLav = rootView.findViewById(id);
      if (comboLav == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.puzzleFreePb;
      ProgressBar puzzleFreePb = rootView.findViewById(id);
      if (puzzleFreePb == null) {
        break missingId;
      }

      id = R.id.puzzleFreeStar1;
      ImageView puzzleFreeStar1 = rootView.findViewById(id);
      if (puzzleFreeStar1 == null) {
        break missingId;
      }

      id = R.id.puzzleFreeStar2;
      ImageView puzzleFreeStar2 = rootView.findViewById(id);
      if (puzzleFreeStar2 == null) {
        break missingId;
      }

      id = R.id.quizAnswerMain;
      QuizSelectTestView quizAnswerMain = rootView.findViewById(id);
      if (quizAnswerMain == null) {
        break missingId;
      }

      id = R.id.quizFreeResultVs;
      // Finds the stub only while it has not been inflated; on a tree where it has already been
      // replaced, this lookup returns null and bind throws.
      ViewStub quizFreeResultVs = rootView.findViewById(id);
      if (quizFreeResultVs == null) {
        break missingId;
      }

      id = R.id.quizTitleContent;
      QuizMainInfoView quizTitleContent = rootView.findViewById(id);
      if (quizTitleContent == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. findViewById searches the root and all of
      // its descendants, so how deeply a view is nested in the layout does not matter.
      return new ActivityQuizFreeLevelBinding((ConstraintLayout) rootView, backIv, comboLav,
          progressTv, puzzleFreePb, puzzleFreeStar1, puzzleFreeStar2, quizAnswerMain,
          quizFreeResultVs, quizTitleContent, statusBar, titleTv, topLine);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so that for
    // the comboLav case above the message ends in id/comboLav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
