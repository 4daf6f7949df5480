/*
 * Holds typed references to the views of the daily puzzle fragment layout, so callers can reach
 * them without repeated id lookups. The static inflate method inflates the layout resource and
 * passes the new root to bind. bind resolves each required child by id in a fixed order, then
 * either builds the binding through the private constructor or throws an error naming the first id
 * it could not find. All references are final and set once, so a binding reflects the view tree
 * only as it stood when bind ran. The root must be a ConstraintLayout, since bind casts it, and it
 * is exposed both through getRoot and through the rootLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.quiz.view.view.QuizPuzzleView;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DailyPuzzleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomOperateCl;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout countDownTimeCl;

  @NonNull
  public final TextView countDownTipsTv;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final ConstraintLayout dateCl;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView dcPuzzleDescTv;

  @NonNull
  public final TextView dcPuzzleTitleTv;

  @NonNull
  public final ConstraintLayout dsResultContentCl;

  @NonNull
  public final TextView freeQuizTv;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final QuizPuzzleView puzzleContentView;

  @NonNull
  public final Space puzzleContentSpace;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final ImageView shatterAnimatorIv;

  @NonNull
  public final TextView startPuzzleTv;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DailyPuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomOperateCl, @NonNull Guideline centerLine,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout countDownTimeCl,
      @NonNull TextView countDownTipsTv, @NonNull TextView countDownTv,
      @NonNull ConstraintLayout dateCl, @NonNull TextView dayTv, @NonNull TextView dcPuzzleDescTv,
      @NonNull TextView dcPuzzleTitleTv, @NonNull ConstraintLayout dsResultContentCl,
      @NonNull TextView freeQuizTv, @NonNull TextView monthTv,
      @NonNull QuizPuzzleView puzzleContentView, @NonNull Space puzzleContentSpace,
      @NonNull ImageView rewardIv, @NonNull ImageView shatterAnimatorIv,
      @NonNull TextView startPuzzleTv, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.bottomOperateCl = bottomOperateCl;
    this.centerLine = centerLine;
    this.rootLayout = rootLayout;
    this.countDownTimeCl = countDownTimeCl;
    this.countDownTipsTv = countDownTipsTv;
    this.countDownTv = countDownTv;
    this.dateCl = dateCl;
    this.dayTv = dayTv;
    this.dcPuzzleDescTv = dcPuzzleDescTv;
    this.dcPuzzleTitleTv = dcPuzzleTitleTv;
    this.dsResultContentCl = dsResultContentCl;
    this.freeQuizTv = freeQuizTv;
    this.monthTv = monthTv;
    this.puzzleContentView = puzzleContentView;
    this.puzzleContentSpace = puzzleContentSpace;
    this.rewardIv = rewardIv;
    this.shatterAnimatorIv = shatterAnimatorIv;
    this.startPuzzleTv = startPuzzleTv;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always pass the parent and say whether
   * to attach.
   */
  @NonNull
  public static DailyPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without attaching the root. Attaching happens below only when asked, so the same root
    // object comes back either way.
    View root = inflater.inflate(LayoutIds.fragment_quiz_daily_puzzle, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyPuzzleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so when several ids are missing the message names the
    // earliest one. For example, if both dayTv and monthTv are absent, the error reports dayTv.
    missingId: {
      id = ResourceIds.bottomOperateCl;
      ConstraintLayout bottomOperateCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateCl == null) {
        break missingId;
      }

      id = ResourceIds.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      // This cast sits between the centerLine and countDownTimeCl lookups. A root that is not a
      // ConstraintLayout passes the first two checks and then fails here with ClassCastException,
      // before any later child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds.countDownTimeCl;
      ConstraintLayout countDownTimeCl = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeCl == null) {
        break missingId;
      }

      id = ResourceIds.countDownTipsTv;
      TextView countDownTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTipsTv == null) {
        break missingId;
      }

      id = ResourceIds.countDownTv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = ResourceIds.dateCl;
      ConstraintLayout dateCl = ViewBindings.findChildViewById(rootView, id);
      if (dateCl == null) {
        break missingId;
      }

      id = ResourceIds.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = ResourceIds.dcPuzzleDescTv;
      TextView dcPuzzleDescTv = ViewBindings.findChildViewById(rootView, id);
      if (dcPuzzleDescTv == null) {
        break missingId;
      }

      id = ResourceIds.dcPuzzleTitleTv;
      TextView dcPuzzleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dcPuzzleTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.dsResultContentCl;
      ConstraintLayout dsResultContentCl = ViewBindings.findChildViewById(rootView, id);
      if (dsResultContentCl == null) {
        break missingId;
      }

      id = ResourceIds.freeQuizTv;
      TextView freeQuizTv = ViewBindings.findChildViewById(rootView, id);
      if (freeQuizTv == null) {
        break missingId;
      }

      id = ResourceIds.monthTv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = ResourceIds.puzzleContentCl;
      QuizPuzzleView puzzleContentView = ViewBindings.findChildViewById(rootView, id);
      if (puzzleContentView == null) {
        break missingId;
      }

      id = ResourceIds.puzzleContentSpace;
      Space puzzleContentSpace = ViewBindings.findChildViewById(rootView, id);
      if (puzzleContentSpace == null) {
        break missingId;
      }

      id = ResourceIds.rewardIv;
      ImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      id = ResourceIds.shatterAnimatorIv;
      ImageView shatterAnimatorIv = ViewBindings.findChildViewById(rootView, id);
      if (shatterAnimatorIv == null) {
        break missingId;
      }

      id = ResourceIds.startPuzzleTv;
      TextView startPuzzleTv = ViewBindings.findChildViewById(rootView, id);
      if (startPuzzleTv == null) {
        break missingId;
      }

      id = ResourceIds.view;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new DailyPuzzleBinding((ConstraintLayout) rootView, bottomOperateCl, centerLine,
          rootLayout, countDownTimeCl, countDownTipsTv, countDownTv, dateCl, dayTv, dcPuzzleDescTv,
          dcPuzzleTitleTv, dsResultContentCl, freeQuizTv, monthTv, puzzleContentView,
          puzzleContentSpace, rewardIv, shatterAnimatorIv, startPuzzleTv, statusBar);
    }
    // Turns the numeric id held at the break into its resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
