/*
 * Binds a list screen made of a top bar and a RecyclerView under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind finds planRv and then topBarView, throwing a
 * NullPointerException with the resource name of the first one absent; otherwise it returns a
 * holder with both views and the root.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityTopicPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView planRv;

  /**
   * Looked up through R.id.topBarView, the same ID the settings binding uses. The search starts at
   * this layout's root, so it only finds the top bar within this tree.
   */
  @NonNull
  public final TopBarView topBarView;

  private ActivityTopicPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView planRv, @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.planRv = planRv;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params can come from parent, while attaching is left to addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicPlanListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found: planRv's ID
    // if both views were missing.
    int id;
    missingId: {
      id = R.id.planRv;
      RecyclerView planRv = rootView.findViewById(id);
      if (planRv == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // both lookups have succeeded.
      return new ActivityTopicPlanListBinding((ConstraintLayout) rootView, planRv, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
