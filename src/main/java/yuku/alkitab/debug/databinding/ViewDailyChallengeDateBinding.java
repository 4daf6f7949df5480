/*
 * Binds the view_daily_challenge_date layout, a LinearLayout and a ViewPager, to typed fields.
 * Unlike a detached inflate, inflate adds the layout's views straight into the given parent and
 * binds that parent, so getRoot returns the caller's own ViewGroup rather than a new view.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewDailyChallengeDateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final ViewPager vpDates;

  private ViewDailyChallengeDateBinding(@NonNull View rootView, @NonNull LinearLayout llDate,
      @NonNull ViewPager vpDates) {
    this.rootView = rootView;
    this.llDate = llDate;
    this.vpDates = vpDates;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyChallengeDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // findViewById returns the first match in the tree, so if parent already holds another view
    // with the ll_date or vpDates ID, that one may be bound instead.
    inflater.inflate(R.layout.view_daily_challenge_date, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDailyChallengeDateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.vpDates;
      ViewPager vpDates = rootView.findViewById(id);
      if (vpDates == null) {
        break missingId;
      }

      return new ViewDailyChallengeDateBinding(rootView, llDate, vpDates);
    }
    // id is ll_date's ID if that lookup failed, otherwise vpDates's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
