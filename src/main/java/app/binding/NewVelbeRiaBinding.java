/*
 * Binds the fragment_new_bible_read_new layout, whose root is a NestedCoordinatorLayout, into
 * typed references. These cover the app bar, the title bar icons, the chapter label, the read tool
 * area, a status bar view, a bubble view and the ViewPager. Only one inflate overload exists here;
 * it takes a parent and an attach flag, inflates the layout and passes the root to bind. bind
 * resolves every child id in a fixed order and calls the private constructor. The coordinator
 * field and the root are the same object, so getRoot and coordinator can be used interchangeably.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.selravel.home.view.widget.BibleBubbleView;
import com.selravel.widget.StatusBarView;
import com.selravel.widget.lbehaviorlib.NestedCoordinatorLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class NewVelbeRiaBinding implements ViewBinding {
  @NonNull
  private final NestedCoordinatorLayout rootView;

  /**
   * Found under the abl_TopLayout id. Some other fields, such as ivDot, rlLocate and vpReadPager,
   * also come from ids spelled differently from the field, so search by the id used in bind.
   */
  @NonNull
  public final AppBarLayout topAppBar;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final NestedCoordinatorLayout coordinator;

  @NonNull
  public final ImageView imgvChapter;

  @NonNull
  public final ImageView imgvSetting;

  @NonNull
  public final ImageView imgvStartAudio;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final BibleBubbleView ivGuideEyesProtect;

  @NonNull
  public final ImageView ivSearchWord;

  @NonNull
  public final ImageView left;

  @NonNull
  public final Space locateEndLine;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ralelTitleBar;

  @NonNull
  public final ImageView right;

  /**
   * Also typed as a plain View, although its id is rl_locate.
   */
  @NonNull
  public final View rlLocate;

  @NonNull
  public final RelativeLayout rlReadTool;

  @NonNull
  public final StatusBarView statusEmpty;

  @NonNull
  public final TextView txtvChapter;

  @NonNull
  public final View viewTitleShadow;

  /**
   * Found under the vp_ReadPager id.
   */
  @NonNull
  public final ViewPager vpReadPager;

  /**
   * Private so that only bind, after finding every child, can create an instance. The constructor
   * stores the arguments without checking them.
   */
  private NewVelbeRiaBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull AppBarLayout topAppBar, @NonNull NestedCoordinatorLayout coordinator,
      @NonNull ImageView imgvChapter, @NonNull ImageView imgvSetting,
      @NonNull ImageView imgvStartAudio, @NonNull ImageView ivDot,
      @NonNull BibleBubbleView ivGuideEyesProtect, @NonNull ImageView ivSearchWord,
      @NonNull ImageView left, @NonNull Space locateEndLine, @NonNull View ralelTitleBar,
      @NonNull ImageView right, @NonNull View rlLocate, @NonNull RelativeLayout rlReadTool,
      @NonNull StatusBarView statusEmpty, @NonNull TextView txtvChapter,
      @NonNull View viewTitleShadow, @NonNull ViewPager vpReadPager) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.coordinator = coordinator;
    this.imgvChapter = imgvChapter;
    this.imgvSetting = imgvSetting;
    this.imgvStartAudio = imgvStartAudio;
    this.ivDot = ivDot;
    this.ivGuideEyesProtect = ivGuideEyesProtect;
    this.ivSearchWord = ivSearchWord;
    this.left = left;
    this.locateEndLine = locateEndLine;
    this.ralelTitleBar = ralelTitleBar;
    this.right = right;
    this.rlLocate = rlLocate;
    this.rlReadTool = rlReadTool;
    this.statusEmpty = statusEmpty;
    this.txtvChapter = txtvChapter;
    this.viewTitleShadow = viewTitleShadow;
    this.vpReadPager = vpReadPager;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVelbeRiaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups stop at the first miss, so only one missing view is ever reported. For example, if
    // both left and right are absent, the message names left, because right is never searched.
    missingId: {
      id = ResourceIds.abl_TopLayout;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast runs right after the first lookup. If topAppBar is missing, the missing-view
      // error wins; if topAppBar is found but the root is not a NestedCoordinatorLayout,
      // ClassCastException is thrown here.
      NestedCoordinatorLayout coordinator = (NestedCoordinatorLayout) rootView;

      id = ResourceIds.imgvChapter;
      ImageView imgvChapter = ViewBindings.findChildViewById(rootView, id);
      if (imgvChapter == null) {
        break missingId;
      }

      id = ResourceIds.imgvSetting;
      ImageView imgvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgvSetting == null) {
        break missingId;
      }

      id = ResourceIds.imgvStartAudio;
      ImageView imgvStartAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgvStartAudio == null) {
        break missingId;
      }

      id = ResourceIds.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = ResourceIds.ivGuideEyesProtect;
      // The view found is cast to the variable's type on assignment. A child with the right id but
      // another class therefore throws ClassCastException instead of being reported as missing.
      BibleBubbleView ivGuideEyesProtect = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideEyesProtect == null) {
        break missingId;
      }

      id = ResourceIds.ivSearchWord;
      ImageView ivSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchWord == null) {
        break missingId;
      }

      id = ResourceIds.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = ResourceIds.locateEndLine;
      Space locateEndLine = ViewBindings.findChildViewById(rootView, id);
      if (locateEndLine == null) {
        break missingId;
      }

      id = ResourceIds.ralelTitleBar;
      View ralelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ralelTitleBar == null) {
        break missingId;
      }

      id = ResourceIds.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = ResourceIds.rl_locate;
      View rlLocate = ViewBindings.findChildViewById(rootView, id);
      if (rlLocate == null) {
        break missingId;
      }

      id = ResourceIds.rlReadTool;
      RelativeLayout rlReadTool = ViewBindings.findChildViewById(rootView, id);
      if (rlReadTool == null) {
        break missingId;
      }

      id = ResourceIds.statusEmpty;
      StatusBarView statusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statusEmpty == null) {
        break missingId;
      }

      id = ResourceIds.txtvChapter;
      TextView txtvChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtvChapter == null) {
        break missingId;
      }

      id = ResourceIds.viewTitleShadow;
      View viewTitleShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleShadow == null) {
        break missingId;
      }

      id = ResourceIds.vp_ReadPager;
      ViewPager vpReadPager = ViewBindings.findChildViewById(rootView, id);
      if (vpReadPager == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root is cast again and passed both
      // as rootView and as coordinator.
      return new NewVelbeRiaBinding((NestedCoordinatorLayout) rootView, topAppBar, coordinator,
          imgvChapter, imgvSetting, imgvStartAudio, ivDot, ivGuideEyesProtect, ivSearchWord, left,
          locateEndLine, ralelTitleBar, right, rlLocate, rlReadTool, statusEmpty, txtvChapter,
          viewTitleShadow, vpReadPager);
    }
    // Names the id of the lookup that failed, as left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the only factory here that inflates; a caller without a parent passes null and false.
   */
  @NonNull
  public static NewVelbeRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflater returns the layout root and not the parent.
    View root = inflater.inflate(LayoutIds.fragment_new_bible_read_new, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
