/*
 * Binds the quote record layout's views into typed, non-null fields from a root that is already
 * inflated. There is no inflate method, so the caller must inflate the layout and pass its root to
 * bind. bind looks up fourteen children one after another and builds the binding only when all of
 * them are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import com.selravel.quote.view.DividerView;

/**
 * ViewBinding class for the quote record layout.
 */
public final class QuoteRecordBinding implements ViewBinding {
  
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; the cast happens once, in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView hotIv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final Space lineGuide;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final ImageView moodIv;

  @NonNull
  public final AppCompatTextView moodTv;

  @NonNull
  public final RelativeLayout quoteRecordRl;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  /**
   * strokeLine1 and strokeLine2 must be DividerView instances in the layout, or their casts in
   * bind throw ClassCastException.
   */
  @NonNull
  public final DividerView strokeLine1;

  @NonNull
  public final DividerView strokeLine2;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type (four
   * Spaces, three TextViews, two ImageViews, two DividerViews), so a swapped pair still compiles
   * and binds the wrong view.
   */
  private QuoteRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayTv,
      @NonNull Guideline guideline, @NonNull ImageView hotIv, @NonNull TextView hourTv,
      @NonNull Space lineGuide, @NonNull TextView monthTv, @NonNull ImageView moodIv,
      @NonNull AppCompatTextView moodTv, @NonNull RelativeLayout quoteRecordRl,
      @NonNull Space space1, @NonNull Space space2, @NonNull Space space3,
      @NonNull DividerView strokeLine1, @NonNull DividerView strokeLine2) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.guideline = guideline;
    this.hotIv = hotIv;
    this.hourTv = hourTv;
    this.lineGuide = lineGuide;
    this.monthTv = monthTv;
    this.moodIv = moodIv;
    this.moodTv = moodTv;
    this.quoteRecordRl = quoteRecordRl;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.strokeLine1 = strokeLine1;
    this.strokeLine2 = strokeLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteRecordBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name
    int id;
    // The labeled block gives every failed lookup a single exit. break skips the constructor and
    // falls through to the error path, with id still holding the id that was last tried.
    missingId: {
      id = R.id.dayTv;
      // findChildViewById searches the views below rootView. The cast throws ClassCastException if
      // a view with this id exists but has a different type.
      TextView dayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.hotIv;
      ImageView hotIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotIv == null) {
        break missingId;
      }
      id = R.id.hourTv;
      TextView hourTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }
      id = R.id.lineGuide;
      Space lineGuide = (Space) ViewBindings.findChildViewById(rootView, id);
      if (lineGuide == null) {
        break missingId;
      }
      id = R.id.monthTv;
      TextView monthTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }
      id = R.id.moodIv;
      ImageView moodIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moodIv == null) {
        break missingId;
      }
      id = R.id.moodTv;
      // moodTv is cast to AppCompatTextView, a narrower type than the other text fields, so a
      // plain TextView with this id fails the cast.
      AppCompatTextView moodTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moodTv == null) {
        break missingId;
      }
      id = R.id.quoteRecordRl;
      RelativeLayout quoteRecordRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (quoteRecordRl == null) {
        break missingId;
      }
      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }
      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }
      id = R.id.space3;
      Space space3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }
      id = R.id.strokeLine1;
      DividerView strokeLine1 = (DividerView) ViewBindings.findChildViewById(rootView, id);
      if (strokeLine1 == null) {
        break missingId;
      }
      id = R.id.strokeLine2;
      DividerView strokeLine2 = (DividerView) ViewBindings.findChildViewById(rootView, id);
      if (strokeLine2 == null) {
        break missingId;
      }
    
      // The root cast runs only after all fourteen lookups succeed. A root that is not a
      // ConstraintLayout is therefore reported by a ClassCastException, not by the missing-view
      // message.
      return new QuoteRecordBinding((ConstraintLayout) rootView, dayTv, guideline, hotIv, hourTv,
          lineGuide, monthTv, moodIv, moodTv, quoteRecordRl, space1, space2, space3, 
          strokeLine1, strokeLine2);
    }
    // Example: if the first thirteen views are found but strokeLine2 is missing, id equals
    // R.id.strokeLine2 and the message is the fixed prefix followed by that id's full resource
    // name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
