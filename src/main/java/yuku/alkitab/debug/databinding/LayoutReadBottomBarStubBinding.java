/*
 * Binds a layout whose root is itself a ReadBottomBar and that has no child views to look up, so
 * the binding only wraps that root. Unlike the other bindings here, this layout is inflated on its
 * own and added to a parent only on request.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.ReadBottomBar;

import kjv.bible.kingjamesbible.R;

@SuppressWarnings("all")
public final class LayoutReadBottomBarStubBinding implements ViewBinding {
  @NonNull
  private final ReadBottomBar rootView;

  private LayoutReadBottomBarStubBinding(@NonNull ReadBottomBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ReadBottomBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadBottomBarStubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the bar is returned detached, and the caller must add getRoot
    // to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadBottomBarStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params for the
    // root. The addView below then decides whether the root is attached.
    View root = inflater.inflate(R.layout.layout_read_bottom_bar_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadBottomBarStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ReadBottomBar.
    return new LayoutReadBottomBarStubBinding((ReadBottomBar) rootView);
  }
}
