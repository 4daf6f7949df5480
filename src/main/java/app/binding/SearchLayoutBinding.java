/*
 * Binds the search view layout, which is inflated straight into a caller-supplied parent rather
 * than producing its own root. inflate adds the layout's content to parent and then binds parent
 * itself. As a result, getRoot returns that parent, and the four child views are looked up under
 * it. bind can also be called on any container that already holds these ids.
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

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View searchBgView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  private SearchLayoutBinding(@NonNull View rootView, @NonNull ImageView closeIv,
      @NonNull View searchBgView, @NonNull EditText searchEt, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.searchBgView = searchBgView;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at run time, so this check turns a null parent
    // into an immediate NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. That
    // is why no addView follows and why parent, not a returned root, is bound.
    inflater.inflate(LayoutIds.layout_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view, and the code after the
    // block reports it.
    missingId: {
      id = ResourceIds.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = ResourceIds.searchBgView;
      View searchBgView = ViewBindings.findChildViewById(rootView, id);
      if (searchBgView == null) {
        break missingId;
      }

      id = ResourceIds.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = ResourceIds.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted here; the bindings that cast their
      // root to a specific layout class are stricter.
      return new SearchLayoutBinding(rootView, closeIv, searchBgView, searchEt, searchIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
