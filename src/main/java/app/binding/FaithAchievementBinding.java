/*
 * Binds the views of the faith achievement layout to typed fields. inflate builds
 * LayoutIds.activity_faith_achievement and hands its root to bind. bind looks up the RecyclerView
 * and the TopBarView by id and wraps them, with the root, in one object whose fields are final.
 * Callers may inflate fresh or call bind on a view tree inflated elsewhere. Either way, a missing
 * child ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.TopBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class FaithAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView achievementRv;

  @NonNull
  public final TopBarView topBarView;

  private FaithAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView achievementRv, @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.achievementRv = achievementRv;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaithAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaithAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; the addView below does the
    // attaching, so bind always receives the inflated root. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.activity_faith_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaithAchievementBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so when a lookup returns null the break lands below with
    // the id of the first missing view.
    missingId: {
      id = ResourceIds.achievementRv;
      RecyclerView achievementRv = ViewBindings.findChildViewById(rootView, id);
      if (achievementRv == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FaithAchievementBinding((ConstraintLayout) rootView, achievementRv, topBarView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
