/*
 * Binds the activity_quiz_puzzle_challenge layout to fourteen typed view fields, including the
 * custom quiz views, a Lottie animation view and a nested ConstraintLayout group. Callers either
 * inflate the layout, optionally adding it to a parent, or pass an existing tree to bind. Both
 * routes end in bind, which resolves every id in a fixed order and throws on the first one
 * missing. The resulting object only stores the references handed to its private constructor.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.quiz.view.view.QuizJudgeView;
import com.selravel.quiz.view.view.QuizMainInfoView;
import com.selravel.quiz.view.view.QuizSelectTestView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityQuizPuzzleChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LottieAnimationView comboLav;

  @NonNull
  public final QuizJudgeView quizAnswerJudgeView;

  @NonNull
  public final QuizSelectTestView quizAnswerMain;

  @NonNull
  public final QuizMainInfoView quizTitleContent;

  @NonNull
  public final ImageView shatterAnimatorIv;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout shatterCl;

  @NonNull
  public final TextView shatterCountTv;

  @NonNull
  public final ImageView shatterIv;

  @NonNull
  public final ImageView shatterLightIv;

  @NonNull
  public final ProgressBar shatterPb;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView wholeShatterTv;

  private ActivityQuizPuzzleChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull LottieAnimationView comboLav,
      @NonNull QuizJudgeView quizAnswerJudgeView, @NonNull QuizSelectTestView quizAnswerMain,
      @NonNull QuizMainInfoView quizTitleContent, @NonNull ImageView shatterAnimatorIv,
      @NonNull ConstraintLayout shatterCl, @NonNull TextView shatterCountTv,
      @NonNull ImageView shatterIv, @NonNull ImageView shatterLightIv,
      @NonNull ProgressBar shatterPb, @NonNull StatusBarView statusBar, @NonNull View topLine,
      @NonNull TextView wholeShatterTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.comboLav = comboLav;
    this.quizAnswerJudgeView = quizAnswerJudgeView;
    this.quizAnswerMain = quizAnswerMain;
    this.quizTitleContent = quizTitleContent;
    this.shatterAnimatorIv = shatterAnimatorIv;
    this.shatterCl = shatterCl;
    this.shatterCountTv = shatterCountTv;
    this.shatterIv = shatterIv;
    this.shatterLightIv = shatterLightIv;
    this.shatterPb = shatterPb;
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
  public static ActivityQuizPuzzleChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizPuzzleChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because a true value would make
    // inflate return parent, and bind needs the layout's own root. parent here only shapes the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_quiz_puzzle_challenge, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizPuzzleChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and then looks it up, so a null result breaks out with id naming
    // that view. Views inside shatterCl are found too, because findViewById searches the whole
    // subtree below rootView.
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

      id = R.id.quizAnswerJudgeView;
      QuizJudgeView quizAnswerJudgeView = rootView.findViewById(id);
      if (quizAnswerJudgeView == null) {
        break missingId;
      }

      id = R.id.quizAnswerMain;
      QuizSelectTestView quizAnswerMain = rootView.findViewById(id);
      if (quizAnswerMain == null) {
        break missingId;
      }

      id = R.id.quizTitleContent;
      QuizMainInfoView quizTitleContent = rootView.findViewById(id);
      if (quizTitleContent == null) {
        break missingId;
      }

      id = R.id.shatterAnimatorIv;
      ImageView shatterAnimatorIv = rootView.findViewById(id);
      if (shatterAnimatorIv == null) {
        break missingId;
      }

      // The result is assigned to a ConstraintLayout local, so a view with this id of another type
      // fails with ClassCastException here rather than with the missing-view error.
      id = R.id.shatterCl;
      ConstraintLayout shatterCl = rootView.findViewById(id);
      if (shatterCl == null) {
        break missingId;
      }

      id = R.id.shatterCountTv;
      TextView shatterCountTv = rootView.findViewById(id);
      if (shatterCountTv == null) {
        break missingId;
      }

      id = R.id.shatterIv;
      ImageView shatterIv = rootView.findViewById(id);
      if (shatterIv == null) {
        break missingId;
      }

      id = R.id.shatterLightIv;
      ImageView shatterLightIv = rootView.findViewById(id);
      if (shatterLightIv == null) {
        break missingId;
      }

      id = R.id.shatterPb;
      ProgressBar shatterPb = rootView.findViewById(id);
      if (shatterPb == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.wholeShatterTv;
      TextView wholeShatterTv = rootView.findViewById(id);
      if (wholeShatterTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The argument order must match
      // the constructor's parameter order: several parameters share the ImageView and TextView
      // types, so a swap would still compile.
      return new ActivityQuizPuzzleChallengeBinding((ConstraintLayout) rootView, backIv, comboLav,
          quizAnswerJudgeView, quizAnswerMain, quizTitleContent, shatterAnimatorIv, shatterCl,
          shatterCountTv, shatterIv, shatterLightIv, shatterPb, statusBar, topLine, wholeShatterTv);
    }
    // getResourceName gives the package:id/entry form. For a tree that lacks shatterPb but has
    // every earlier view, the message ends in id/shatterPb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
