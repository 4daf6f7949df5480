/*
 * Binds the views of the dialog_quote_record_date_picker layout: a DateWheelLayout from the
 * wheelpicker library, the cancel, select and title texts, a selection RelativeLayout and a stroke
 * line view. inflate yields a detached tree, and bind resolves it by ID with six lookups plus the
 * root before the private constructor stores them. dialogRootCl and getRoot are the same
 * ConstraintLayout.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import kjv.bible.kingjamesbible.R;

public final class DialogQuoteRecordDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout datePickerSelectRl;

  /**
   * Typed as the wheelpicker DateWheelLayout, so the view under dateWheelLayout must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final DateWheelLayout dateWheelLayout;

  @NonNull
  public final ConstraintLayout dialogRootCl;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final View strokeLine2;

  @NonNull
  public final TextView tvTitle;

  private DialogQuoteRecordDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull RelativeLayout datePickerSelectRl,
      @NonNull DateWheelLayout dateWheelLayout, @NonNull ConstraintLayout dialogRootCl,
      @NonNull TextView selectTv, @NonNull View strokeLine2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.datePickerSelectRl = datePickerSelectRl;
    this.dateWheelLayout = dateWheelLayout;
    this.dialogRootCl = dialogRootCl;
    this.selectTv = selectTv;
    this.strokeLine2 = strokeLine2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuoteRecordDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuoteRecordDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root, which bind requires, while parent still supplies
    // layout parameters. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_quote_record_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuoteRecordDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing view; later views are
    // not searched.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.datePickerSelectRl;
      RelativeLayout datePickerSelectRl = rootView.findViewById(id);
      if (datePickerSelectRl == null) {
        break missingId;
      }

      id = R.id.dateWheelLayout;
      DateWheelLayout dateWheelLayout = rootView.findViewById(id);
      if (dateWheelLayout == null) {
        break missingId;
      }

      // Taken from the root with no search, so it cannot be missing, but a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout dialogRootCl = (ConstraintLayout) rootView;

      id = R.id.selectTv;
      TextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.strokeLine2;
      View strokeLine2 = rootView.findViewById(id);
      if (strokeLine2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogQuoteRecordDatePickerBinding((ConstraintLayout) rootView, cancelTv,
          datePickerSelectRl, dateWheelLayout, dialogRootCl, selectTv, strokeLine2, tvTitle);
    }
    // getResourceName maps the stored ID to a name of the form package:id/entry, so a missing
    // tv_title is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
