/*
 * Binds the activity_main layout, whose RelativeLayout root holds a cover view, a bottom tab bar,
 * a content frame, an image, a plain view and four ViewStubs. bind checks all nine ids in order
 * and returns only when each is found; otherwise it throws with the first missing id's name. The
 * stub fields refer to the placeholders themselves, so code that inflates a stub must take the
 * inflated view from ViewStub.inflate(), not from this binding.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.activity.widget.BibleCoverView;
import com.selravel.widget.bottombar.PageBottomTabLayout;

import kjv.bible.kingjamesbible.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so after that this field points at
   * a detached placeholder rather than the content now on screen.
   */
  @NonNull
  public final ViewStub audioControlView;

  @NonNull
  public final BibleCoverView bibleCoverView;

  @NonNull
  public final PageBottomTabLayout bottomTab;

  @NonNull
  public final ImageView ivVodHand;

  @NonNull
  public final FrameLayout mainViewpagerContent;

  @NonNull
  public final ViewStub ralelBottomBar;

  /**
   * Declared as View, so the lookup accepts whatever view type the layout uses for this id.
   */
  @NonNull
  public final View rlBottom;

  @NonNull
  public final ViewStub selectFontView;

  @NonNull
  public final ViewStub toolView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub audioControlView, @NonNull BibleCoverView bibleCoverView,
      @NonNull PageBottomTabLayout bottomTab, @NonNull ImageView ivVodHand,
      @NonNull FrameLayout mainViewpagerContent, @NonNull ViewStub ralelBottomBar,
      @NonNull View rlBottom, @NonNull ViewStub selectFontView, @NonNull ViewStub toolView) {
    this.rootView = rootView;
    this.audioControlView = audioControlView;
    this.bibleCoverView = bibleCoverView;
    this.bottomTab = bottomTab;
    this.ivVodHand = ivVodHand;
    this.mainViewpagerContent = mainViewpagerContent;
    this.ralelBottomBar = ralelBottomBar;
    this.rlBottom = rlBottom;
    this.selectFontView = selectFontView;
    this.toolView = toolView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams, and attaching is left to the explicit addView, so root
    // stays the layout's own outermost view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Because the stub ids are looked up here, bind has to run before any of the four stubs is
    // inflated; once a stub is replaced, its id no longer resolves to a ViewStub.
    int id;
    missingId: {
      id = R.id.audioControlView;
      ViewStub audioControlView = rootView.findViewById(id);
      if (audioControlView == null) {
        break missingId;
      }

      id = R.id.bibleCoverView;
      BibleCoverView bibleCoverView = rootView.findViewById(id);
      if (bibleCoverView == null) {
        break missingId;
      }

      id = R.id.bottomTab;
      PageBottomTabLayout bottomTab = rootView.findViewById(id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.ivVodHand;
      ImageView ivVodHand = rootView.findViewById(id);
      if (ivVodHand == null) {
        break missingId;
      }

      id = R.id.mainViewpagerContent;
      FrameLayout mainViewpagerContent = rootView.findViewById(id);
      if (mainViewpagerContent == null) {
        break missingId;
      }

      id = R.id.ralel_BottomBar;
      ViewStub ralelBottomBar = rootView.findViewById(id);
      if (ralelBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      View rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.selectFontView;
      ViewStub selectFontView = rootView.findViewById(id);
      if (selectFontView == null) {
        break missingId;
      }

      id = R.id.toolView;
      ViewStub toolView = rootView.findViewById(id);
      if (toolView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, audioControlView, bibleCoverView,
          bottomTab, ivVodHand, mainViewpagerContent, ralelBottomBar, rlBottom, selectFontView,
          toolView);
    }
    // Only the first missing id is reported even if several are absent, since the block exits on
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
