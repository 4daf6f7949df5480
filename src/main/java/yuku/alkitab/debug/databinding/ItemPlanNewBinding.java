/*
 * Gives typed access to the views of the item_plan_new layout, whose root is a LinearLayout. Both
 * inflate overloads create the layout and hand its root to bind. bind looks up the five children
 * by ID, reuses the root itself as llItemPlan, and passes everything to the private constructor.
 * bind also works on a view inflated elsewhere. Each reference is set once at construction and
 * never looked up again, so later changes to the hierarchy are not reflected.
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

public final class ItemPlanNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View headAreaBgView;

  @NonNull
  public final ImageView ivPlanFigure;

  @NonNull
  public final LinearLayout llItemPlan;

  @NonNull
  public final TextView totalDayTv;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvProgress;

  private ItemPlanNewBinding(@NonNull LinearLayout rootView, @NonNull View headAreaBgView,
      @NonNull ImageView ivPlanFigure, @NonNull LinearLayout llItemPlan,
      @NonNull TextView totalDayTv, @NonNull TextView tvPlanName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.headAreaBgView = headAreaBgView;
    this.ivPlanFigure = ivPlanFigure;
    this.llItemPlan = llItemPlan;
    this.totalDayTv = totalDayTv;
    this.tvPlanName = tvPlanName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so it gets
    // default ones when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent as the source of LayoutParams while making inflate return the new
    // root instead of the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_plan_new, parent, false);
    // When attachToParent is true, parent must not be null; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.headAreaBgView;
      View headAreaBgView = rootView.findViewById(id);
      if (headAreaBgView == null) {
        break missingId;
      }

      id = R.id.iv_plan_figure;
      ImageView ivPlanFigure = rootView.findViewById(id);
      if (ivPlanFigure == null) {
        break missingId;
      }

      // llItemPlan is the root itself, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-ID error.
      LinearLayout llItemPlan = (LinearLayout) rootView;

      id = R.id.totalDayTv;
      TextView totalDayTv = rootView.findViewById(id);
      if (totalDayTv == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = rootView.findViewById(id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ItemPlanNewBinding((LinearLayout) rootView, headAreaBgView, ivPlanFigure,
          llItemPlan, totalDayTv, tvPlanName, tvProgress);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
