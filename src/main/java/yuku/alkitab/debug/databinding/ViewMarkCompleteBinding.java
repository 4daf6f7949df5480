/*
 * Wraps a layout whose root is itself a MarkCompleteView; the binding's root and its markComplete
 * field are the same object. inflate creates the view detached, adds it to the parent only when
 * attachToParent is true, and bind casts it, throwing on null or on a view of another type.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.MarkCompleteView;

import kjv.bible.kingjamesbible.R;

public final class ViewMarkCompleteBinding implements ViewBinding {
  @NonNull
  private final MarkCompleteView rootView;

  @NonNull
  public final MarkCompleteView markComplete;

  private ViewMarkCompleteBinding(@NonNull MarkCompleteView rootView,
      @NonNull MarkCompleteView markComplete) {
    this.rootView = rootView;
    this.markComplete = markComplete;
  }

  @Override
  @NonNull
  public MarkCompleteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_mark_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkCompleteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MarkCompleteView markComplete = (MarkCompleteView) rootView;

    return new ViewMarkCompleteBinding((MarkCompleteView) rootView, markComplete);
  }
}
