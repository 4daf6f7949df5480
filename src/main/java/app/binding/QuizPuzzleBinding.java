/*
 * Binds the layout_quiz_puzzle layout, inflated into a caller-supplied parent, to fourteen typed
 * fields: two guidelines, four corner QuizPuzzleItemView masks, the puzzle image with its frame,
 * light and background layers, a loading image, an image row, and the verse text and reference.
 * inflate attaches the layout's children to the parent and then calls bind on that parent, so the
 * parent is the root that getRoot returns. bind resolves the children in a fixed order and throws
 * for the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selravel.quiz.view.view.QuizPuzzleItemView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class QuizPuzzleBinding implements ViewBinding {
   @NonNull
  private final View rootView;

   @NonNull
  public final Guideline centerHorizontalGuide;

   @NonNull
  public final Guideline centerVerticalGuide;

   @NonNull
  public final QuizPuzzleItemView leftBottomMask;

   @NonNull
  public final QuizPuzzleItemView leftTopMask;

   @NonNull
  public final ImageView loadingImage;

   @NonNull
  public final View puzzleBgView;

   @NonNull
  public final ImageView puzzleContentFrame;

   @NonNull
  public final RoundedImageView puzzleContent;

   @NonNull
  public final ImageView puzzleContentLight;

   @NonNull
  public final LinearLayout puzzleViewImage;

   @NonNull
  public final QuizPuzzleItemView rightBottomMask;

   @NonNull
  public final QuizPuzzleItemView rightTopMask;

   @NonNull
  public final TextView verseContent;

   @NonNull
  public final TextView verseRef;

  /**
   * Private; takes the root plus the fourteen views bind resolved, in the same order as the
   * fields.
   */
  private QuizPuzzleBinding(@NonNull View rootView, @NonNull Guideline centerHorizontalGuide,
      @NonNull Guideline centerVerticalGuide, @NonNull QuizPuzzleItemView leftBottomMask,
      @NonNull QuizPuzzleItemView leftTopMask, @NonNull ImageView loadingImage,
      @NonNull View puzzleBgView, @NonNull ImageView puzzleContentFrame,
      @NonNull RoundedImageView puzzleContent, @NonNull ImageView puzzleContentLight,
      @NonNull LinearLayout puzzleViewImage, @NonNull QuizPuzzleItemView rightBottomMask,
      @NonNull QuizPuzzleItemView rightTopMask, @NonNull TextView verseContent,
      @NonNull TextView verseRef) {
    this.rootView = rootView;
    this.centerHorizontalGuide = centerHorizontalGuide;
    this.centerVerticalGuide = centerVerticalGuide;
    this.leftBottomMask = leftBottomMask;
    this.leftTopMask = leftTopMask;
    this.loadingImage = loadingImage;
    this.puzzleBgView = puzzleBgView;
    this.puzzleContentFrame = puzzleContentFrame;
    this.puzzleContent = puzzleContent;
    this.puzzleContentLight = puzzleContentLight;
    this.puzzleViewImage = puzzleViewImage;
    this.rightBottomMask = rightBottomMask;
    this.rightTopMask = rightTopMask;
    this.verseContent = verseContent;
    this.verseRef = verseRef;
  }

  @Override
   @NonNull
  public View getRoot() {
    return rootView;
  }

   @NonNull
  public static QuizPuzzleBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
    // Checked before inflating because the two-argument inflate only attaches the layout to a
    // non-null root, and bind(parent) needs that attached tree.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call adds the inflated views to it; calling inflate again on the
    // same parent adds a second copy.
    inflater.inflate(LayoutIds.layout_quiz_puzzle, parent);
    // bind receives the parent, so lookups cover everything under it, not just the newly inflated
    // views.
    return QuizPuzzleBinding.bind(parent);
  }

   @NonNull
  public static QuizPuzzleBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, when the block is left early, it names the
      // child not found; if leftTopMaskIv is absent, the three views before it resolve and the
      // message names leftTopMaskIv.
      id = ResourceIds.centerHorizontalLine;
      Guideline centerHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuide == null) {
        break missingId;
      }

      id = ResourceIds.centerVerticalLine;
      Guideline centerVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuide == null) {
        break missingId;
      }

      // The four corner masks share the QuizPuzzleItemView type and differ only by id, so two
      // swapped ids in the layout would bind without error to the wrong fields.
      id = ResourceIds.leftBottomMaskIv;
      QuizPuzzleItemView leftBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomMask == null) {
        break missingId;
      }

      id = ResourceIds.leftTopMaskIv;
      QuizPuzzleItemView leftTopMask = ViewBindings.findChildViewById(rootView, id);
      if (leftTopMask == null) {
        break missingId;
      }

      id = ResourceIds.loadingImageLav;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // puzzleBgView is taken as a plain View, so any widget class under this id is accepted,
      // while the typed lookups around it throw ClassCastException if the view found has another
      // class.
      id = ResourceIds.puzzleBgView;
      View puzzleBgView = ViewBindings.findChildViewById(rootView, id);
      if (puzzleBgView == null) {
        break missingId;
      }

      id = ResourceIds.puzzleContentFrameIv;
      ImageView puzzleContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (puzzleContentFrame == null) {
        break missingId;
      }

      // puzzleContent is the only RoundedImageView here; a plain ImageView under this id fails the
      // cast on assignment.
      id = ResourceIds.puzzleContentIv;
      RoundedImageView puzzleContent = ViewBindings.findChildViewById(rootView, id);
      if (puzzleContent == null) {
        break missingId;
      }

      id = ResourceIds.puzzleContentLightIv;
      ImageView puzzleContentLight = ViewBindings.findChildViewById(rootView, id);
      if (puzzleContentLight == null) {
        break missingId;
      }

      id = ResourceIds.puzzleViewImageLl;
      LinearLayout puzzleViewImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleViewImage == null) {
        break missingId;
      }

      id = ResourceIds.rightBottomMaskIv;
      QuizPuzzleItemView rightBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomMask == null) {
        break missingId;
      }

      id = ResourceIds.rightTopMaskIv;
      QuizPuzzleItemView rightTopMask = ViewBindings.findChildViewById(rootView, id);
      if (rightTopMask == null) {
        break missingId;
      }

      id = ResourceIds.verseContentTv;
      TextView verseContent = ViewBindings.findChildViewById(rootView, id);
      if (verseContent == null) {
        break missingId;
      }

      id = ResourceIds.verseRefTv;
      TextView verseRef = ViewBindings.findChildViewById(rootView, id);
      if (verseRef == null) {
        break missingId;
      }

      // rootView is passed as given, with no cast, so any View containing all fourteen children
      // can be bound, including the parent used by inflate.
      return new QuizPuzzleBinding(rootView, centerHorizontalGuide, centerVerticalGuide,
          leftBottomMask, leftTopMask, loadingImage, puzzleBgView, puzzleContentFrame, puzzleContent, puzzleContentLight, puzzleViewImage, rightBottomMask, rightTopMask, verseContent,
          verseRef);
    }
    // Reached only through a break; id then holds the id whose lookup returned null, converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
