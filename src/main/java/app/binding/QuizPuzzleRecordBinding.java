/*
 * Binds the views of the quiz puzzle record activity layout: a ConstraintLayout root with a status
 * bar, a back button, a sliding tab strip and a ViewPager. inflate leads to bind, which finds six
 * required children by id in declaration order. If any is absent, bind throws an error naming the
 * first missing one; otherwise it wraps them in a binding whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class QuizPuzzleRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final ViewPager viewPager;

  private QuizPuzzleRecordBinding(@NonNull ConstraintLayout rootView,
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
  public static QuizPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizPuzzleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView runs only when attachToParent is true, and
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_quiz_puzzle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizPuzzleRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The reported id is the earliest missing one in lookup order, so if both slidingTab and
    // viewPager are absent the error names slidingTab.
    missingId: {
      id = ResourceIds.actionBarArea;
      View actionBarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionBarArea == null) {
        break missingId;
      }

      id = ResourceIds.dividerLineView;
      View dividerLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = ResourceIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found, and throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new QuizPuzzleRecordBinding((ConstraintLayout) rootView, actionBarArea,
          dividerLineView, ivBack, slidingTab, statusBarView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
