/*
 * Binds the view_daily layout to typed fields so callers skip their own view lookups. Both inflate
 * overloads inflate the layout, optionally add it to a parent and pass the root to bind, which can
 * also wrap a root inflated elsewhere. bind throws when a required child is absent, so every field
 * of a built instance is non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewDailyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline chartHeightGuideLine;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvTime;

  private ViewDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline chartHeightGuideLine, @NonNull ImageView ivSelect,
      @NonNull ImageView ivTime, @NonNull ConstraintLayout llContainer,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.chartHeightGuideLine = chartHeightGuideLine;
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
  public static ViewDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, and an attachToParent of true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chartHeightGuideLine;
      Guideline chartHeightGuideLine = rootView.findViewById(id);
      if (chartHeightGuideLine == null) {
        break missingId;
      }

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

      // The root itself serves as llContainer, so it is the same object getRoot returns, and a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewDailyBinding((ConstraintLayout) rootView, chartHeightGuideLine, ivSelect,
          ivTime, llContainer, tvTime);
    }
    // id holds the first ID that failed in the order above, so a root lacking both iv_time and
    // tv_time reports iv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
