/*
 * Binds a layout whose root is a ConstraintLayout that also serves as llDaily, plus four text
 * views and an image view found by their resource IDs. The inflate overloads create the root
 * detached, optionally add it to a parent, and hand it to bind. bind casts the root first, then
 * looks up each child ID in order and throws a NullPointerException naming the first missing ID.
 * On success, rootView and llDaily refer to the same object.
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

import kjv.bible.kingjamesbible.R;

public final class ViewVersePlanPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llDaily;

  @NonNull
  public final TextView tvInsContent;

  @NonNull
  public final TextView tvInsTitle;

  @NonNull
  public final TextView tvVerseContent;

  /**
   * The field name follows the resource ID tv_verse_itle as written, so the two must change
   * together.
   */
  @NonNull
  public final TextView tvVerseItle;

  @NonNull
  public final ImageView verseImg;

  private ViewVersePlanPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llDaily, @NonNull TextView tvInsContent,
      @NonNull TextView tvInsTitle, @NonNull TextView tvVerseContent,
      @NonNull TextView tvVerseItle, @NonNull ImageView verseImg) {
    this.rootView = rootView;
    this.llDaily = llDaily;
    this.tvInsContent = tvInsContent;
    this.tvInsTitle = tvInsTitle;
    this.tvVerseContent = tvVerseContent;
    this.tvVerseItle = tvVerseItle;
    this.verseImg = verseImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVersePlanPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVersePlanPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout parameters; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_verse_plan_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVersePlanPartBinding bind(@NonNull View rootView) {
    // The llDaily cast runs before any ID is recorded, so a root that is not a ConstraintLayout
    // throws ClassCastException instead of the missing-ID exception.
    int id;
    missingId: {
      // The root layout itself is the llDaily view.
      ConstraintLayout llDaily = (ConstraintLayout) rootView;

      id = R.id.tv_ins_content;
      TextView tvInsContent = rootView.findViewById(id);
      if (tvInsContent == null) {
        break missingId;
      }

      id = R.id.tv_ins_title;
      TextView tvInsTitle = rootView.findViewById(id);
      if (tvInsTitle == null) {
        break missingId;
      }

      id = R.id.tv_verse_content;
      TextView tvVerseContent = rootView.findViewById(id);
      if (tvVerseContent == null) {
        break missingId;
      }

      id = R.id.tv_verse_itle;
      TextView tvVerseItle = rootView.findViewById(id);
      if (tvVerseItle == null) {
        break missingId;
      }

      id = R.id.verseImg;
      ImageView verseImg = rootView.findViewById(id);
      if (verseImg == null) {
        break missingId;
      }

      return new ViewVersePlanPartBinding((ConstraintLayout) rootView, llDaily, tvInsContent,
          tvInsTitle, tvVerseContent, tvVerseItle, verseImg);
    }
    // Reports the first ID not found, checked in the order tv_ins_content, tv_ins_title,
    // tv_verse_content, tv_verse_itle, verseImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
