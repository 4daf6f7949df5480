/*
 * Binds the fragment_plan_category layout, whose root is itself a RecyclerView, so the root and
 * the recycler field are the same object and no child lookups are needed.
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

public final class PlanCategoryBinding implements ViewBinding {
   @NonNull
  private final RecyclerView rootView;

   @NonNull
  public final RecyclerView recycler;

  private PlanCategoryBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
   @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

   @NonNull
  public static PlanCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_plan_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static PlanCategoryBinding bind(@NonNull View rootView) {
    // Checked despite the annotation, so a caller passing null gets an exception naming the
    // parameter instead of a failure inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new PlanCategoryBinding((RecyclerView) rootView, recycler);
  }
}
