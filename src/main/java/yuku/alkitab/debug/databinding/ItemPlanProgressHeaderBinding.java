/*
 * Gives typed access to the seven views of the item_plan_progress_header layout, whose root is a
 * ConstraintLayout, including the custom StrokeTextView, StatusBarView and WaveLoadingView
 * widgets. inflate builds the layout and calls bind, which finds each child by ID in a fixed order
 * and stops at the first one missing. On success the private constructor stores the references
 * once. The root is not also kept in a child field and is reached only through getRoot.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.plan.widget.WaveLoadingView;
import com.selravel.widget.StatusBarView;
import com.selravel.widget.StrokeTextView;

import kjv.bible.kingjamesbible.R;

public final class ItemPlanProgressHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space headArea;

  @NonNull
  public final View headAreaBg;

  @NonNull
  public final View planProgressBgView;

  @NonNull
  public final StrokeTextView progressTv;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final WaveLoadingView wlvLoading;

  private ItemPlanProgressHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space headArea, @NonNull View headAreaBg, @NonNull View planProgressBgView,
      @NonNull StrokeTextView progressTv, @NonNull StatusBarView statusBarView,
      @NonNull TextView tvPlanTitle, @NonNull WaveLoadingView wlvLoading) {
    this.rootView = rootView;
    this.headArea = headArea;
    this.headAreaBg = headAreaBg;
    this.planProgressBgView = planProgressBgView;
    this.progressTv = progressTv;
    this.statusBarView = statusBarView;
    this.tvPlanTitle = tvPlanTitle;
    this.wlvLoading = wlvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanProgressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanProgressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, which bind needs, while parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_plan_progress_header, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanProgressHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.headArea;
      Space headArea = rootView.findViewById(id);
      if (headArea == null) {
        break missingId;
      }

      id = R.id.headAreaBg;
      View headAreaBg = rootView.findViewById(id);
      if (headAreaBg == null) {
        break missingId;
      }

      id = R.id.planProgressBgView;
      View planProgressBgView = rootView.findViewById(id);
      if (planProgressBgView == null) {
        break missingId;
      }

      id = R.id.progressTv;
      // The view with progressTv must be a StrokeTextView; any other class throws
      // ClassCastException on this assignment instead of reaching the missing-ID branch.
      StrokeTextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_plan_title;
      TextView tvPlanTitle = rootView.findViewById(id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.wlv_Loading;
      WaveLoadingView wlvLoading = rootView.findViewById(id);
      if (wlvLoading == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemPlanProgressHeaderBinding((ConstraintLayout) rootView, headArea, headAreaBg,
          planProgressBgView, progressTv, statusBarView, tvPlanTitle, wlvLoading);
    }
    // id is the ID whose lookup returned null, rendered as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
