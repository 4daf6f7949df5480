/*
 * Binds the fragment_search_book layout, whose root is a LinearLayout holding a CommonSearchView
 * and a RecyclerView. Both inflate methods lead into bind, which finds the two children by id and
 * throws, naming whichever is found missing first.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CommonSearchView;

import kjv.bible.kingjamesbible.R;

public final class FragmentSearchBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSearchView commonSearchView;

  /**
   * Found under the id recycler_view; the field name and the resource id differ in form.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSearchBookBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSearchView commonSearchView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonSearchView = commonSearchView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.commonSearchView;
      CommonSearchView commonSearchView = rootView.findViewById(id);
      if (commonSearchView == null) {
        break missingId;
      }

      // Checked after commonSearchView, so when both views are absent the error names
      // commonSearchView.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSearchBookBinding((LinearLayout) rootView, commonSearchView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
