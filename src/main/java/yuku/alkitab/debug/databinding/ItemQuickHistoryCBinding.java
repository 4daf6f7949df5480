/*
 * Keeps typed references to the two children of the item_quick_history_c layout, an arrow
 * ImageView and a TextView, under a LinearLayout root. Inflation goes through bind, which resolves
 * both ids on the given root and builds the binding only when both are present. Otherwise it
 * throws with the missing id's resource name.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemQuickHistoryCBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gotoArrow;

  @NonNull
  public final TextView quickSearchItem;

  private ItemQuickHistoryCBinding(@NonNull LinearLayout rootView, @NonNull ImageView gotoArrow,
      @NonNull TextView quickSearchItem) {
    this.rootView = rootView;
    this.gotoArrow = gotoArrow;
    this.quickSearchItem = quickSearchItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickHistoryCBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickHistoryCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quick_history_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickHistoryCBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // gotoArrow is checked before quickSearchItem, so when both are absent the exception names
      // gotoArrow.
      id = R.id.gotoArrow;
      ImageView gotoArrow = (ImageView) rootView.findViewById(id);
      if (gotoArrow == null) {
        break missingId;
      }

      id = R.id.quickSearchItem;
      TextView quickSearchItem = (TextView) rootView.findViewById(id);
      if (quickSearchItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemQuickHistoryCBinding((LinearLayout) rootView, gotoArrow, quickSearchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
