/*
 * Binds the thirteen named children of the fragment_vod_dod_new layout, plus its ConstraintLayout
 * root, into one object with final fields. inflate creates the layout and passes its root to bind.
 * bind looks up each child by id in declaration order: Spaces, the streak entry view, top bar
 * views with a mood icon and text, a tab strip, a status bar view, a title Group and TextView, and
 * a ViewPager. The first id not found ends the lookup with a NullPointerException naming it, so
 * any instance returned has every field set. The class keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.newhome.streak.HomeStreakEntryView;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class VodDodFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space endPaddingSpace;

  @NonNull
  public final HomeStreakEntryView homeStreakEntry;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View llXinqing;

  @NonNull
  public final ImageView moodIv;

  @NonNull
  public final SlidingTabLayout slidingTab;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Space titleAreaSpace;

  /**
   * A ConstraintLayout Group draws nothing itself; it holds the ids of other views so that
   * visibility changes apply to all of them together.
   */
  @NonNull
  public final Group titleEnGroup;

  @NonNull
  public final View topBarLineView;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView verseTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind constructs instances, and only after all thirteen lookups have
   * succeeded.
   */
  private VodDodFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Space endPaddingSpace,
      @NonNull HomeStreakEntryView homeStreakEntry, @NonNull LinearLayout llTop,
      @NonNull View llXinqing, @NonNull ImageView moodIv, @NonNull SlidingTabLayout slidingTab,
      @NonNull StatusBarView statusBarView, @NonNull Space titleAreaSpace,
      @NonNull Group titleEnGroup, @NonNull View topBarLineView, @NonNull TextView tvMood,
      @NonNull TextView verseTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.endPaddingSpace = endPaddingSpace;
    this.homeStreakEntry = homeStreakEntry;
    this.llTop = llTop;
    this.llXinqing = llXinqing;
    this.moodIv = moodIv;
    this.slidingTab = slidingTab;
    this.statusBarView = statusBarView;
    this.titleAreaSpace = titleAreaSpace;
    this.titleEnGroup = titleEnGroup;
    this.topBarLineView = topBarLineView;
    this.tvMood = tvMood;
    this.verseTitle = verseTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodDodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodDodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and the addView below does the attaching, so
    // bind still gets the inflated root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.fragment_vod_dod_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodDodFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, with id set before each one. A break jumps to the error code with
    // id still naming the view that failed. For example, if slidingTab is absent, the message
    // names slidingTab and the later ids are never checked.
    missingId: {
      id = ResourceIds.endPaddingSpace;
      Space endPaddingSpace = ViewBindings.findChildViewById(rootView, id);
      if (endPaddingSpace == null) {
        break missingId;
      }

      id = ResourceIds.homeStreakEntry;
      HomeStreakEntryView homeStreakEntry = ViewBindings.findChildViewById(rootView, id);
      if (homeStreakEntry == null) {
        break missingId;
      }

      // A lookup depends only on the ResourceIds constant, spelled ll_top here while the field is
      // llTop. Renaming one leaves the other unchanged.
      id = ResourceIds.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = ResourceIds.llXinqing;
      View llXinqing = ViewBindings.findChildViewById(rootView, id);
      if (llXinqing == null) {
        break missingId;
      }

      id = ResourceIds.moodIv;
      ImageView moodIv = ViewBindings.findChildViewById(rootView, id);
      if (moodIv == null) {
        break missingId;
      }

      // The SlidingTabLayout and the ViewPager are bound as separate fields; nothing in this class
      // connects them.
      id = ResourceIds.slidingTab;
      SlidingTabLayout slidingTab = ViewBindings.findChildViewById(rootView, id);
      if (slidingTab == null) {
        break missingId;
      }

      id = ResourceIds.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = ResourceIds.titleAreaSpace;
      Space titleAreaSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaSpace == null) {
        break missingId;
      }

      id = ResourceIds.titleEnGroup;
      Group titleEnGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleEnGroup == null) {
        break missingId;
      }

      id = ResourceIds.topBarLineView;
      View topBarLineView = ViewBindings.findChildViewById(rootView, id);
      if (topBarLineView == null) {
        break missingId;
      }

      id = ResourceIds.tvMood;
      TextView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      id = ResourceIds.verseTitle;
      TextView verseTitle = ViewBindings.findChildViewById(rootView, id);
      if (verseTitle == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // ClassCastException results if the root view is not a ConstraintLayout.
      return new VodDodFragmentBinding((ConstraintLayout) rootView, endPaddingSpace,
          homeStreakEntry, llTop, llXinqing, moodIv, slidingTab, statusBarView, titleAreaSpace,
          titleEnGroup, topBarLineView, tvMood, verseTitle, viewPager);
    }
    // Reached only through a break. The message is the fixed prefix plus the failing id as
    // returned by getResourceName, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
