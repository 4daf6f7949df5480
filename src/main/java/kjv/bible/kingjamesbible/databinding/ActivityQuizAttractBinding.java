/*
 * Gives typed access to the one-question quiz screen's title bar, question view and true/false
 * view. Its only inflate builds activity_quiz_attract with no parent. The constructor fills each
 * field by findViewById, which gives null for an id the layout lacks; nothing here throws in that
 * case.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selravel.quiz.view.view.QuizJudgeView;
import com.selravel.quiz.view.view.QuizMainInfoView;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

/** Binds the one-question quiz screen (activity_quiz_attract): title bar, question, true/false. */
public final class ActivityQuizAttractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  @NonNull
  public final QuizMainInfoView quizMainInfoView;

  @NonNull
  public final QuizJudgeView quizAnswerView;

  private ActivityQuizAttractBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleBar = rootView.findViewById(R.id.titleBar);
    this.quizMainInfoView = rootView.findViewById(R.id.quizMainInfoView);
    this.quizAnswerView = rootView.findViewById(R.id.quizAnswerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizAttractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes aren't turned into layout params here;
    // whoever adds the view supplies them.
    View root = inflater.inflate(R.layout.activity_quiz_attract, null, false);
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityQuizAttractBinding((LinearLayout) root);
  }
}
