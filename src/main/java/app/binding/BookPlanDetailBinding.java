/*
 * Gives typed access to the six required children of the activity_book_plan_detail layout, whose
 * root must be a RelativeLayout. Both inflate overloads create a standalone root and pass it to
 * bind. bind checks each child in declaration order and only then casts the root and calls the
 * private constructor. A missing child raises a NullPointerException with that child's resource
 * name; a root of the wrong type raises a ClassCastException at the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.ReadBottomBar;
import com.selravel.widget.TopBarView;

public final class BookPlanDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentPageTv;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Bound from the id read_BottomBar; the field name drops the underscore and the capital.
   */
  @NonNull
  public final ReadBottomBar readBottomBar;

  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final ViewPager viewPager;

  private BookPlanDetailBinding(@NonNull RelativeLayout rootView,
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
  public static BookPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attach, so the caller must add the result to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attachment, when asked for, happens through addView, so bind
    // always receives the inflated root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.activity_book_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookPlanDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; its id is then reported.
    int id;
    missingId: {
      id = ResourceIds.currentPageTv;
      TextView currentPageTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPageTv == null) {
        break missingId;
      }

      id = ResourceIds.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = ResourceIds.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = ResourceIds.read_BottomBar;
      ReadBottomBar readBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (readBottomBar == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a root of the
      // wrong type would be.
      return new BookPlanDetailBinding((RelativeLayout) rootView, currentPageTv, ivLeft, ivRight,
          readBottomBar, topBarView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
