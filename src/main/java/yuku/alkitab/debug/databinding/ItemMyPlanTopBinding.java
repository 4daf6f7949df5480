/*
 * Gives typed access to the item_my_plan_top layout, a LinearLayout root holding one TextView. The
 * inflate overloads inflate the layout and call bind, which finds tvOngoingPlanNumber by id and
 * throws NullPointerException naming the id if it is absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemMyPlanTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOngoingPlanNumber;

  private ItemMyPlanTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOngoingPlanNumber) {
    this.rootView = rootView;
    this.tvOngoingPlanNumber = tvOngoingPlanNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPlanTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPlanTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching applies its layout parameters. If attachToParent is
    // true and the parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_my_plan_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPlanTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break only when the lookup fails, so the throw below runs only
    // in that case.
    missingId: {
      id = R.id.tv_ongoing_plan_number;
      TextView tvOngoingPlanNumber = (TextView) rootView.findViewById(id);
      if (tvOngoingPlanNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMyPlanTopBinding((LinearLayout) rootView, tvOngoingPlanNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
