/*
 * Wraps the view tree of R.layout.fragment_vod_dod_new and exposes fifteen of its child views as
 * final fields, so callers never call findViewById themselves. A caller either goes through one of
 * the inflate overloads, which hand the new view to bind, or calls bind on a view it already has.
 * bind looks every child up under that root and passes all of them to the private constructor. An
 * instance holds only these references, and getRoot returns the same ConstraintLayout that bind
 * was given.
 */
package yuku.alkitab.debug.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class FragmentVodDodNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space endPaddingSpace;

  @NonNull
  public final View guideLayout;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final View llXinqing;

  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView moodIv;

  @NonNull
  public final SlidingTabLayout slidingTab;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final Space titleAreaSpace;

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
   * The argument order differs from the field declaration order, because guideLayout, maskView and
   * tipText come last. The call in bind must pass views in exactly this order. Swapping two
   * arguments of the same type, such as tvMood and verseTitle, would still compile but would bind
   * the wrong views.
   */
  private FragmentVodDodNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space endPaddingSpace, @NonNull LinearLayout llTop, @NonNull View llXinqing,
      @NonNull ImageView moodIv, @NonNull SlidingTabLayout slidingTab,
      @NonNull StatusBarView statusBarView, @NonNull Space titleAreaSpace,
      @NonNull Group titleEnGroup, @NonNull View topBarLineView, @NonNull TextView tvMood,
      @NonNull TextView verseTitle, @NonNull ViewPager viewPager, @NonNull View guideLayout,
      @NonNull View maskView, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.endPaddingSpace = endPaddingSpace;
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
    this.guideLayout = guideLayout;
    this.maskView = maskView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodDodNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. The root's layout_ attributes from the XML
    // then have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodDodNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view and not the parent. The
    // view is attached by hand below when requested. parent is still passed so the root gets
    // layout params generated for that parent's type.
    View root = inflater.inflate(R.layout.fragment_vod_dod_new, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodDodNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its resource id in id before searching, so when a break leaves the block,
    // id names exactly the view that was missing. For example, if ll_top is absent, id stays
    // R.id.ll_top and the later views are never searched. The message is then "Missing required
    // view with ID: " followed by a name of the form package:id/ll_top.
    missingId: {
      id = R.id.endPaddingSpace;
      Space endPaddingSpace = rootView.findViewById(id);
      if (endPaddingSpace == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llXinqing;
      View llXinqing = rootView.findViewById(id);
      if (llXinqing == null) {
        break missingId;
      }

      id = R.id.moodIv;
      ImageView moodIv = rootView.findViewById(id);
      if (moodIv == null) {
        break missingId;
      }

      id = R.id.slidingTab;
      SlidingTabLayout slidingTab = rootView.findViewById(id);
      if (slidingTab == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleAreaSpace;
      Space titleAreaSpace = rootView.findViewById(id);
      if (titleAreaSpace == null) {
        break missingId;
      }

      id = R.id.titleEnGroup;
      Group titleEnGroup = rootView.findViewById(id);
      if (titleEnGroup == null) {
        break missingId;
      }

      id = R.id.topBarLineView;
      View topBarLineView = rootView.findViewById(id);
      if (topBarLineView == null) {
        break missingId;
      }

      id = R.id.tvMood;
      TextView tvMood = rootView.findViewById(id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.verseTitle;
      TextView verseTitle = rootView.findViewById(id);
      if (verseTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.guideLayout;
      View guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentVodDodNewBinding((ConstraintLayout) rootView, endPaddingSpace, llTop,
          llXinqing, moodIv, slidingTab, statusBarView, titleAreaSpace, titleEnGroup,
          topBarLineView, tvMood, verseTitle, viewPager, guideLayout, maskView, tipText);
    }
    // Runs only after a break. It turns the numeric id into its package:type/entry name so the
    // message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
