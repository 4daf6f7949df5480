/*
 * Binds three required children of the view_detail_ad_item_1 layout into typed fields. inflate
 * adds the layout's contents straight into the given parent and then binds that parent itself, so
 * getRoot returns the caller's ViewGroup rather than a freshly inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class AdItemBinding implements ViewBinding {
  /**
   * Plain View rather than a layout class, since the root is whatever view was passed to inflate
   * or bind, and no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final FrameLayout adContainerParent;

  @NonNull
  public final TextView adTv;

  private AdItemBinding(@NonNull View rootView, @NonNull LinearLayout adContainer,
      @NonNull FrameLayout adContainerParent, @NonNull TextView adTv) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerParent = adContainerParent;
    this.adTv = adTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the layout's contents are attached to it; the explicit check
    // fails with the message parent before inflation runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent, and the returned view, the parent itself, is not needed.
    inflater.inflate(LayoutIds.view_detail_ad_item_1, parent);
    return bind(parent);
  }

  @NonNull
  public static AdItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; its id is then reported.
    int id;
    missingId: {
      id = ResourceIds.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.adContainerParent;
      FrameLayout adContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (adContainerParent == null) {
        break missingId;
      }

      id = ResourceIds.adTv;
      TextView adTv = ViewBindings.findChildViewById(rootView, id);
      if (adTv == null) {
        break missingId;
      }

      return new AdItemBinding(rootView, adContainer, adContainerParent, adTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
