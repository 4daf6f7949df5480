/*
 * Binds R.layout.item_bible_menu by inflating it straight into a parent the caller supplies, then
 * using that parent as the root. bind searches the root's whole subtree, so both views must be
 * findable somewhere under the view it is given.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemBibleMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemStatusIv;

  @NonNull
  public final TextView itemTitleTv;

  private ItemBibleMenuBinding(@NonNull View rootView, @NonNull ImageView itemStatusIv,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemStatusIv = itemStatusIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBibleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because inflate(resource, parent) attaches the layout's views to it
    // and returns parent itself. That parent then serves as the binding root in the bind call
    // below.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_bible_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemBibleMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.itemStatusIv;
      ImageView itemStatusIv = rootView.findViewById(id);
      if (itemStatusIv == null) {
        break missingId;
      }

      id = R.id.itemTitleTv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so bind accepts any view whose subtree
      // holds both ids.
      return new ItemBibleMenuBinding(rootView, itemStatusIv, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
