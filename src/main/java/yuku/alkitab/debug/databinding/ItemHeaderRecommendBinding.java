/*
 * Gives typed access to the views of the item_header_recommend layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and hand the new root to bind, which can
 * also be called on a view inflated elsewhere. bind looks up each child by id in a fixed order and
 * throws NullPointerException naming the first missing id, so an instance exists only when every
 * field is set.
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

public final class ItemHeaderRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View headAreaBgView;

  @NonNull
  public final ImageView ivPlanFigure;

  /**
   * Same object as the root, not a child found by id.
   */
  @NonNull
  public final LinearLayout llItemPlan;

  @NonNull
  public final TextView totalDayTv;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvProgress;

  private ItemHeaderRecommendBinding(@NonNull LinearLayout rootView, @NonNull View headAreaBgView,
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
  public static ItemHeaderRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is left to the step below. If
    // attachToParent is true and the parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_header_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderRecommendBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id holding the missing id. Success
    // returns inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.headAreaBgView;
      View headAreaBgView = rootView.findViewById(id);
      if (headAreaBgView == null) {
        break missingId;
      }

      id = R.id.iv_plan_figure;
      ImageView ivPlanFigure = (ImageView) rootView.findViewById(id);
      if (ivPlanFigure == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llItemPlan = (LinearLayout) rootView;

      id = R.id.totalDayTv;
      TextView totalDayTv = (TextView) rootView.findViewById(id);
      if (totalDayTv == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = (TextView) rootView.findViewById(id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ItemHeaderRecommendBinding((LinearLayout) rootView, headAreaBgView, ivPlanFigure,
          llItemPlan, totalDayTv, tvPlanName, tvProgress);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
