/*
 * Binds the two views of the item_view_select layout: a status ImageView and a title TextView.
 * Unlike a layout inflated on its own, it is inflated straight into a parent supplied by the
 * caller and then bound against that parent, so the binding's root is the parent itself rather
 * than a new view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ItemViewSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemStatusIv;

  @NonNull
  public final TextView itemTitleTv;

  private ItemViewSelectBinding(@NonNull View rootView, @NonNull ImageView itemStatusIv,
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
  public static ItemViewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's contents to parent and returns parent, which is
    // why bind is handed parent and finds both children below it.
    inflater.inflate(LayoutIds.item_view_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // First-failure labeled block: id keeps the last ID tried, so the exception names whichever of
    // the two views was absent first.
    missingId: {
      id = ResourceIds.item_status_iv;
      ImageView itemStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusIv == null) {
        break missingId;
      }

      id = ResourceIds.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new ItemViewSelectBinding(rootView, itemStatusIv, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
