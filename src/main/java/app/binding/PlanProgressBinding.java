/*
 * Holds typed references for the activity_plan_progress layout, whose root must be a
 * ConstraintLayout. Both inflate overloads create the layout without attaching it, optionally add
 * it to a parent afterwards, and pass the new root to bind. bind looks up five child views in a
 * fixed order and throws with the resource name of the first one missing. Otherwise it casts the
 * root and wraps all five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.StatusBarView;
import com.selravel.widget.TopBarView;

public final class PlanProgressBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root, so getRoot can return it without a
   * further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space headSpace;

  @NonNull
  public final View headBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TopBarView topBar;

  private PlanProgressBinding(@NonNull ConstraintLayout rootView, @NonNull Space headSpace,
      @NonNull View headBg, @NonNull RecyclerView recyclerView, @NonNull StatusBarView statusBar,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.headSpace = headSpace;
    this.headBg = headBg;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root; parent, if present, only
    // supplies layout params here.
    View root = inflater.inflate(LayoutIds.activity_plan_progress, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps root as the bound view even when attaching. parent must be
      // non-null whenever attachToParent is true, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.headArea;
      Space headSpace = ViewBindings.findChildViewById(rootView, id);
      if (headSpace == null) {
        break missingId;
      }

      id = ResourceIds.headAreaBg;
      View headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.statusBarView;
      // The lookup matches only on id. A view with this id but not of class StatusBarView fails
      // with ClassCastException at this assignment, not through the missing-view path.
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it runs only after all
      // five children are found.
      return new PlanProgressBinding((ConstraintLayout) rootView, headSpace, headBg, recyclerView,
          statusBar, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
