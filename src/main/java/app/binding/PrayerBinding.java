/*
 * Binds an activity layout under a LinearLayout root to seven required, typed fields. These are
 * three images, a RelativeLayout, a CustomFontTextView, a SlidingTabLayout from the flyco tab
 * library and a ViewPager. Inflation hands the new root to bind, which resolves each ID in a fixed
 * order and either returns a complete holder or throws naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PrayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final CustomFontTextView sign;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private PrayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivShare, @NonNull RelativeLayout rlLogin,
      @NonNull CustomFontTextView sign, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.rlLogin = rlLogin;
    this.sign = sign;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PrayerBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the error path. For example, if the first four
    // views resolve but sign does not, the message names the sign resource and the tab layout and
    // pager are never searched.
    int id;
    missingId: {
      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ResourceIds.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = ResourceIds.sign;
      CustomFontTextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // The resource ID is slidingTab, while the field is slidingTabLayout. The lookup casts to
      // the flyco class, so the layout must declare that type for this ID.
      id = ResourceIds.slidingTab;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = ResourceIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root unchecked, so a root of any class other than LinearLayout raises a
      // ClassCastException instead of the missing-view error.
      return new PrayerBinding((LinearLayout) rootView, ivBack, ivClose, ivShare, rlLogin, sign,
          slidingTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to generate them, the root's XML layout parameters are not applied until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attachment is off. addView
    // runs below only on request and then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_prayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods on
   * the root without casting.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
