/*
 * Binds activity_main, a layout rooted in a RelativeLayout. It covers a FrameLayout content area,
 * a bottom tab bar, a shimmer container, a cover section with its image and mask views, several
 * plain View fields, and four ViewStubs for parts that are inflated later. bind looks up all
 * seventeen children by ID, ordered by resource name, stops at the first absent one and reports
 * its name, and otherwise stores them together with the cast root. The ViewStub fields point at
 * the stubs themselves. Once a stub is inflated it leaves the tree, so these fields no longer
 * refer to the displayed content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selravel.widget.bottombar.PageBottomTabLayout;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated. Calling bind after that fails: the
   * stub's ID is either gone from the tree or now names the inflated view, which is not a
   * ViewStub.
   */
  @NonNull
  public final ViewStub audioControl;

  @NonNull
  public final ShimmerFrameLayout bibleShimmer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final PageBottomTabLayout bottomTab;

  /**
   * Found under bibleCoverCl. The separate bibleCoverContainer field comes from the ID
   * bibleCoverView; the two names are easy to mix up.
   */
  @NonNull
  public final ConstraintLayout bibleCover;

  @NonNull
  public final ImageView bibleCoverFlowerBg;

  @NonNull
  public final ImageView bibleCoverImage;

  @NonNull
  public final View bibleCoverMask;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView vodHand;

  @NonNull
  public final View lightBottom;

  @NonNull
  public final ConstraintLayout bibleCoverContainer;

  @NonNull
  public final ViewStub bottomBarStub;

  /**
   * Found under rl_bottom, a different ID from the stub bottomBarStub under ralel_BottomBar. Both
   * must exist when bind runs.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final ViewStub selectFontStub;

  @NonNull
  public final ViewStub toolStub;

  @NonNull
  public final View topView;

  /**
   * The parameter order follows the field list, not the order of the lookups in bind. Many
   * parameters share the View, ImageView or ConstraintLayout type, so a misplaced argument still
   * compiles and silently swaps views.
   */
  private MainBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub audioControl,
      @NonNull ShimmerFrameLayout bibleShimmer, @NonNull FrameLayout mainContent,
      @NonNull PageBottomTabLayout bottomTab, @NonNull ConstraintLayout bibleCover,
      @NonNull ImageView bibleCoverFlowerBg, @NonNull ImageView bibleCoverImage,
      @NonNull View bibleCoverMask, @NonNull View bottomView, @NonNull ImageView vodHand,
      @NonNull View lightBottom, @NonNull ConstraintLayout bibleCoverContainer,
      @NonNull ViewStub bottomBarStub, @NonNull View bottomBar, @NonNull ViewStub selectFontStub,
      @NonNull ViewStub toolStub, @NonNull View topView) {
    this.rootView = rootView;
    this.audioControl = audioControl;
    this.bibleShimmer = bibleShimmer;
    this.mainContent = mainContent;
    this.bottomTab = bottomTab;
    this.bibleCover = bibleCover;
    this.bibleCoverFlowerBg = bibleCoverFlowerBg;
    this.bibleCoverImage = bibleCoverImage;
    this.bibleCoverMask = bibleCoverMask;
    this.bottomView = bottomView;
    this.vodHand = vodHand;
    this.lightBottom = lightBottom;
    this.bibleCoverContainer = bibleCoverContainer;
    this.bottomBarStub = bottomBarStub;
    this.bottomBar = bottomBar;
    this.selectFontStub = selectFontStub;
    this.toolStub = toolStub;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller attaches the root, for example as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater returning the RelativeLayout root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A ViewStub is an ordinary View carrying its ID until it is inflated, so it is found here
      // like any other child. The first failed lookup sets the ID the exception reports.
      id = ResourceIds.audioControlView;
      ViewStub audioControl = ViewBindings.findChildViewById(rootView, id);
      if (audioControl == null) {
        break missingId;
      }

      id = ResourceIds.bibleCoverCl;
      ConstraintLayout bibleCover = ViewBindings.findChildViewById(rootView, id);
      if (bibleCover == null) {
        break missingId;
      }

      id = ResourceIds.bibleCoverFlowerBgIv;
      ImageView bibleCoverFlowerBg = ViewBindings.findChildViewById(rootView, id);
      if (bibleCoverFlowerBg == null) {
        break missingId;
      }

      id = ResourceIds.bibleCoverIv;
      ImageView bibleCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (bibleCoverImage == null) {
        break missingId;
      }

      id = ResourceIds.bibleCoverMaskView;
      View bibleCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (bibleCoverMask == null) {
        break missingId;
      }

      id = ResourceIds.bibleCoverView;
      // The ConstraintLayout under bibleCoverView is stored as bibleCoverContainer, while
      // bibleCoverCl became bibleCover above.
      ConstraintLayout bibleCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (bibleCoverContainer == null) {
        break missingId;
      }

      id = ResourceIds.bibleShimmerFl;
      ShimmerFrameLayout bibleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bibleShimmer == null) {
        break missingId;
      }

      id = ResourceIds.bottomTab;
      PageBottomTabLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = ResourceIds.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ResourceIds.ivVodHand;
      ImageView vodHand = ViewBindings.findChildViewById(rootView, id);
      if (vodHand == null) {
        break missingId;
      }

      id = ResourceIds.lightBottomView;
      View lightBottom = ViewBindings.findChildViewById(rootView, id);
      if (lightBottom == null) {
        break missingId;
      }

      id = ResourceIds.mainViewpagerContent;
      // The view under mainViewpagerContent must be a FrameLayout for the assignment's cast to
      // succeed.
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = ResourceIds.ralel_BottomBar;
      ViewStub bottomBarStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarStub == null) {
        break missingId;
      }

      id = ResourceIds.rl_bottom;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.selectFontView;
      ViewStub selectFontStub = ViewBindings.findChildViewById(rootView, id);
      if (selectFontStub == null) {
        break missingId;
      }

      id = ResourceIds.toolView;
      ViewStub toolStub = ViewBindings.findChildViewById(rootView, id);
      if (toolStub == null) {
        break missingId;
      }

      id = ResourceIds.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new MainBinding((RelativeLayout) rootView, audioControl, bibleShimmer, mainContent,
          bottomTab, bibleCover, bibleCoverFlowerBg, bibleCoverImage, bibleCoverMask, bottomView,
          vodHand, lightBottom, bibleCoverContainer, bottomBarStub, bottomBar, selectFontStub,
          toolStub, topView);
    }
    // Reports the full resource name of the first ID whose lookup returned null. getResourceName
    // throws if that ID is not known to the Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
