/*
 * Binds the dialog_redmine_time_picker layout: a ConstraintLayout root holding close and title
 * text views, a RelativeLayout, three plain Views and a TimeWheelLayout wheel widget. The inflate
 * overloads inflate the layout without attaching it and then call bind. bind looks up the seven
 * children in declared order and throws with the resource name of the first one missing. If all
 * are present, it casts the root and returns a binding whose references never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public final class RedmineTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final RelativeLayout datePickerSelectRl;

  /**
   * line1, selectAreaView and strokeLine2 are held as plain View, so only View methods are
   * reachable without a further cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View selectAreaView;

  @NonNull
  public final View strokeLine2;

  /**
   * Typed as the wheel library's TimeWheelLayout. The lookup for timeLayout throws
   * ClassCastException if the view with that ID is some other class.
   */
  @NonNull
  public final TimeWheelLayout timeLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so only bind creates instances. line1, selectAreaView and strokeLine2 share the type
   * View, so the compiler would not catch them being passed in the wrong order.
   */
  private RedmineTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeTv,
      @NonNull RelativeLayout datePickerSelectRl, @NonNull View line1,
      @NonNull View selectAreaView, @NonNull View strokeLine2,
      @NonNull TimeWheelLayout timeLayout, @NonNull TextView titleTv) {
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

  /**
   * Passes a null parent and false, so the root gets no layout params and the caller must attach
   * it, for example as dialog content.
   */
  @NonNull
  public static RedmineTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedmineTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent. parent, when given, only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(app.resources.LayoutIds.dialog_redmine_time_picker, parent, false);
    // A null parent combined with attachToParent set to true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedmineTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Example: if closeTv through selectAreaView are found but strokeLine2 is absent, the break
    // leaves id at ResourceIds.strokeLine2, and timeLayout and titleTv are never looked up.
    missingId: {
      id = app.resources.ResourceIds.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.datePickerSelectRl;
      RelativeLayout datePickerSelectRl = ViewBindings.findChildViewById(rootView, id);
      if (datePickerSelectRl == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.selectAreaView;
      View selectAreaView = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.strokeLine2;
      View strokeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (strokeLine2 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.timeLayout;
      TimeWheelLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast comes only after all seven lookups succeed.
      return new RedmineTimePickerBinding((ConstraintLayout) rootView, closeTv, datePickerSelectRl,
          line1, selectAreaView, strokeLine2, timeLayout, titleTv);
    }
    // The message is built from the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
