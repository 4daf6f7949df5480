/*
 * Inflates the search box's merge layout into a parent and binds its clear icon, input field and
 * search icon. The parent becomes the binding root, and bind throws if any of the three views is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binding for view_common_search, merged into the CommonSearchView that inflates it: the search
 * icon, the input field and the clear icon.
 */
public final class CommonSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Reached only from bind once all three views were found.
   */
  private CommonSearchBinding(@NonNull View rootView, @NonNull ImageView clear,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.clear = clear;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Merge layouts need a parent to hold their children, so null is rejected up front with the
    // parameter's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_common_search, parent);
    // The inflate call above attached the children to parent, so parent is what bind searches.
    return bind(parent);
  }

  @NonNull
  public static CommonSearchBinding bind(@NonNull View rootView) {
    // The lookups run clear, searchEdit, searchIcon; the first one not found breaks out with id
    // still set to it, and the exception names that view.
    int id;
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }
      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }
      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }
      return new CommonSearchBinding(rootView, clear, searchEdit, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
