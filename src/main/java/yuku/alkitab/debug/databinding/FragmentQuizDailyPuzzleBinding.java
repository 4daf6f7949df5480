/*
 * Holds typed references to the views of the fragment_quiz_daily_puzzle layout, so callers reach
 * them without repeated lookups. Callers use one of the two inflate methods, which both end in
 * bind, or pass an already inflated tree straight to bind. bind looks up each required child by id
 * in a fixed order and builds the instance only when all are found; otherwise it throws, naming
 * the first missing id. Every field is final, so a binding stays tied to the one view tree it was
 * built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.selravel.quiz.view.view.QuizPuzzleView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class FragmentQuizDailyPuzzleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as containerRl, because
   * bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomOperateCl;

  @NonNull
  public final Guideline centerLine;

  /**
   * Not looked up by id: bind takes the root view itself for this field.
   */
  @NonNull
  public final ConstraintLayout containerRl;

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
  public final QuizPuzzleView puzzleContentCl;

  @NonNull
  public final Space puzzleContentSpace;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final ImageView shatterAnimatorIv;

  @NonNull
  public final TextView startPuzzleTv;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private FragmentQuizDailyPuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomOperateCl, @NonNull Guideline centerLine,
      @NonNull ConstraintLayout containerRl, @NonNull ConstraintLayout countDownTimeCl,
      @NonNull TextView countDownTipsTv, @NonNull TextView countDownTv,
      @NonNull ConstraintLayout dateCl, @NonNull TextView dayTv, @NonNull TextView dcPuzzleDescTv,
      @NonNull TextView dcPuzzleTitleTv, @NonNull ConstraintLayout dsResultContentCl,
      @NonNull TextView freeQuizTv, @NonNull TextView monthTv, @NonNull QuizPuzzleView puzzleContentCl,
      @NonNull Space puzzleContentSpace, @NonNull ImageView rewardIv,
      @NonNull ImageView shatterAnimatorIv, @NonNull TextView startPuzzleTv,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.bottomOperateCl = bottomOperateCl;
    this.centerLine = centerLine;
    this.containerRl = containerRl;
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
    this.puzzleContentCl = puzzleContentCl;
    this.puzzleContentSpace = puzzleContentSpace;
    this.rewardIv = rewardIv;
    this.shatterAnimatorIv = shatterAnimatorIv;
    this.startPuzzleTv = startPuzzleTv;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent there is nothing to build the root's
   * layout params from, and the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static FragmentQuizDailyPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizDailyPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_quiz_daily_puzzle, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizDailyPuzzleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id on the view that was not found. For
    // example, with both dayTv and monthTv absent, dayTv is reported because it is checked first.
    missingId: {
      id = R.id.bottomOperateCl;
      ConstraintLayout bottomOperateCl = rootView.findViewById(id);
      if (bottomOperateCl == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      // The root serves as containerRl, so it gets no lookup and no missing check; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerRl = (ConstraintLayout) rootView;

      id = R.id.countDownTimeCl;
      ConstraintLayout countDownTimeCl = rootView.findViewById(id);
      if (countDownTimeCl == null) {
        break missingId;
      }

      id = R.id.countDownTipsTv;
      TextView countDownTipsTv = rootView.findViewById(id);
      if (countDownTipsTv == null) {
        break missingId;
      }

      id = R.id.countDownTv;
      TextView countDownTv = rootView.findViewById(id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.dateCl;
      ConstraintLayout dateCl = rootView.findViewById(id);
      if (dateCl == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.dcPuzzleDescTv;
      TextView dcPuzzleDescTv = rootView.findViewById(id);
      if (dcPuzzleDescTv == null) {
        break missingId;
      }

      id = R.id.dcPuzzleTitleTv;
      TextView dcPuzzleTitleTv = rootView.findViewById(id);
      if (dcPuzzleTitleTv == null) {
        break missingId;
      }

      id = R.id.dsResultContentCl;
      ConstraintLayout dsResultContentCl = rootView.findViewById(id);
      if (dsResultContentCl == null) {
        break missingId;
      }

      id = R.id.freeQuizTv;
      TextView freeQuizTv = rootView.findViewById(id);
      if (freeQuizTv == null) {
        break missingId;
      }

      id = R.id.monthTv;
      TextView monthTv = rootView.findViewById(id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.puzzleContentCl;
      QuizPuzzleView puzzleContentCl = rootView.findViewById(id);
      if (puzzleContentCl == null) {
        break missingId;
      }

      id = R.id.puzzleContentSpace;
      Space puzzleContentSpace = rootView.findViewById(id);
      if (puzzleContentSpace == null) {
        break missingId;
      }

      id = R.id.rewardIv;
      ImageView rewardIv = rootView.findViewById(id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.shatterAnimatorIv;
      ImageView shatterAnimatorIv = rootView.findViewById(id);
      if (shatterAnimatorIv == null) {
        break missingId;
      }

      id = R.id.startPuzzleTv;
      TextView startPuzzleTv = rootView.findViewById(id);
      if (startPuzzleTv == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new FragmentQuizDailyPuzzleBinding((ConstraintLayout) rootView, bottomOperateCl,
          centerLine, containerRl, countDownTimeCl, countDownTipsTv, countDownTv, dateCl, dayTv,
          dcPuzzleDescTv, dcPuzzleTitleTv, dsResultContentCl, freeQuizTv, monthTv, puzzleContentCl,
          puzzleContentSpace, rewardIv, shatterAnimatorIv, startPuzzleTv, view);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form package:id/entry, such as one ending in id/dayTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
