/*
 * Binds the fourteen views of the quiz puzzle layout: two Guidelines, four QuizPuzzleItemView
 * views, a RoundedImageView, three ImageViews, a LinearLayout, a plain View and two TextViews.
 * inflate places the layout into the given parent, and bind then resolves every id beneath that
 * parent, so the parent is the root. All fields are final and non-null once the constructor runs.
 * A missing id aborts bind with a NullPointerException that names it, so no partly filled binding
 * is ever returned.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selravel.quiz.view.view.QuizPuzzleItemView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

@SuppressWarnings("all")
public final class LayoutQuizPuzzleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Guidelines are part of the view tree like any other child, so bind finds and checks them the
   * same way.
   */
  @NonNull
  public final Guideline centerHorizontalLine;

  @NonNull
  public final Guideline centerVerticalLine;

  /**
   * Four fields share the QuizPuzzleItemView type. Each has its own id and its own null check in
   * bind, so a missing one is reported by name.
   */
  @NonNull
  public final QuizPuzzleItemView leftBottomMaskIv;

  @NonNull
  public final QuizPuzzleItemView leftTopMaskIv;

  /**
   * Declared as ImageView, so the view carrying this id must be an ImageView or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final ImageView loadingImageLav;

  @NonNull
  public final View puzzleBgView;

  @NonNull
  public final ImageView puzzleContentFrameIv;

  /**
   * RoundedImageView from the makeramen library is an ImageView subclass. Its lookup must find
   * exactly that class or a subclass of it.
   */
  @NonNull
  public final RoundedImageView puzzleContentIv;

  @NonNull
  public final ImageView puzzleContentLightIv;

  @NonNull
  public final LinearLayout puzzleViewImageLl;

  @NonNull
  public final QuizPuzzleItemView rightBottomMaskIv;

  @NonNull
  public final QuizPuzzleItemView rightTopMaskIv;

  @NonNull
  public final TextView verseContentTv;

  @NonNull
  public final TextView verseRefTv;

  private LayoutQuizPuzzleBinding(@NonNull View rootView, @NonNull Guideline centerHorizontalLine,
      @NonNull Guideline centerVerticalLine, @NonNull QuizPuzzleItemView leftBottomMaskIv,
      @NonNull QuizPuzzleItemView leftTopMaskIv, @NonNull ImageView loadingImageLav,
      @NonNull View puzzleBgView, @NonNull ImageView puzzleContentFrameIv,
      @NonNull RoundedImageView puzzleContentIv, @NonNull ImageView puzzleContentLightIv,
      @NonNull LinearLayout puzzleViewImageLl, @NonNull QuizPuzzleItemView rightBottomMaskIv,
      @NonNull QuizPuzzleItemView rightTopMaskIv, @NonNull TextView verseContentTv,
      @NonNull TextView verseRefTv) {
    this.rootView = rootView;
    this.centerHorizontalLine = centerHorizontalLine;
    this.centerVerticalLine = centerVerticalLine;
    this.leftBottomMaskIv = leftBottomMaskIv;
    this.leftTopMaskIv = leftTopMaskIv;
    this.loadingImageLav = loadingImageLav;
    this.puzzleBgView = puzzleBgView;
    this.puzzleContentFrameIv = puzzleContentFrameIv;
    this.puzzleContentIv = puzzleContentIv;
    this.puzzleContentLightIv = puzzleContentLightIv;
    this.puzzleViewImageLl = puzzleViewImageLl;
    this.rightBottomMaskIv = rightBottomMaskIv;
    this.rightTopMaskIv = rightTopMaskIv;
    this.verseContentTv = verseContentTv;
    this.verseRefTv = verseRefTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This overload always attaches to the parent. The views become the parent's children, and the
   * binding's root is the parent, not a new view.
   */
  @NonNull
  public static LayoutQuizPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent". Without a parent, the views would be inflated
    // detached, and bind(null) would fail with a less clear error.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_quiz_puzzle, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutQuizPuzzleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.centerHorizontalLine;
      // The generic findViewById casts on assignment. A view with this id of another class throws
      // ClassCastException instead of breaking to the missing-id message.
      Guideline centerHorizontalLine = rootView.findViewById(id);
      if (centerHorizontalLine == null) {
        break missingId;
      }

      id = R.id.centerVerticalLine;
      Guideline centerVerticalLine = rootView.findViewById(id);
      if (centerVerticalLine == null) {
        break missingId;
      }

      id = R.id.leftBottomMaskIv;
      QuizPuzzleItemView leftBottomMaskIv = rootView.findViewById(id);
      if (leftBottomMaskIv == null) {
        break missingId;
      }

      id = R.id.leftTopMaskIv;
      QuizPuzzleItemView leftTopMaskIv = rootView.findViewById(id);
      if (leftTopMaskIv == null) {
        break missingId;
      }

      id = R.id.loadingImageLav;
      ImageView loadingImageLav = rootView.findViewById(id);
      if (loadingImageLav == null) {
        break missingId;
      }

      id = R.id.puzzleBgView;
      View puzzleBgView = rootView.findViewById(id);
      if (puzzleBgView == null) {
        break missingId;
      }

      id = R.id.puzzleContentFrameIv;
      ImageView puzzleContentFrameIv = rootView.findViewById(id);
      if (puzzleContentFrameIv == null) {
        break missingId;
      }

      id = R.id.puzzleContentIv;
      RoundedImageView puzzleContentIv = rootView.findViewById(id);
      if (puzzleContentIv == null) {
        break missingId;
      }

      id = R.id.puzzleContentLightIv;
      ImageView puzzleContentLightIv = rootView.findViewById(id);
      if (puzzleContentLightIv == null) {
        break missingId;
      }

      id = R.id.puzzleViewImageLl;
      LinearLayout puzzleViewImageLl = rootView.findViewById(id);
      if (puzzleViewImageLl == null) {
        break missingId;
      }

      id = R.id.rightBottomMaskIv;
      QuizPuzzleItemView rightBottomMaskIv = rootView.findViewById(id);
      if (rightBottomMaskIv == null) {
        break missingId;
      }

      id = R.id.rightTopMaskIv;
      QuizPuzzleItemView rightTopMaskIv = rootView.findViewById(id);
      if (rightTopMaskIv == null) {
        break missingId;
      }

      id = R.id.verseContentTv;
      TextView verseContentTv = rootView.findViewById(id);
      if (verseContentTv == null) {
        break missingId;
      }

      id = R.id.verseRefTv;
      TextView verseRefTv = rootView.findViewById(id);
      if (verseRefTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The argument order must match the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new LayoutQuizPuzzleBinding(rootView, centerHorizontalLine, centerVerticalLine,
          leftBottomMaskIv, leftTopMaskIv, loadingImageLav, puzzleBgView, puzzleContentFrameIv,
          puzzleContentIv, puzzleContentLightIv, puzzleViewImageLl, rightBottomMaskIv,
          rightTopMaskIv, verseContentTv, verseRefTv);
    }
    // For example, if the first twelve lookups succeed and verseContentTv is absent, id holds
    // R.id.verseContentTv. The message then ends with package:id/verseContentTv, and verseRefTv is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
