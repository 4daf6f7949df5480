/*
 * Wraps the item_ongoing_plan layout, whose root is an OnGoingPlanView. bind casts that root once
 * for the root field and once for onGoingPlanView, so both name the same object and no child
 * lookup is needed. The inflate overloads inflate the layout, optionally add it to the parent, and
 * call bind.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.plan.widget.OnGoingPlanView;

import kjv.bible.kingjamesbible.R;

public final class ItemOngoingPlanBinding implements ViewBinding {
  @NonNull
  private final OnGoingPlanView rootView;

  @NonNull
  public final OnGoingPlanView onGoingPlanView;

  private ItemOngoingPlanBinding(@NonNull OnGoingPlanView rootView,
      @NonNull OnGoingPlanView onGoingPlanView) {
    this.rootView = rootView;
    this.onGoingPlanView = onGoingPlanView;
  }

  @Override
  @NonNull
  public OnGoingPlanView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOngoingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOngoingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ongoing_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOngoingPlanBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    OnGoingPlanView onGoingPlanView = (OnGoingPlanView) rootView;

    return new ItemOngoingPlanBinding((OnGoingPlanView) rootView, onGoingPlanView);
  }
}
