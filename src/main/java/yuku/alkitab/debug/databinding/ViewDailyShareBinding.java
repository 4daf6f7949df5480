/*
 * Binds the view_daily_share layout to typed fields: two ImageViews and a TextView inside a
 * ConstraintLayout root, like the view_daily binding minus the guideline. inflate inflates
 * detached, optionally adds the root to a parent and calls bind; bind requires each child in turn
 * and throws on the first missing one, so a built instance has no null fields.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewDailyShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvTime;

  private ViewDailyShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView ivTime, @NonNull ConstraintLayout llContainer,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivTime = ivTime;
    this.llContainer = llContainer;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is unattached and its root layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true requires a non-null parent, because the root is attached below
    // through addView.
    View root = inflater.inflate(R.layout.view_daily_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      // llContainer is the root itself, not a lookup, so it and getRoot refer to one object; a
      // root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewDailyShareBinding((ConstraintLayout) rootView, ivSelect, ivTime, llContainer,
          tvTime);
    }
    // For a root missing only tv_time, id here is tv_time's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
