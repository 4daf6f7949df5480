/*
 * Inflates the quiz card straight into a caller's parent, then keeps that parent as the root and
 * looks up the tag, title and true and false views under it.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

/** Binds the result screen's quiz card (layout_result_quiz_judge_view, a merge into its parent). */
public final class LayoutResultQuizJudgeViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView resultQuizTagTv;

  @NonNull
  public final TextView resultQuizTitleTv;

  @NonNull
  public final TextView resultQuizTrueBtn;

  @NonNull
  public final TextView resultQuizFalseBtn;

  /**
   * Each lookup runs against the parent after the layout has been added to it, so the constructor
   * must come after the inflate call.
   */
  private LayoutResultQuizJudgeViewBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.resultQuizTagTv = rootView.findViewById(R.id.resultQuizTagTv);
    this.resultQuizTitleTv = rootView.findViewById(R.id.resultQuizTitleTv);
    this.resultQuizTrueBtn = rootView.findViewById(R.id.resultQuizTrueBtn);
    this.resultQuizFalseBtn = rootView.findViewById(R.id.resultQuizFalseBtn);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultQuizJudgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout to the parent at once, so the parent must not
    // be null.
    inflater.inflate(R.layout.layout_result_quiz_judge_view, parent);
    return new LayoutResultQuizJudgeViewBinding(parent);
  }
}
