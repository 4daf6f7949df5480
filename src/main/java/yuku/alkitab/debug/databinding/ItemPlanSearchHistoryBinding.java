/*
 * Wraps the item_plan_search_history layout, a single TextView that serves as both root and
 * searchTv. inflate builds it and calls bind, which casts the root without any ID lookup.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemPlanSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView searchTv;

  private ItemPlanSearchHistoryBinding(@NonNull TextView rootView, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated TextView itself; parent, if given, only supplies LayoutParams until the
    // addView below.
    View root = inflater.inflate(R.layout.item_plan_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanSearchHistoryBinding bind(@NonNull View rootView) {
    // This guards against null at run time, which the @NonNull annotation does not do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView searchTv = (TextView) rootView;

    return new ItemPlanSearchHistoryBinding((TextView) rootView, searchTv);
  }
}
