/*
 * Binds the views of the dialog_redmine_time_picker layout: a TimeWheelLayout from the wheelpicker
 * library, close and title texts, a RelativeLayout, and three plain views named line1,
 * selectAreaView and strokeLine2. inflate hands a detached tree to bind. bind looks up all seven
 * children by ID in order and only then builds the binding around the ConstraintLayout root. Only
 * the private rootView field holds the root.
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

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import kjv.bible.kingjamesbible.R;

public final class DialogRedmineTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final RelativeLayout datePickerSelectRl;

  @NonNull
  public final View line1;

  @NonNull
  public final View selectAreaView;

  @NonNull
  public final View strokeLine2;

  /**
   * Typed as TimeWheelLayout, so the view under timeLayout must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimeWheelLayout timeLayout;

  @NonNull
  public final TextView titleTv;

  private DialogRedmineTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeTv, @NonNull RelativeLayout datePickerSelectRl, @NonNull View line1,
      @NonNull View selectAreaView, @NonNull View strokeLine2, @NonNull TimeWheelLayout timeLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.datePickerSelectRl = datePickerSelectRl;
    this.line1 = line1;
    this.selectAreaView = selectAreaView;
    this.strokeLine2 = strokeLine2;
    this.timeLayout = timeLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedmineTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedmineTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes inflate return the layout root rather than parent; with
    // attachToParent true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redmine_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedmineTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out at a null leaves the missing view's ID for
    // the message. If both line1 and timeLayout are absent, only line1, the earlier one, is
    // reported.
    missingId: {
      id = R.id.closeTv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.datePickerSelectRl;
      RelativeLayout datePickerSelectRl = rootView.findViewById(id);
      if (datePickerSelectRl == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.selectAreaView;
      View selectAreaView = rootView.findViewById(id);
      if (selectAreaView == null) {
        break missingId;
      }

      id = R.id.strokeLine2;
      View strokeLine2 = rootView.findViewById(id);
      if (strokeLine2 == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      TimeWheelLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast happens only after all seven views are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new DialogRedmineTimePickerBinding((ConstraintLayout) rootView, closeTv,
          datePickerSelectRl, line1, selectAreaView, strokeLine2, timeLayout, titleTv);
    }
    // Reached only via break; the exception text ends with the name of the missing ID, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
