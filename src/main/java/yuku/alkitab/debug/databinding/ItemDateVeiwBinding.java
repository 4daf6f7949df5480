/*
 * Wraps the item_date_veiw layout, a RelativeLayout holding the ivState image and the tvDateNumber
 * text. The inflate overloads build the layout and call bind, which finds both children by ID in
 * order. A missing child makes bind throw a NullPointerException that names it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemDateVeiwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvDateNumber;

  private ItemDateVeiwBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivState,
      @NonNull TextView tvDateNumber) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvDateNumber = tvDateNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateVeiwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateVeiwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date_veiw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateVeiwBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that a break reports which of the two views is absent.
    int id;
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_date_number;
      TextView tvDateNumber = rootView.findViewById(id);
      if (tvDateNumber == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a missing child is reported by name
      // before a wrong root type could raise ClassCastException.
      return new ItemDateVeiwBinding((RelativeLayout) rootView, ivState, tvDateNumber);
    }
    // For a missing tv_date_number, the message ends in :id/tv_date_number, taken from the value
    // still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
