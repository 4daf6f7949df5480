/*
 * Binds a LinearLayout and a ViewPager under a parent view, for a layout that inflate adds
 * straight into that parent. inflate attaches the layout to parent and passes parent to bind, so
 * the returned binding's root is the parent rather than a newly created view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DailyChallengeDateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ViewPager datesPager;

  private DailyChallengeDateBinding(@NonNull View rootView, @NonNull LinearLayout dateLayout,
      @NonNull ViewPager datesPager) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.datesPager = datesPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyChallengeDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_daily_challenge_date, parent);
    // Binding parent means getRoot returns the caller's own ViewGroup, not a view produced by the
    // inflater.
    return bind(parent);
  }

  @NonNull
  public static DailyChallengeDateBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.ll_date;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = ResourceIds.vpDates;
      // findChildViewById is generic, so a child with this ID that is not a ViewPager fails with a
      // ClassCastException at this assignment rather than with the missing-view error.
      ViewPager datesPager = ViewBindings.findChildViewById(rootView, id);
      if (datesPager == null) {
        break missingId;
      }

      return new DailyChallengeDateBinding(rootView, dateLayout, datesPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
