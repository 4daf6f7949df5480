/*
 * Binds the activity_prayer layout, a LinearLayout root with seven required child views, to typed
 * public fields. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request and pass it to bind. bind resolves every id in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ActivityPrayerBinding implements ViewBinding {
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

  /**
   * The lookup result is cast to CustomFontTextView, so the layout must declare that class, or a
   * subclass, under this id.
   */
  @NonNull
  public final CustomFontTextView sign;

  @NonNull
  public final SlidingTabLayout slidingTab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each field is assigned once here and never changes; bind is the only caller.
   */
  private ActivityPrayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivShare, @NonNull RelativeLayout rlLogin,
      @NonNull CustomFontTextView sign, @NonNull SlidingTabLayout slidingTab,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.rlLogin = rlLogin;
    this.sign = sign;
    this.slidingTab = slidingTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent supply layout params yet keeps the returned
    // view the layout root; addView then attaches it if asked.
    View root = inflater.inflate(R.layout.activity_prayer, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrayerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // Every null lookup breaks to the error path below, skipping all later lookups and the
    // constructor.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = (RelativeLayout) rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.sign;
      CustomFontTextView sign = (CustomFontTextView) rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.slidingTab;
      SlidingTabLayout slidingTab = (SlidingTabLayout) rootView.findViewById(id);
      if (slidingTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; this cast runs only after all seven lookups have passed.
      return new ActivityPrayerBinding((LinearLayout) rootView, ivBack, ivClose, ivShare, rlLogin,
          sign, slidingTab, viewPager);
    }
    // For example, if slidingTab is missing, id still equals R.id.slidingTab here and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
