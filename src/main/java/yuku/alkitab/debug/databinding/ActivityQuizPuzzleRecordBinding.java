/*
 * Binds the activity_quiz_puzzle_record layout, whose ConstraintLayout root holds a back
 * ImageView, a SlidingTabLayout, a ViewPager, a StatusBarView and two plain View fields. inflate
 * always defers attachment so that bind receives the layout root. bind then looks up the six ids
 * in order and throws a NullPointerException naming the first one absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityQuizPuzzleRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget carrying this id satisfies bind.
   */
  @NonNull
  public final View actionBarArea;

  @NonNull
  public final View dividerLineView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SlidingTabLayout slidingTab;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * Only located here; no adapter and no tab linkage are set up in this class, so slidingTab and
   * viewPager start unconnected.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityQuizPuzzleRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarArea, @NonNull View dividerLineView, @NonNull ImageView ivBack,
      @NonNull SlidingTabLayout slidingTab, @NonNull StatusBarView statusBarView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBarArea = actionBarArea;
    this.dividerLineView = dividerLineView;
    this.ivBack = ivBack;
    this.slidingTab = slidingTab;
    this.statusBarView = statusBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams at this point; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_quiz_puzzle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizPuzzleRecordBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as actionBarArea, dividerLineView, ivBack, slidingTab, statusBarView, viewPager.
    // If dividerLineView and viewPager are both missing, only dividerLineView is reported.
    missingId: {
      id = R.id.actionBarArea;
      View actionBarArea = rootView.findViewById(id);
      if (actionBarArea == null) {
        break missingId;
      }

      id = R.id.dividerLineView;
      View dividerLineView = rootView.findViewById(id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityQuizPuzzleRecordBinding((ConstraintLayout) rootView, actionBarArea,
          dividerLineView, ivBack, slidingTab, statusBarView, viewPager);
    }
    // Runs only after a break, when id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
