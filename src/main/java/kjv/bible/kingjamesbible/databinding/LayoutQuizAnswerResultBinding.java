/*
 * Exposes the views of layout_quiz_answer_result after inflate places them directly inside a
 * caller's parent. The constructor looks up each of the six views with findViewById on that
 * parent. The parent also serves as the root returned by getRoot.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import kjv.bible.kingjamesbible.R;

/** Binds the challenge result (layout_quiz_answer_result), merged into its parent view. */
public final class LayoutQuizAnswerResultBinding implements ViewBinding {
  /**
   * The caller's parent, kept as the root because the layout adds no root view of its own.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView challengeLightIv;

  @NonNull
  public final ImageView challengeStarIv;

  @NonNull
  public final LottieAnimationView quizChallengeCelebrate;

  @NonNull
  public final TextView challengeResultTitleTv;

  @NonNull
  public final TextView challengeResultTipsTv;

  @NonNull
  public final TextView nextDateChallenge;

  /**
   * Each findViewById searches the parent's whole subtree. For an id it does not find it returns
   * null, and that value is stored as is.
   */
  private LayoutQuizAnswerResultBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.challengeLightIv = rootView.findViewById(R.id.challengeLightIv);
    this.challengeStarIv = rootView.findViewById(R.id.challengeStarIv);
    this.quizChallengeCelebrate = rootView.findViewById(R.id.quizChallengeCelebrate);
    this.challengeResultTitleTv = rootView.findViewById(R.id.challengeResultTitleTv);
    this.challengeResultTipsTv = rootView.findViewById(R.id.challengeResultTipsTv);
    this.nextDateChallenge = rootView.findViewById(R.id.nextDateChallenge);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaches the inflated children to parent, so the constructor on the next line can find them
    // from it.
    inflater.inflate(R.layout.layout_quiz_answer_result, parent);
    // Builds the binding around the parent, not around the value returned by inflate.
    return new LayoutQuizAnswerResultBinding(parent);
  }
}
