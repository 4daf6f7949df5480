/*
 * Binds the activity_search_bible layout's views into twenty-four typed fields plus the root. The
 * inflate overloads create the layout and pass its root to bind. bind resolves twenty-three
 * children by id in a fixed order, wraps one of them in a nested EmptyViewBinding, reuses the root
 * as searchBibleCl, and then either builds the binding or throws a NullPointerException naming the
 * first id it could not find. Code that inflates the layout elsewhere can call bind directly with
 * the layout's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import com.selravel.widget.CommonSearchView;
import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.StatusBarView;

/**
 * ViewBinding class for the activity_search_bible layout.
 */
public final class SearchBibleBinding implements ViewBinding {
  
  /**
   * Same object as searchBibleCl; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bookFilterAreaView;

  @NonNull
  public final ImageView bookFilterArrowIv;

  @NonNull
  public final TextView bookFilterTv;

  @NonNull
  public final CommonSearchView commonSearchView;

  @NonNull
  public final View contentBgView;

  /**
   * Holds a nested binding rather than a view, so the children of that part of the layout are
   * reached through it.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final ConstraintLayout llSearchResult;

  @NonNull
  public final View popwindowBgView;

  @NonNull
  public final ConstraintLayout searchBibleCl;

  @NonNull
  public final View searchResultLine;

  @NonNull
  public final RecyclerView searchResultRv;

  /**
   * The field is named statusBar, but bind finds it under R.id.statusBarView, so a missing view is
   * reported with that id's name.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final View testamentFilterAreaView;

  @NonNull
  public final ImageView testamentFilterArrowIv;

  @NonNull
  public final TextView testamentFilterTv;

  @NonNull
  public final ImageView topBarBackIv;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout topViewCl;

  @NonNull
  public final ImageView tvClearHis;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final CustomFontTextView tvRecent;

  @NonNull
  public final View viewTitleShadow;

  /**
   * Twenty-five parameters in a fixed order that must match the call at the end of bind. Many
   * share the View, ImageView, TextView or ConstraintLayout types, so a swapped pair compiles and
   * binds the wrong view.
   */
  private SearchBibleBinding(@NonNull ConstraintLayout rootView, @NonNull View bookFilterAreaView,
      @NonNull ImageView bookFilterArrowIv, @NonNull TextView bookFilterTv,
      @NonNull CommonSearchView commonSearchView, @NonNull View contentBgView,
      @NonNull EmptyViewBinding emptyView, @NonNull RecyclerView historyRv,
      @NonNull ConstraintLayout llSearch, @NonNull ConstraintLayout llSearchResult,
      @NonNull View popwindowBgView, @NonNull ConstraintLayout searchBibleCl,
      @NonNull View searchResultLine, @NonNull RecyclerView searchResultRv,
      @NonNull StatusBarView statusBar, @NonNull View testamentFilterAreaView,
      @NonNull ImageView testamentFilterArrowIv, @NonNull TextView testamentFilterTv,
      @NonNull ImageView topBarBackIv, @NonNull View topBgView, @NonNull ConstraintLayout topViewCl,
      @NonNull ImageView tvClearHis, @NonNull TextView tvGo, @NonNull CustomFontTextView tvRecent,
      @NonNull View viewTitleShadow) {
    this.rootView = rootView;
    this.bookFilterAreaView = bookFilterAreaView;
    this.bookFilterArrowIv = bookFilterArrowIv;
    this.bookFilterTv = bookFilterTv;
    this.commonSearchView = commonSearchView;
    this.contentBgView = contentBgView;
    this.emptyView = emptyView;
    this.historyRv = historyRv;
    this.llSearch = llSearch;
    this.llSearchResult = llSearchResult;
    this.popwindowBgView = popwindowBgView;
    this.searchBibleCl = searchBibleCl;
    this.searchResultLine = searchResultLine;
    this.searchResultRv = searchResultRv;
    this.statusBar = statusBar;
    this.testamentFilterAreaView = testamentFilterAreaView;
    this.testamentFilterArrowIv = testamentFilterArrowIv;
    this.testamentFilterTv = testamentFilterTv;
    this.topBarBackIv = topBarBackIv;
    this.topBgView = topBgView;
    this.topViewCl = topViewCl;
    this.tvClearHis = tvClearHis;
    this.tvGo = tvGo;
    this.tvRecent = tvRecent;
    this.viewTitleShadow = viewTitleShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBibleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false lets the inflater derive layout params from parent without adding
    // the view. The separate addView attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_bible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBibleBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name
    int id;
    // Every lookup sets id before searching, so after any break id names the view that was
    // missing. The order below is the order in which absences are detected.
    missingId: {
      id = R.id.bookFilterAreaView;
      // Fields typed only as View are not cast, so any view class with this id passes. The typed
      // lookups below throw ClassCastException on a type mismatch.
      View bookFilterAreaView = ViewBindings.findChildViewById(rootView, id);
      if (bookFilterAreaView == null) {
        break missingId;
      }
      id = R.id.bookFilterArrowIv;
      ImageView bookFilterArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookFilterArrowIv == null) {
        break missingId;
      }
      id = R.id.bookFilterTv;
      TextView bookFilterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookFilterTv == null) {
        break missingId;
      }
      id = R.id.commonSearchView;
      CommonSearchView commonSearchView = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
      if (commonSearchView == null) {
        break missingId;
      }
      id = R.id.contentBgView;
      View contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }
    
      // emptyView is first found as a plain view, so its absence is reported like any other
      // missing id before any nested binding is attempted.
      id = R.id.emptyView;
      View emptyViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRoot == null) {
        break missingId;
      }
      // The found view becomes the root passed to EmptyViewBinding.bind. Any exception thrown from
      // it propagates before the remaining lookups here run.
      EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewRoot);
    
      id = R.id.historyRv;
      RecyclerView historyRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }
      id = R.id.llSearch;
      ConstraintLayout llSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }
      id = R.id.llSearchResult;
      ConstraintLayout llSearchResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }
      id = R.id.popwindowBgView;
      View popwindowBgView = ViewBindings.findChildViewById(rootView, id);
      if (popwindowBgView == null) {
        break missingId;
      }
      // searchBibleCl is the root itself, not a looked-up child. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException after the first ten lookups succeed
      // and before any later missing view could be reported.
      ConstraintLayout searchBibleCl = (ConstraintLayout) rootView;
      id = R.id.searchResultLine;
      View searchResultLine = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLine == null) {
        break missingId;
      }
      id = R.id.searchResultRv;
      RecyclerView searchResultRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultRv == null) {
        break missingId;
      }
      id = R.id.statusBarView;
      StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      id = R.id.testamentFilterAreaView;
      View testamentFilterAreaView = ViewBindings.findChildViewById(rootView, id);
      if (testamentFilterAreaView == null) {
        break missingId;
      }
      id = R.id.testamentFilterArrowIv;
      ImageView testamentFilterArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testamentFilterArrowIv == null) {
        break missingId;
      }
      id = R.id.testamentFilterTv;
      TextView testamentFilterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testamentFilterTv == null) {
        break missingId;
      }
      id = R.id.topBarBackIv;
      ImageView topBarBackIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBarBackIv == null) {
        break missingId;
      }
      id = R.id.topBgView;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }
      id = R.id.topViewCl;
      ConstraintLayout topViewCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topViewCl == null) {
        break missingId;
      }
      id = R.id.tvClearHis;
      ImageView tvClearHis = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvClearHis == null) {
        break missingId;
      }
      id = R.id.tvGo;
      TextView tvGo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }
      id = R.id.tvRecent;
      CustomFontTextView tvRecent = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }
      id = R.id.viewTitleShadow;
      View viewTitleShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleShadow == null) {
        break missingId;
      }
    
      // rootView is cast again and passed twice, as the private root and as searchBibleCl, so both
      // fields refer to one object.
      return new SearchBibleBinding((ConstraintLayout) rootView, bookFilterAreaView, bookFilterArrowIv,
          bookFilterTv, commonSearchView, contentBgView, emptyView, historyRv, llSearch,
          llSearchResult, popwindowBgView, searchBibleCl, searchResultLine, searchResultRv,
          statusBar, testamentFilterAreaView, testamentFilterArrowIv, testamentFilterTv,
          topBarBackIv, topBgView, topViewCl, tvClearHis, tvGo, tvRecent, viewTitleShadow);
    }
    // Example: if everything through popwindowBgView is found but searchResultLine is missing, id
    // holds R.id.searchResultLine and the message is the fixed prefix plus that id's full resource
    // name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
