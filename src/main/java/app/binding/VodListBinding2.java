/*
 * Binds an activity layout with a ConstraintLayout root that holds a SlidingTabLayout, a top bar
 * and a ViewPager. inflate produces the root, optionally adds it to a parent, and passes it to
 * bind, which locates the three children and exposes them through public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.TopBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class VodListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTab;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final ViewPager viewPager;

  private VodListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout slidingTab, @NonNull TopBarView topBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.slidingTab = slidingTab;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so inflate returns the
    // layout's own root.
    View root = inflater.inflate(LayoutIds.activity_vod_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodListBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.slidingTab;
      SlidingTabLayout slidingTab = ViewBindings.findChildViewById(rootView, id);
      if (slidingTab == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Checked last; if both slidingTab and viewPager were missing, only slidingTab would be
      // named, since the first break ends the lookups.
      id = ResourceIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new VodListBinding2((ConstraintLayout) rootView, slidingTab, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
