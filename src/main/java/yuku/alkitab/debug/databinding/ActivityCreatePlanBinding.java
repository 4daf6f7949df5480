/*
 * Wraps the views of the activity_create_plan layout so callers get typed references instead of
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods, or
 * call bind on a view tree that already exists. Both paths end in bind, which looks up ten child
 * views in a fixed order. Bind returns an instance only when every lookup succeeds, and the
 * instance then holds all ten views plus the RelativeLayout root. The fields are final, so one
 * instance stays tied to one view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityCreatePlanBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower RelativeLayout type, so callers can use
   * layout-specific methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlanFigure;

  @NonNull
  public final RecyclerView planListRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomFontTextView startPlanCtv;

  @NonNull
  public final TextView topicTitleTv;

  @NonNull
  public final TextView tvPlanDes;

  @NonNull
  public final CustomFontTextView tvPlanTitle;

  @NonNull
  public final TextView tvPlanTotalDays;

  @NonNull
  public final StatusBarView vBar;

  private ActivityCreatePlanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlanFigure, @NonNull RecyclerView planListRv,
      @NonNull NestedScrollView scrollView, @NonNull CustomFontTextView startPlanCtv,
      @NonNull TextView topicTitleTv, @NonNull TextView tvPlanDes,
      @NonNull CustomFontTextView tvPlanTitle, @NonNull TextView tvPlanTotalDays,
      @NonNull StatusBarView vBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPlanFigure = ivPlanFigure;
    this.planListRv = planListRv;
    this.scrollView = scrollView;
    this.startPlanCtv = startPlanCtv;
    this.topicTitleTv = topicTitleTv;
    this.tvPlanDes = tvPlanDes;
    this.tvPlanTitle = tvPlanTitle;
    this.tvPlanTotalDays = tvPlanTotalDays;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build the root's layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching is left to the step below, so bind
    // always sees the same detached-or-added root.
    View root = inflater.inflate(R.layout.activity_create_plan, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the view that
    // failed. For example, if ivBack and ivPlanFigure are found but planListRv is not, id holds
    // R.id.planListRv.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPlanFigure;
      ImageView ivPlanFigure = (ImageView) rootView.findViewById(id);
      if (ivPlanFigure == null) {
        break missingId;
      }

      id = R.id.planListRv;
      RecyclerView planListRv = (RecyclerView) rootView.findViewById(id);
      if (planListRv == null) {
        break missingId;
      }

      // This id comes from the net.aihelp R class rather than the app's R class; findViewById
      // searches the tree for whatever integer that field holds.
      id = net.aihelp.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startPlanCtv;
      // Each cast throws ClassCastException if the view with this id has a different type, which
      // is a separate failure from a missing view.
      CustomFontTextView startPlanCtv = (CustomFontTextView) rootView.findViewById(id);
      if (startPlanCtv == null) {
        break missingId;
      }

      id = R.id.topicTitleTv;
      TextView topicTitleTv = (TextView) rootView.findViewById(id);
      if (topicTitleTv == null) {
        break missingId;
      }

      id = R.id.tvPlanDes;
      TextView tvPlanDes = (TextView) rootView.findViewById(id);
      if (tvPlanDes == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      CustomFontTextView tvPlanTitle = (CustomFontTextView) rootView.findViewById(id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvPlanTotalDays;
      TextView tvPlanTotalDays = (TextView) rootView.findViewById(id);
      if (tvPlanTotalDays == null) {
        break missingId;
      }

      id = R.id.v_bar;
      StatusBarView vBar = (StatusBarView) rootView.findViewById(id);
      if (vBar == null) {
        break missingId;
      }

      // The root itself is cast, so binding a tree whose top view is not a RelativeLayout throws
      // ClassCastException even when every child is found.
      return new ActivityCreatePlanBinding((RelativeLayout) rootView, ivBack, ivPlanFigure,
          planListRv, scrollView, startPlanCtv, topicTitleTv, tvPlanDes, tvPlanTitle,
          tvPlanTotalDays, vBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
