/*
 * Binds the book plan detail screen: a RelativeLayout root with a text view, left and right image
 * views, a ReadBottomBar, a TopBarView and a ViewPager. The inflate overloads produce a view tree,
 * and bind turns it into an instance. bind resolves six ids in order and calls the private
 * constructor only when every view exists; the first absent id ends binding with an exception.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selravel.widget.ReadBottomBar;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityBookPlanDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentPageTv;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ReadBottomBar readBottomBar;

  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityBookPlanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentPageTv, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ReadBottomBar readBottomBar, @NonNull TopBarView topBarView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.currentPageTv = currentPageTv;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.readBottomBar = readBottomBar;
    this.topBarView = topBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens below so that bind gets the
    // layout root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookPlanDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.currentPageTv;
      TextView currentPageTv = rootView.findViewById(id);
      if (currentPageTv == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      // The id is read_BottomBar while the field is readBottomBar, so an error for this view shows
      // the resource name with the underscore.
      id = R.id.read_BottomBar;
      ReadBottomBar readBottomBar = rootView.findViewById(id);
      if (readBottomBar == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new ActivityBookPlanDetailBinding((RelativeLayout) rootView, currentPageTv, ivLeft,
          ivRight, readBottomBar, topBarView, viewPager);
    }
    // Example: with ivLeft and viewPager both absent, ivLeft is checked first, so id holds it and
    // the message names ivLeft only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
