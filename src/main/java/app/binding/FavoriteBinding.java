/*
 * Wraps the views of the favorites layout in typed fields. inflate builds
 * LayoutIds.activity_favorite and passes the root to bind. bind resolves the back ImageView, the
 * ViewPager and the SlidingTabLayout by id, in that order, and returns them together with the
 * root. The fields are final, so one instance refers to the same view objects for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class FavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ViewPager favoritePager;

  @NonNull
  public final SlidingTabLayout slidingTab;

  private FavoriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ViewPager favoritePager, @NonNull SlidingTabLayout slidingTab) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.favoritePager = favoritePager;
    this.slidingTab = slidingTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so parent supplies only layout
    // params and bind sees the inflated root. A null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(LayoutIds.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out so the code after the block reports
    // that id. For example, if backIv is found but favoritePager is missing, the message names
    // favoritePager.
    missingId: {
      id = ResourceIds.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = ResourceIds.favoritePager;
      ViewPager favoritePager = ViewBindings.findChildViewById(rootView, id);
      if (favoritePager == null) {
        break missingId;
      }

      id = ResourceIds.slidingTab;
      SlidingTabLayout slidingTab = ViewBindings.findChildViewById(rootView, id);
      if (slidingTab == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a
      // LinearLayout.
      return new FavoriteBinding((LinearLayout) rootView, backIv, favoritePager, slidingTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
