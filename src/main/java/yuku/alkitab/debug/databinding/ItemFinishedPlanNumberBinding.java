/*
 * Wraps the item_finished_plan_number layout, whose root is the one TextView exposed as
 * tvGroupFinishedPlanNumber. bind checks only that the root is present and is a TextView, with no
 * ID lookups.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemFinishedPlanNumberBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvGroupFinishedPlanNumber;

  private ItemFinishedPlanNumberBinding(@NonNull TextView rootView,
      @NonNull TextView tvGroupFinishedPlanNumber) {
    this.rootView = rootView;
    this.tvGroupFinishedPlanNumber = tvGroupFinishedPlanNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishedPlanNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishedPlanNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_finished_plan_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishedPlanNumberBinding bind(@NonNull View rootView) {
    // Explicit because the cast below accepts null, so a null root would otherwise produce a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are one object; a non-TextView root throws ClassCastException.
    TextView tvGroupFinishedPlanNumber = (TextView) rootView;

    return new ItemFinishedPlanNumberBinding((TextView) rootView, tvGroupFinishedPlanNumber);
  }
}
