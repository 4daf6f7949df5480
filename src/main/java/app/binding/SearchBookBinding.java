/*
 * Binds the search-book fragment layout, a LinearLayout root holding a CommonSearchView and a
 * RecyclerView. inflate builds the tree with an optional parent and passes the root to bind. bind
 * looks up both children, fails on the first missing one, and stores them with the root for
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CommonSearchView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class SearchBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSearchView commonSearchView;

  @NonNull
  public final RecyclerView recyclerView;

  private SearchBookBinding(@NonNull LinearLayout rootView,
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

  /**
   * The only inflate variant here takes the parent and attach flag, matching a fragment's view
   * creation where the container supplies layout params.
   */
  @NonNull
  public static SearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, so passing attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(LayoutIds.fragment_search_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.commonSearchView;
      CommonSearchView commonSearchView = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchView == null) {
        break missingId;
      }

      // The resource is recycler_view while the field is recyclerView, so an error names
      // recycler_view.
      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new SearchBookBinding((LinearLayout) rootView, commonSearchView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
