/*
 * Binds the fragment_time layout: a ConstraintLayout root holding a SlidingTabLayout and a
 * NoScrollViewPager. bind finds the tab strip first and then the pager, so a missing tab strip is
 * reported even when the pager is missing too. The binding only holds the two references; nothing
 * here links the tabs to the pager.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.NoScrollViewPager;

import kjv.bible.kingjamesbible.R;

public final class FragmentTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTab;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout slidingTab, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.slidingTab = slidingTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_time, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it directly
    // after an unattached inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.slidingTab;
      SlidingTabLayout slidingTab = rootView.findViewById(id);
      if (slidingTab == null) {
        break missingId;
      }

      // The pager's resource id is view_pager, while its field is viewPager.
      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTimeBinding((ConstraintLayout) rootView, slidingTab, viewPager);
    }
    // Turns the int id of the missing view into its resource name for the message, such as one
    // ending in id/slidingTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
