/*
 * Binds the fragment_my_plan layout, which has a RelativeLayout root and contains a nested
 * binding. bind first locates the view under the emptyView id and wraps it in an EmptyViewBinding,
 * then continues with the remaining lookups. The first missing id ends binding with a
 * NullPointerException naming it. The inflate overloads create the tree and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;

public final class MyPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding rather than the raw view, so callers reach the inner views through
   * it. Its root is the view found under the emptyView id, which differs from this field's name.
   */
  @NonNull
  public final EmptyViewBinding emptyPlanView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvMyPlan;

  @NonNull
  public final TextView tvFindPlans;

  private MyPlanBinding(@NonNull RelativeLayout rootView, @NonNull EmptyViewBinding emptyPlanView,
      @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView rvMyPlan,
      @NonNull TextView tvFindPlans) {
    this.rootView = rootView;
    this.emptyPlanView = emptyPlanView;
    this.rlEmpty = rlEmpty;
    this.rvMyPlan = rvMyPlan;
    this.tvFindPlans = tvFindPlans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for the root's layout params here. Attachment, if requested, is done
    // below by addView, which needs a non-null parent.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_my_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlanBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in id.
    int id;
    missingId: {
      id = app.resources.ResourceIds.emptyView;
      View emptyPlanView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlanView == null) {
        break missingId;
      }
      // The nested bind runs before rlEmpty and the later views are checked, so anything it does
      // happens ahead of those lookups.
      EmptyViewBinding binding_emptyPlanView = EmptyViewBinding.bind(emptyPlanView);

      id = app.resources.ResourceIds.rlEmpty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.rvMyPlan;
      RecyclerView rvMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPlan == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tvFindPlans;
      TextView tvFindPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPlans == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout. If the layout root is another class,
      // ClassCastException is thrown after all four lookups succeed.
      return new MyPlanBinding((RelativeLayout) rootView, binding_emptyPlanView, rlEmpty, rvMyPlan,
          tvFindPlans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
