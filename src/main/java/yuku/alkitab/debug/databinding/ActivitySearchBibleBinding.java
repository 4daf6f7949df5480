/*
 * Keeps typed references to the views of the activity_search_bible layout. Either inflate overload
 * creates the layout and hands its root to bind, which looks up each required child by ID in a
 * fixed order and passes them all to the private constructor. bind can also be called directly on
 * a root that is already inflated. An instance exists only when every lookup succeeded, so no
 * public field is ever null. The root must be a ConstraintLayout, because bind casts it.
 */
package yuku.alkitab.debug.databinding;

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

import com.selravel.widget.CommonSearchView;
import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

/**
 * Immutable once built: every field is final and set exactly once by the constructor from what
 * bind found.
 */
public final class ActivitySearchBibleBinding implements ViewBinding {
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
   * Holds a nested binding for the empty-state include rather than a raw view; bind builds it from
   * the view found under R.id.emptyView.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final ConstraintLayout llSearchResult;

  @NonNull
  public final View popwindowBgView;

  /**
   * Not a looked-up child: bind stores the cast root here, so this field and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rlToolBar;

  @NonNull
  public final View searchResultLine;

  @NonNull
  public final RecyclerView searchResultRv;

  @NonNull
  public final StatusBarView statusBarView;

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
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null.
   */
  private ActivitySearchBibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bookFilterAreaView, @NonNull ImageView bookFilterArrowIv,
      @NonNull TextView bookFilterTv, @NonNull CommonSearchView commonSearchView,
      @NonNull View contentBgView, @NonNull LayoutEmptyBinding emptyView,
      @NonNull RecyclerView historyRv, @NonNull ConstraintLayout llSearch,
      @NonNull ConstraintLayout llSearchResult, @NonNull View popwindowBgView,
      @NonNull ConstraintLayout rlToolBar, @NonNull View searchResultLine,
      @NonNull RecyclerView searchResultRv, @NonNull StatusBarView statusBarView,
      @NonNull View testamentFilterAreaView, @NonNull ImageView testamentFilterArrowIv,
      @NonNull TextView testamentFilterTv, @NonNull ImageView topBarBackIv,
      @NonNull View topBgView, @NonNull ConstraintLayout topViewCl, @NonNull ImageView tvClearHis,
      @NonNull TextView tvGo, @NonNull CustomFontTextView tvRecent, @NonNull View viewTitleShadow) {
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
    this.rlToolBar = rlToolBar;
    this.searchResultLine = searchResultLine;
    this.searchResultRv = searchResultRv;
    this.statusBarView = statusBarView;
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
  public static ActivitySearchBibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards. This way the
    // inflater returns the layout's own root rather than the parent, which is the view bind
    // expects, while a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_search_bible, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBibleBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a check fails, control leaves the block with id
    // still naming that view, and the error message is built from it.
    int id;
    // Each failed null check breaks out of this labeled block and skips all later lookups. Only a
    // run where every view is found reaches the return inside it.
    missingId: {
      id = R.id.bookFilterAreaView;
      View bookFilterAreaView = rootView.findViewById(id);
      if (bookFilterAreaView == null) {
        break missingId;
      }

      id = R.id.bookFilterArrowIv;
      ImageView bookFilterArrowIv = rootView.findViewById(id);
      if (bookFilterArrowIv == null) {
        break missingId;
      }

      id = R.id.bookFilterTv;
      TextView bookFilterTv = rootView.findViewById(id);
      if (bookFilterTv == null) {
        break missingId;
      }

      id = R.id.commonSearchView;
      CommonSearchView commonSearchView = rootView.findViewById(id);
      if (commonSearchView == null) {
        break missingId;
      }

      id = R.id.contentBgView;
      View contentBgView = rootView.findViewById(id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // A missing include is reported like any other missing view before the found view is passed
      // to LayoutEmptyBinding.bind.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.historyRv;
      RecyclerView historyRv = rootView.findViewById(id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.llSearch;
      ConstraintLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llSearchResult;
      ConstraintLayout llSearchResult = rootView.findViewById(id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.popwindowBgView;
      View popwindowBgView = rootView.findViewById(id);
      if (popwindowBgView == null) {
        break missingId;
      }

      // The root layout itself is the tool bar container
      ConstraintLayout rlToolBar = (ConstraintLayout) rootView;

      id = R.id.searchResultLine;
      View searchResultLine = rootView.findViewById(id);
      if (searchResultLine == null) {
        break missingId;
      }

      id = R.id.searchResultRv;
      RecyclerView searchResultRv = rootView.findViewById(id);
      if (searchResultRv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.testamentFilterAreaView;
      View testamentFilterAreaView = rootView.findViewById(id);
      if (testamentFilterAreaView == null) {
        break missingId;
      }

      id = R.id.testamentFilterArrowIv;
      ImageView testamentFilterArrowIv = rootView.findViewById(id);
      if (testamentFilterArrowIv == null) {
        break missingId;
      }

      id = R.id.testamentFilterTv;
      TextView testamentFilterTv = rootView.findViewById(id);
      if (testamentFilterTv == null) {
        break missingId;
      }

      id = R.id.topBarBackIv;
      ImageView topBarBackIv = rootView.findViewById(id);
      if (topBarBackIv == null) {
        break missingId;
      }

      id = R.id.topBgView;
      View topBgView = rootView.findViewById(id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.topViewCl;
      ConstraintLayout topViewCl = rootView.findViewById(id);
      if (topViewCl == null) {
        break missingId;
      }

      id = R.id.tvClearHis;
      ImageView tvClearHis = rootView.findViewById(id);
      if (tvClearHis == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvRecent;
      CustomFontTextView tvRecent = rootView.findViewById(id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.viewTitleShadow;
      View viewTitleShadow = rootView.findViewById(id);
      if (viewTitleShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The same root
      // object also fills the rlToolBar parameter.
      return new ActivitySearchBibleBinding((ConstraintLayout) rootView, bookFilterAreaView,
          bookFilterArrowIv, bookFilterTv, commonSearchView, contentBgView, binding_emptyView,
          historyRv, llSearch, llSearchResult, popwindowBgView, rlToolBar, searchResultLine,
          searchResultRv, statusBarView, testamentFilterAreaView, testamentFilterArrowIv,
          testamentFilterTv, topBarBackIv, topBgView, topViewCl, tvClearHis, tvGo, tvRecent,
          viewTitleShadow);
    }
    // Turns the numeric ID back into its resource name in package:type/entry form. For example, a
    // missing tvGo gives a message ending in id/tvGo.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required ID fails here at bind time, rather than later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
