/*
 * Binds the views of the activity_read_search layout: four image views, a ViewPager, a
 * SlidingTabLayout, a status bar view, a divider, a Space placeholder and a text view. inflate
 * creates the layout detached, attaches it to the parent only when asked, and then hands the root
 * to bind. bind checks each id in turn and returns a binding only when every view is present.
 * Otherwise it throws a NullPointerException naming the first id it could not find. The returned
 * object exposes those views as final fields, with getRoot giving the ConstraintLayout that was
 * bound.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityReadSearchBinding implements ViewBinding {
  /**
   * The layout's top element must be a ConstraintLayout, because bind casts its argument to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ViewPager searchPager;

  @NonNull
  public final SlidingTabLayout searchTable;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final View topBarDividerLine;

  @NonNull
  public final Space topBarPlaceHolder;

  @NonNull
  public final TextView tvBible;

  /**
   * Private. Only bind calls it, after all ten child lookups have succeeded.
   */
  private ActivityReadSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHistory, @NonNull ImageView ivOk, @NonNull ImageView ivSort,
      @NonNull ViewPager searchPager, @NonNull SlidingTabLayout searchTable,
      @NonNull StatusBarView statusBar, @NonNull View topBarDividerLine,
      @NonNull Space topBarPlaceHolder, @NonNull TextView tvBible) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivOk = ivOk;
    this.ivSort = ivSort;
    this.searchPager = searchPager;
    this.searchTable = searchTable;
    this.statusBar = statusBar;
    this.topBarDividerLine = topBarDividerLine;
    this.topBarPlaceHolder = topBarPlaceHolder;
    this.tvBible = tvBible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Does not attach. The caller is responsible for adding getRoot() to a view hierarchy.
   */
  @NonNull
  public static ActivityReadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done below so it follows the caller's flag.
    View root = inflater.inflate(R.layout.activity_read_search, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the whole tree under rootView in declaration order, and the first missing id stops
   * the search.
   */
  @NonNull
  public static ActivityReadSearchBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the constructor call to the error path, with id still holding the
    // failed lookup.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.searchPager;
      ViewPager searchPager = rootView.findViewById(id);
      if (searchPager == null) {
        break missingId;
      }

      id = R.id.searchTable;
      SlidingTabLayout searchTable = rootView.findViewById(id);
      if (searchTable == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topBarDividerLine;
      View topBarDividerLine = rootView.findViewById(id);
      if (topBarDividerLine == null) {
        break missingId;
      }

      id = R.id.topBarPlaceHolder;
      Space topBarPlaceHolder = rootView.findViewById(id);
      if (topBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvBible;
      TextView tvBible = rootView.findViewById(id);
      if (tvBible == null) {
        break missingId;
      }

      // Four consecutive arguments are ImageView, so their order must match the parameter list
      // exactly; the compiler would accept a swap.
      return new ActivityReadSearchBinding((ConstraintLayout) rootView, ivBack, ivHistory, ivOk,
          ivSort, searchPager, searchTable, statusBar, topBarDividerLine, topBarPlaceHolder,
          tvBible);
    }
    // The id is converted to its resource name so the exception reports which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
