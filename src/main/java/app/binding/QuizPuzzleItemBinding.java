/*
 * Binds the layout_quiz_puzzle_item layout, inflated straight into a caller-supplied parent, to
 * four image views: a gray shatter image, a shatter image, its mask, and a block image. inflate
 * attaches the layout to the parent and binds that parent, so getRoot returns the parent. bind can
 * also be called directly on any view that already contains the four children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class QuizPuzzleItemBinding implements ViewBinding {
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
   * Private; bind is the only caller and passes the root uncast.
   */
  private QuizPuzzleItemBinding(@NonNull View rootView, @NonNull ImageView puzzleGrayShatterIv,
      @NonNull ImageView puzzleShatterIv, @NonNull ImageView puzzleShatterMaskIv,
      @NonNull ImageView quizPuzzleBlockIv) {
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

   @NonNull
  public static QuizPuzzleItemBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
    // Rejected before inflating, since only a non-null root makes the two-argument inflate attach
    // the views that bind then searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_quiz_puzzle_item, parent);
    return QuizPuzzleItemBinding.bind(parent);
  }

   @NonNull
  public static QuizPuzzleItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; with puzzleShatterMaskIv absent,
      // the two earlier views resolve and the message names puzzleShatterMaskIv.
      id = ResourceIds.puzzleGrayShatterIv;
      ImageView puzzleGrayShatterIv = ViewBindings.findChildViewById(rootView, id);
      if (puzzleGrayShatterIv == null) {
        break missingId;
      }

      id = ResourceIds.puzzleShatterIv;
      ImageView puzzleShatterIv = ViewBindings.findChildViewById(rootView, id);
      if (puzzleShatterIv == null) {
        break missingId;
      }

      id = ResourceIds.puzzleShatterMaskIv;
      ImageView puzzleShatterMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (puzzleShatterMaskIv == null) {
        break missingId;
      }

      id = ResourceIds.quizPuzzleBlockIv;
      ImageView quizPuzzleBlockIv = ViewBindings.findChildViewById(rootView, id);
      if (quizPuzzleBlockIv == null) {
        break missingId;
      }

      // All four fields are plain ImageViews, so a view under one of these ids with an unrelated
      // class fails with ClassCastException during lookup rather than through the missing-id path.
      return new QuizPuzzleItemBinding(rootView, puzzleGrayShatterIv, puzzleShatterIv,
          puzzleShatterMaskIv, quizPuzzleBlockIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
