/*
 * Gives typed access to three children of the item_quiz_puzzle_record layout, an ImageView, a date
 * TextView and a RoundedImageView, under a ConstraintLayout root. The inflate overloads build the
 * tree and defer to bind, which finds each child by id in a fixed order. It returns a binding only
 * when all three exist, and otherwise throws with the first missing resource name.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import kjv.bible.kingjamesbible.R;

public final class ItemQuizPuzzleRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final TextView puzzleDateTv;

  @NonNull
  public final RoundedImageView puzzleImageIv;

  private ItemQuizPuzzleRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull TextView puzzleDateTv,
      @NonNull RoundedImageView puzzleImageIv) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.puzzleDateTv = puzzleDateTv;
    this.puzzleImageIv = puzzleImageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can produce fitting layout parameters; attaching
    // happens separately below. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_quiz_puzzle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizPuzzleRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animationView;
      ImageView animationView = (ImageView) rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.puzzleDateTv;
      TextView puzzleDateTv = (TextView) rootView.findViewById(id);
      if (puzzleDateTv == null) {
        break missingId;
      }

      id = R.id.puzzleImageIv;
      // The lookup goes by id alone, so a view with this id that is not a RoundedImageView causes
      // ClassCastException rather than the missing-view error.
      RoundedImageView puzzleImageIv = (RoundedImageView) rootView.findViewById(id);
      if (puzzleImageIv == null) {
        break missingId;
      }

      return new ItemQuizPuzzleRecordBinding((ConstraintLayout) rootView, animationView,
          puzzleDateTv, puzzleImageIv);
    }
    // For example, if animationView is present but puzzleDateTv is absent, id still equals
    // R.id.puzzleDateTv and the puzzleImageIv lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
