/*
 * Binds the daily puzzle record fragment layout: a ConstraintLayout root holding a nested
 * empty-state binding, a RecyclerView, a tips TextView and a StatusBarView. The only inflate
 * overload takes a parent and an attach flag and always passes its result through bind. bind stops
 * at the first missing child and throws with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.StatusBarView;

public final class QuizDailyPuzzleRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding that EmptyViewBinding.bind builds from the view found under the
   * emptyView id, not the raw view itself.
   */
  @NonNull
  public final EmptyViewBinding emptyLayout;

  @NonNull
  public final RecyclerView quizPuzzleRecordRv;

  @NonNull
  public final TextView recordTipsTv;

  @NonNull
  public final StatusBarView statusBarView;

  private QuizDailyPuzzleRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyViewBinding emptyLayout, @NonNull RecyclerView quizPuzzleRecordRv,
      @NonNull TextView recordTipsTv, @NonNull StatusBarView statusBarView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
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
  public static QuizDailyPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_quiz_daily_puzzle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizDailyPuzzleRecordBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one reported when missing.
    int id;
    missingId: {
      id = ResourceIds.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Any exception from EmptyViewBinding.bind propagates from here, before the later ids are
      // checked. Such an exception is not turned into this method's missing-view message.
      EmptyViewBinding emptyLayout = EmptyViewBinding.bind(emptyView);

      id = ResourceIds.quizPuzzleRecordRv;
      RecyclerView quizPuzzleRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (quizPuzzleRecordRv == null) {
        break missingId;
      }

      id = ResourceIds.recordTipsTv;
      TextView recordTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTipsTv == null) {
        break missingId;
      }

      id = ResourceIds.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new QuizDailyPuzzleRecordBinding((ConstraintLayout) rootView, emptyLayout,
          quizPuzzleRecordRv, recordTipsTv, statusBarView);
    }
    // Runs only after a break, with id left at the failed lookup; a failure inside the nested bind
    // never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
