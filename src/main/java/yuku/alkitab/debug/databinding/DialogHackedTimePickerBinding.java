/*
 * Binds the dialog_hacked_time_picker layout, whose root view is itself the TimePicker, so bind
 * does no ID lookups and the binding has a single view.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class DialogHackedTimePickerBinding implements ViewBinding {
  @NonNull
  private final TimePicker rootView;

  @NonNull
  public final TimePicker timePicker;

  private DialogHackedTimePickerBinding(@NonNull TimePicker rootView,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHackedTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHackedTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hacked_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHackedTimePickerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is caught here instead, and the exception carries
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TimePicker.
    TimePicker timePicker = (TimePicker) rootView;

    return new DialogHackedTimePickerBinding((TimePicker) rootView, timePicker);
  }
}
