/*
 * Holds typed references to the ten views of the activity_create_plan layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already inflated tree straight to bind. bind looks up each view
 * by its resource id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find. All fields are
 * final and set once in the private constructor, so a binding stays tied to the one tree it was
 * built from.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import app.resources.theme;
import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.StatusBarView;

public final class CreatePlanBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot. Its static type is RelativeLayout because bind casts the
   * root view to that class before constructing the binding.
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

  /**
   * Unlike the other fields, this one is filled from the v_bar id rather than an id matching its
   * name. Renaming either the id or the field therefore has to be carried through bind by hand.
   */
  @NonNull
  public final StatusBarView statusBarView;

  private CreatePlanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlanFigure, @NonNull RecyclerView planListRv,
      @NonNull NestedScrollView scrollView, @NonNull CustomFontTextView startPlanCtv,
      @NonNull TextView topicTitleTv, @NonNull TextView tvPlanDes,
      @NonNull CustomFontTextView tvPlanTitle, @NonNull TextView tvPlanTotalDays,
      @NonNull StatusBarView statusBarView) {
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
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attachment is done separately below, so bind always receives the
    // layout's own root, never parent.
    View root = inflater.inflate(app.resources.LayoutIds.activity_create_plan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePlanBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in id.
    int id;
    missingId: {
      id = app.resources.ResourceIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.ivPlanFigure;
      ImageView ivPlanFigure = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanFigure == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.planListRv;
      RecyclerView planListRv = ViewBindings.findChildViewById(rootView, id);
      if (planListRv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.startPlanCtv;
      CustomFontTextView startPlanCtv = ViewBindings.findChildViewById(rootView, id);
      if (startPlanCtv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.topicTitleTv;
      TextView topicTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tvPlanDes;
      TextView tvPlanDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDes == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tvPlanTitle;
      CustomFontTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tvPlanTotalDays;
      TextView tvPlanTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTotalDays == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.v_bar;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, and only after all ten lookups have already succeeded.
      return new CreatePlanBinding((RelativeLayout) rootView, ivBack, ivPlanFigure, planListRv,
          scrollView, startPlanCtv, topicTitleTv, tvPlanDes, tvPlanTitle, tvPlanTotalDays,
          statusBarView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view. For example, a layout lacking tvPlanDes passes six lookups (ivBack
    // through topicTitleTv), then exits the block and reports that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
