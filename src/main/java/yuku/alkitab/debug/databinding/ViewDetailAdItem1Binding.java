/*
 * Binds the view_detail_ad_item_1 layout, whose one required child is a LinearLayout with the
 * adContainer ID. inflate adds the layout's views into a required parent and binds that parent, so
 * getRoot returns the caller's ViewGroup; bind throws if adContainer is absent from the tree.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewDetailAdItem1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout adContainer;

  private ViewDetailAdItem1Binding(@NonNull View rootView, @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAdItem1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflater attaches the views to parent here, so bind must search parent rather than a
    // separate inflated root.
    inflater.inflate(R.layout.view_detail_ad_item_1, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailAdItem1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      return new ViewDetailAdItem1Binding(rootView, adContainer);
    }
    // Only one lookup exists, so id here is always adContainer's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
