/*
 * Wraps the item_plan_search_gategory layout, whose root is a FlexboxLayout and also its only
 * bound view. inflate creates the layout and calls bind, which does no ID lookups and just casts
 * the root.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import kjv.bible.kingjamesbible.R;

public final class ItemPlanSearchGategoryBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout categoryFl;

  private ItemPlanSearchGategoryBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout categoryFl) {
    this.rootView = rootView;
    this.categoryFl = categoryFl;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanSearchGategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanSearchGategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan_search_gategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanSearchGategoryBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with an explicit
    // message instead of failing on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // categoryFl and the root are the same object; a root of any other class throws
    // ClassCastException.
    FlexboxLayout categoryFl = (FlexboxLayout) rootView;

    return new ItemPlanSearchGategoryBinding((FlexboxLayout) rootView, categoryFl);
  }
}
