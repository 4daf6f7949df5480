/*
 * Binds the item_view_select layout, whose content is inflated directly into a parent the caller
 * supplies rather than under a root of its own. inflate adds that content to parent and then binds
 * parent itself, so getRoot returns the caller's parent. bind looks up an ImageView and a TextView
 * by ID and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemViewSelectBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created by the layout.
   */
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

  /**
   * parent is required because the content has no root of its own; there is no detached inflate
   * for this layout.
   */
  @NonNull
  public static ItemViewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the content to it; the return
    // value is not kept because the lookups below search parent.
    inflater.inflate(R.layout.item_view_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each search, so after a break it holds the ID of the first view not found,
    // item_status_iv being checked before item_title_tv.
    missingId: {
      id = R.id.item_status_iv;
      ImageView itemStatusIv = rootView.findViewById(id);
      if (itemStatusIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new ItemViewSelectBinding(rootView, itemStatusIv, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
