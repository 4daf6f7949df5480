/*
 * Binds a layout whose root view is itself the RecyclerView, so no child lookup is needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class VodListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  /**
   * Always the same object as root, since both fields come from the one cast of rootView.
   */
  @NonNull
  public final RecyclerView vodList;

  private VodListBinding(@NonNull RecyclerView root, @NonNull RecyclerView vodList) {
    this.root = root;
    this.vodList = vodList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static VodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // There is no single-argument inflate here. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.fragment_vod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodListBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would produce a binding
    // holding nulls. A root that is not a RecyclerView fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView vodList = (RecyclerView) rootView;

    return new VodListBinding((RecyclerView) rootView, vodList);
  }
}
