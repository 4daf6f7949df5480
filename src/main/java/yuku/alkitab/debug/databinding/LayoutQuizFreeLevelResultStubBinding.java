/*
 * Wraps layout_quiz_free_level_result_stub, whose root is a QuizFreeLevelResultView, in a binding
 * that exposes only that root. The inflate overloads create the root, optionally add it to a
 * parent, and pass it to bind. bind checks for null and casts, without looking up any child IDs.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.quiz.view.view.QuizFreeLevelResultView;

import kjv.bible.kingjamesbible.R;

public final class LayoutQuizFreeLevelResultStubBinding implements ViewBinding {

  /**
   * The only reference kept. The root view is the whole content of this binding.
   */
  @NonNull
  private final QuizFreeLevelResultView rootView;

  private LayoutQuizFreeLevelResultStubBinding(@NonNull QuizFreeLevelResultView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QuizFreeLevelResultView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizFreeLevelResultStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies LayoutParams. attachToParent true requires
   * a non-null parent for the addView call.
   */
  @NonNull
  public static LayoutQuizFreeLevelResultStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quiz_free_level_result_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizFreeLevelResultStubBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so a null root is the only missing-view case this method
    // reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than QuizFreeLevelResultView fails here with ClassCastException.
    return new LayoutQuizFreeLevelResultStubBinding((QuizFreeLevelResultView) rootView);
  }
}
