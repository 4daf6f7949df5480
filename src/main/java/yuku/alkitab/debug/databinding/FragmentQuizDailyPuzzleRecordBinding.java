/*
 * Binds the fragment_quiz_daily_puzzle_record layout: a ConstraintLayout root with a RecyclerView,
 * a tips TextView, a status bar view and an included empty-state layout. Both inflate paths go
 * through bind, which checks the ids in order and either builds the binding or throws for the
 * first one missing.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class FragmentQuizDailyPuzzleRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so the empty layout's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RecyclerView quizPuzzleRecordRv;

  @NonNull
  public final TextView recordTipsTv;

  @NonNull
  public final StatusBarView statusBarView;

  private FragmentQuizDailyPuzzleRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding emptyView, @NonNull RecyclerView quizPuzzleRecordRv,
      @NonNull TextView recordTipsTv, @NonNull StatusBarView statusBarView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.quizPuzzleRecordRv = quizPuzzleRecordRv;
    this.recordTipsTv = recordTipsTv;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizDailyPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizDailyPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, if any, only supplies layout params, and attaching
    // is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz_daily_puzzle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizDailyPuzzleRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, so a view missing inside it
      // makes LayoutEmptyBinding.bind fail before quizPuzzleRecordRv and the later ids are
      // checked.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.quizPuzzleRecordRv;
      RecyclerView quizPuzzleRecordRv = rootView.findViewById(id);
      if (quizPuzzleRecordRv == null) {
        break missingId;
      }

      id = R.id.recordTipsTv;
      TextView recordTipsTv = rootView.findViewById(id);
      if (recordTipsTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      return new FragmentQuizDailyPuzzleRecordBinding((ConstraintLayout) rootView,
          binding_emptyView, quizPuzzleRecordRv, recordTipsTv, statusBarView);
    }
    // id still holds the last id tried, which is the missing one; for example, it is statusBarView
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
