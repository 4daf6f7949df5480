/*
 * Gives typed access to the bible_read layout: its CoordinatorLayout root and fifteen child views
 * found by id. The inflate methods inflate the layout detached, attach it to a parent if asked,
 * and pass the root to bind. bind may also be called directly on an already inflated view. It
 * looks up each child in a fixed order and throws on the first missing one, so every field of a
 * returned binding is non-null. Several children are typed only as View, so callers that need a
 * narrower type must cast them.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the older Bible tab (bible_read, NewVelbeRiaUIFragment): title bar, chapter pager, hint and
 * previous/next buttons.
 */
public final class BibleReadBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires this view to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a separate view: the constructor assigns the root to it, so this field and getRoot always
   * give the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final FrameLayout readContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * headerLayout, titleDivider and bottomNavLayout.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final ImageView locateButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView audioButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View bottomNavLayout;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView nextButton;

  /**
   * Takes no separate coordinatorLayout argument, because that field is filled from rootView
   * below. Only bind calls this constructor.
   */
  private BibleReadBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout readContainer, @NonNull AppBarLayout appBarLayout, @NonNull View statusBarView, @NonNull View headerLayout, @NonNull TextView titleText, @NonNull View titleDivider, @NonNull ImageView locateButton, @NonNull ImageView moreButton, @NonNull ImageView audioButton, @NonNull ImageView searchButton, @NonNull ViewPager viewPager, @NonNull TextView hintText, @NonNull View bottomNavLayout, @NonNull ImageView prevButton, @NonNull ImageView nextButton) {
    this.rootView = rootView;
    // Copies the root into the public field, so the root is exposed under both names.
    this.coordinatorLayout = rootView;
    this.readContainer = readContainer;
    this.appBarLayout = appBarLayout;
    this.statusBarView = statusBarView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.titleDivider = titleDivider;
    this.locateButton = locateButton;
    this.moreButton = moreButton;
    this.audioButton = audioButton;
    this.searchButton = searchButton;
    this.viewPager = viewPager;
    this.hintText = hintText;
    this.bottomNavLayout = bottomNavLayout;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is deferred so that bind sees this
    // layout's root, not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.bible_read, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleReadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path below knows which id failed.
    int id;
    missingId: {
      id = R.id.readContainer;
      // The search runs over the root's whole subtree, so these views may sit at any depth.
      FrameLayout readContainer = ViewBindings.findChildViewById(rootView, id);
      if (readContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.locateButton;
      ImageView locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.audioButton;
      ImageView audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.bottomNavLayout;
      View bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavLayout == null) {
        break missingId;
      }

      id = R.id.prevButton;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here instead of reaching
      // the missing-view error.
      return new BibleReadBinding((CoordinatorLayout) rootView, readContainer, appBarLayout, statusBarView, headerLayout, titleText, titleDivider, locateButton, moreButton, audioButton, searchButton, viewPager, hintText, bottomNavLayout, prevButton, nextButton);
    }
    // For example, if the layout lacked hintText, every lookup up to viewPager would succeed. id
    // would then hold R.id.hintText, and the message would end in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
