/*
 * Binds the nine views of the quiz main info layout onto final fields. These are an ImageView,
 * three plain View instances, two Space views, two TextViews and a CustomFontTextView. The layout
 * is inflated into the given parent, and getRoot returns that parent, so the binding has no
 * separate top-level view of its own. bind walks the ids in a fixed order with findViewById on
 * that root. It builds the binding only when all nine ids resolve and otherwise throws a
 * NullPointerException that names the missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

@SuppressWarnings("all")
public final class LayoutQuizMainInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioControllerIv;

  /**
   * The three background fields are typed only as View, so their lookups accept a view of any
   * class that carries the id.
   */
  @NonNull
  public final View quizContentBgView;

  @NonNull
  public final View quizHeadBgView;

  @NonNull
  public final View quizMainBgView;

  @NonNull
  public final Space quizTitleSpace1;

  @NonNull
  public final Space quizTitleSpace2;

  @NonNull
  public final TextView tvQuestionNumber;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final CustomFontTextView tvRightAnswer;

  private LayoutQuizMainInfoBinding(@NonNull View rootView, @NonNull ImageView audioControllerIv,
      @NonNull View quizContentBgView, @NonNull View quizHeadBgView, @NonNull View quizMainBgView,
      @NonNull Space quizTitleSpace1, @NonNull Space quizTitleSpace2,
      @NonNull TextView tvQuestionNumber, @NonNull TextView tvQuizTitle,
      @NonNull CustomFontTextView tvRightAnswer) {
    this.rootView = rootView;
    this.audioControllerIv = audioControllerIv;
    this.quizContentBgView = quizContentBgView;
    this.quizHeadBgView = quizHeadBgView;
    this.quizMainBgView = quizMainBgView;
    this.quizTitleSpace1 = quizTitleSpace1;
    this.quizTitleSpace2 = quizTitleSpace2;
    this.tvQuestionNumber = tvQuestionNumber;
    this.tvQuizTitle = tvQuizTitle;
    this.tvRightAnswer = tvRightAnswer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The returned binding's getRoot is the parent itself. Detaching getRoot from its own parent
   * therefore moves the whole parent, not just the views this layout added.
   */
  @NonNull
  public static LayoutQuizMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of failing later inside bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_quiz_main_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutQuizMainInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.audioControllerIv;
      // findViewById is generic, so this assignment casts the result. A view with this id that is
      // not an ImageView throws ClassCastException here rather than taking the missing-view path.
      ImageView audioControllerIv = rootView.findViewById(id);
      if (audioControllerIv == null) {
        break missingId;
      }

      id = R.id.quizContentBgView;
      View quizContentBgView = rootView.findViewById(id);
      if (quizContentBgView == null) {
        break missingId;
      }

      id = R.id.quizHeadBgView;
      View quizHeadBgView = rootView.findViewById(id);
      if (quizHeadBgView == null) {
        break missingId;
      }

      id = R.id.quizMainBgView;
      View quizMainBgView = rootView.findViewById(id);
      if (quizMainBgView == null) {
        break missingId;
      }

      id = R.id.quizTitleSpace1;
      Space quizTitleSpace1 = rootView.findViewById(id);
      if (quizTitleSpace1 == null) {
        break missingId;
      }

      id = R.id.quizTitleSpace2;
      Space quizTitleSpace2 = rootView.findViewById(id);
      if (quizTitleSpace2 == null) {
        break missingId;
      }

      id = R.id.tvQuestionNumber;
      TextView tvQuestionNumber = rootView.findViewById(id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      TextView tvQuizTitle = rootView.findViewById(id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      id = R.id.tvRightAnswer;
      CustomFontTextView tvRightAnswer = rootView.findViewById(id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which keeps the @NonNull promises on
      // the fields.
      return new LayoutQuizMainInfoBinding(rootView, audioControllerIv, quizContentBgView,
          quizHeadBgView, quizMainBgView, quizTitleSpace1, quizTitleSpace2, tvQuestionNumber,
          tvQuizTitle, tvRightAnswer);
    }
    // getResourceName turns the int id left behind by the break into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
