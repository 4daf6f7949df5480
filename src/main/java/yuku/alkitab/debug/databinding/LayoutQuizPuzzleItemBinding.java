/*
 * Binds the four ImageView children of the puzzle item layout. The layout is inflated into the
 * given parent, and each child is then found under it, so the parent is the root the binding
 * holds. bind checks the ids in order and throws with the name of the first missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

@SuppressWarnings("all")
public final class LayoutQuizPuzzleItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView puzzleGrayShatterIv;

  @NonNull
  public final ImageView puzzleShatterIv;

  @NonNull
  public final ImageView puzzleShatterMaskIv;

  @NonNull
  public final ImageView quizPuzzleBlockIv;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only when all four
   * views are found.
   */
  private LayoutQuizPuzzleItemBinding(@NonNull View rootView,
      @NonNull ImageView puzzleGrayShatterIv, @NonNull ImageView puzzleShatterIv,
      @NonNull ImageView puzzleShatterMaskIv, @NonNull ImageView quizPuzzleBlockIv) {
    this.rootView = rootView;
    this.puzzleGrayShatterIv = puzzleGrayShatterIv;
    this.puzzleShatterIv = puzzleShatterIv;
    this.puzzleShatterMaskIv = puzzleShatterMaskIv;
    this.quizPuzzleBlockIv = quizPuzzleBlockIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * findViewById returns one match per id. Inflating into the same parent a second time adds
   * another copy, and bind may then pick up views from the earlier copy.
   */
  @NonNull
  public static LayoutQuizPuzzleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent before it is used both as the attach target and as the root passed to
    // bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_quiz_puzzle_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutQuizPuzzleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // All four fields share the ImageView type, so the order of these checks decides which id is
    // named when several are missing.
    missingId: {
      id = R.id.puzzleGrayShatterIv;
      ImageView puzzleGrayShatterIv = rootView.findViewById(id);
      if (puzzleGrayShatterIv == null) {
        break missingId;
      }

      id = R.id.puzzleShatterIv;
      ImageView puzzleShatterIv = rootView.findViewById(id);
      if (puzzleShatterIv == null) {
        break missingId;
      }

      id = R.id.puzzleShatterMaskIv;
      ImageView puzzleShatterMaskIv = rootView.findViewById(id);
      if (puzzleShatterMaskIv == null) {
        break missingId;
      }

      id = R.id.quizPuzzleBlockIv;
      ImageView quizPuzzleBlockIv = rootView.findViewById(id);
      if (quizPuzzleBlockIv == null) {
        break missingId;
      }

      return new LayoutQuizPuzzleItemBinding(rootView, puzzleGrayShatterIv, puzzleShatterIv,
          puzzleShatterMaskIv, quizPuzzleBlockIv);
    }
    // For example, if puzzleGrayShatterIv and puzzleShatterIv are found but puzzleShatterMaskIv is
    // not, the message names that id, and quizPuzzleBlockIv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
