/*
 * Wraps a layout whose root is itself a DodItemView, so the single view field and the root are one
 * object; bind casts the root and throws on null or on another class.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.home.view.widget.DodItemView;

import kjv.bible.kingjamesbible.R;

public final class ViewDodItemBinding implements ViewBinding {
  @NonNull
  private final DodItemView rootView;

  @NonNull
  public final DodItemView dodItemView;

  private ViewDodItemBinding(@NonNull DodItemView rootView, @NonNull DodItemView dodItemView) {
    this.rootView = rootView;
    this.dodItemView = dodItemView;
  }

  @Override
  @NonNull
  public DodItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a parent and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below attaches
    // it instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDodItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DodItemView dodItemView = (DodItemView) rootView;

    return new ViewDodItemBinding((DodItemView) rootView, dodItemView);
  }
}
