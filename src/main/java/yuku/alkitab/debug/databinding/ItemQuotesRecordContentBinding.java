/*
 * Binds the item_quotes_record_content layout: a ConstraintLayout root holding day, month and hour
 * TextViews, two ImageViews, a mood AppCompatTextView, a RelativeLayout, a Guideline, four Space
 * views and two DividerView lines. The inflate overloads create the tree and pass it to bind,
 * which resolves all fourteen children by id in the same order as the fields before calling the
 * private constructor, so a returned binding never holds a null field. Callers then read the
 * public fields directly instead of calling findViewById again.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.selravel.quote.view.DividerView;

import kjv.bible.kingjamesbible.R;

public final class ItemQuotesRecordContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTv;

  /**
   * Guideline is a ConstraintLayout positioning helper and Space draws nothing, yet bind requires
   * both, so deleting either id from the layout makes bind throw.
   */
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

  @NonNull
  public final DividerView strokeLine1;

  @NonNull
  public final DividerView strokeLine2;

  /**
   * Parameters arrive in the order bind resolves them. Only bind calls this constructor, so every
   * argument has already been checked for null.
   */
  private ItemQuotesRecordContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayTv, @NonNull Guideline guideline, @NonNull ImageView hotIv,
      @NonNull TextView hourTv, @NonNull Space lineGuide, @NonNull TextView monthTv,
      @NonNull ImageView moodIv, @NonNull AppCompatTextView moodTv,
      @NonNull RelativeLayout quoteRecordRl, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull DividerView strokeLine1, @NonNull DividerView strokeLine2) {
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
  public static ItemQuotesRecordContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotesRecordContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent still determines
    // its layout parameters. The root is added by hand below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_quotes_record_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotesRecordContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dayTv;
      TextView dayTv = (TextView) rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hotIv;
      ImageView hotIv = (ImageView) rootView.findViewById(id);
      if (hotIv == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = (TextView) rootView.findViewById(id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.lineGuide;
      Space lineGuide = (Space) rootView.findViewById(id);
      if (lineGuide == null) {
        break missingId;
      }

      id = R.id.monthTv;
      TextView monthTv = (TextView) rootView.findViewById(id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.moodIv;
      ImageView moodIv = (ImageView) rootView.findViewById(id);
      if (moodIv == null) {
        break missingId;
      }

      id = R.id.moodTv;
      // A view with this id that is not an AppCompatTextView throws ClassCastException here
      // instead of reaching the missing-view path.
      AppCompatTextView moodTv = (AppCompatTextView) rootView.findViewById(id);
      if (moodTv == null) {
        break missingId;
      }

      id = R.id.quoteRecordRl;
      RelativeLayout quoteRecordRl = (RelativeLayout) rootView.findViewById(id);
      if (quoteRecordRl == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = (Space) rootView.findViewById(id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.strokeLine1;
      // The two divider lookups come last, so a missing strokeLine1 is reported even if
      // strokeLine2 is also missing.
      DividerView strokeLine1 = (DividerView) rootView.findViewById(id);
      if (strokeLine1 == null) {
        break missingId;
      }

      id = R.id.strokeLine2;
      DividerView strokeLine2 = (DividerView) rootView.findViewById(id);
      if (strokeLine2 == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen children are found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than a missing-view error.
      return new ItemQuotesRecordContentBinding((ConstraintLayout) rootView, dayTv, guideline,
          hotIv, hourTv, lineGuide, monthTv, moodIv, moodTv, quoteRecordRl, space1, space2, space3,
          strokeLine1, strokeLine2);
    }
    // For example, with the first eight views present and quoteRecordRl absent, id holds
    // R.id.quoteRecordRl and the remaining five lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
