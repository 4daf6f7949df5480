/*
 * Gives typed access to the free quiz screen: back button, question view, answer view, previous
 * and next arrows, and a Lottie combo animation. inflate builds activity_quiz_free without a
 * parent. The constructor fills each field with findViewById, which returns null for an id the
 * layout lacks, and nothing here checks for it.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.quiz.view.view.QuizMainInfoView;
import com.selravel.quiz.view.view.QuizSelectTestView;

import kjv.bible.kingjamesbible.R;

/** Binds the free puzzle quiz screen (activity_quiz_free): question, answers, arrows, combo. */
public final class ActivityQuizFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final QuizMainInfoView quizTitleContent;

  @NonNull
  public final QuizSelectTestView quizAnswerMain;

  @NonNull
  public final ImageView quizPreIv;

  @NonNull
  public final ImageView quizNextIv;

  @NonNull
  public final LottieAnimationView comboLav;

  private ActivityQuizFreeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.backIv = rootView.findViewById(R.id.backIv);
    this.quizTitleContent = rootView.findViewById(R.id.quizTitleContent);
    this.quizAnswerMain = rootView.findViewById(R.id.quizAnswerMain);
    this.quizPreIv = rootView.findViewById(R.id.quizPreIv);
    this.quizNextIv = rootView.findViewById(R.id.quizNextIv);
    this.comboLav = rootView.findViewById(R.id.comboLav);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ sizes aren't applied here; whoever adds the
    // view supplies them.
    View root = inflater.inflate(R.layout.activity_quiz_free, null, false);
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityQuizFreeBinding((LinearLayout) root);
  }
}
