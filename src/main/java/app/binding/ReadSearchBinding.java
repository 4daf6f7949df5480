/*
 * Gives typed access to the read-search screen's views: a status bar, a row of image buttons, a
 * tab strip with a pager, a divider, a spacer and a text view. The inflate methods build the
 * layout and pass its root to bind. bind finds ten required children in a fixed sequence and
 * builds the binding from them, or throws naming the first absent one. Callers then reach each
 * view through the public final fields and the ConstraintLayout through getRoot.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * 阅读搜索页面。
 */
public final class ReadSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared first but assigned from the ninth constructor argument; in this class, field order
   * and constructor order differ.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bibleText;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final ImageView okButton;

  /**
   * A Space draws nothing, but bind still requires it to be present in the layout.
   */
  @NonNull
  public final Space placeholder;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final ViewPager searchPager;

  @NonNull
  public final SlidingTabLayout searchTabs;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Four ImageView parameters come in a row. Swapping two of them in the call in bind would still
   * compile but would bind the wrong buttons, so the argument order there must match this list.
   */
  private ReadSearchBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
      @NonNull ImageView historyButton, @NonNull ImageView okButton, @NonNull ImageView sortButton,
      @NonNull ViewPager searchPager, @NonNull SlidingTabLayout searchTabs,
      @NonNull StatusBarView statusBar, @NonNull View dividerLine, @NonNull Space placeholder,
      @NonNull TextView bibleText) {
    this.root = root;
    this.backButton = backButton;
    this.historyButton = historyButton;
    this.okButton = okButton;
    this.sortButton = sortButton;
    this.searchPager = searchPager;
    this.searchTabs = searchTabs;
    this.statusBar = statusBar;
    this.dividerLine = dividerLine;
    this.placeholder = placeholder;
    this.bibleText = bibleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the addView below is the only
    // attachment when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_read_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadSearchBinding bind(@NonNull View rootView) {
    int id;
    // On the first failed lookup the block is left with id still holding that view's ID, and later
    // views are never searched. findChildViewById returns a generic type, so a child of the wrong
    // class fails with ClassCastException at its assignment.
    missingId: {
      id = ResourceIds.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.iv_history;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = ResourceIds.iv_ok;
      ImageView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = ResourceIds.iv_sort;
      ImageView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = ResourceIds.searchPager;
      ViewPager searchPager = ViewBindings.findChildViewById(rootView, id);
      if (searchPager == null) {
        break missingId;
      }

      id = ResourceIds.searchTable;
      SlidingTabLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchTabs == null) {
        break missingId;
      }

      id = ResourceIds.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ResourceIds.topBarDividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = ResourceIds.topBarPlaceHolder;
      Space placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ResourceIds.tvBible;
      TextView bibleText = ViewBindings.findChildViewById(rootView, id);
      if (bibleText == null) {
        break missingId;
      }

      // The root itself is never searched by the lookups above. It is only cast here, so it must
      // be a ConstraintLayout.
      return new ReadSearchBinding((ConstraintLayout) rootView, backButton, historyButton, okButton,
          sortButton, searchPager, searchTabs, statusBar, dividerLine, placeholder, bibleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
