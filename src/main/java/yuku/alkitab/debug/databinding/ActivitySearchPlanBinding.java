/*
 * Keeps typed references to the views of the activity_search_plan layout. Calls run from inflate,
 * which creates the layout, to bind, which looks up each required child by ID in a fixed order,
 * then to the private constructor. bind stops at the first ID it cannot find and throws with that
 * ID's resource name. As a result, every public field of a constructed instance is non-null. The
 * empty-state include is wrapped in its own LayoutEmptyBinding, not kept as a raw view.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CommonSearchView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivitySearchPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSearchView commonSearchView;

  /**
   * Nested binding built by LayoutEmptyBinding.bind from the view found under R.id.emptyView.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView searchRc;

  @NonNull
  public final RecyclerView searchResultRc;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ImageView topBarBackIv;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout topViewCl;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final View viewTitleShadow;

  private ActivitySearchPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSearchView commonSearchView, @NonNull LayoutEmptyBinding emptyView,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView searchRc,
      @NonNull RecyclerView searchResultRc, @NonNull StatusBarView statusBarView,
      @NonNull ImageView topBarBackIv, @NonNull View topBgView, @NonNull ConstraintLayout topViewCl,
      @NonNull TextView tvGo, @NonNull View viewTitleShadow) {
    this.rootView = rootView;
    this.commonSearchView = commonSearchView;
    this.emptyView = emptyView;
    this.rlContainer = rlContainer;
    this.searchRc = searchRc;
    this.searchResultRc = searchResultRc;
    this.statusBarView = statusBarView;
    this.topBarBackIv = topBarBackIv;
    this.topBgView = topBgView;
    this.topViewCl = topViewCl;
    this.tvGo = tvGo;
    this.viewTitleShadow = viewTitleShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root, not the parent.
    // addView then attaches that root only when requested, and parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_search_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPlanBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up. A failed check leaves the block early, and the code
    // after it reports that ID.
    missingId: {
      id = R.id.commonSearchView;
      CommonSearchView commonSearchView = rootView.findViewById(id);
      if (commonSearchView == null) {
        break missingId;
      }

      // The include is first checked like any other view, so a missing include produces the usual
      // missing-ID error before any nested binding is built.
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      // Field names are derived from the layout IDs: rl_container becomes rlContainer, and
      // view_TitleShadow below becomes viewTitleShadow.
      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.searchRc;
      RecyclerView searchRc = rootView.findViewById(id);
      if (searchRc == null) {
        break missingId;
      }

      id = R.id.searchResultRc;
      RecyclerView searchResultRc = rootView.findViewById(id);
      if (searchResultRc == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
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

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.view_TitleShadow;
      View viewTitleShadow = rootView.findViewById(id);
      if (viewTitleShadow == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySearchPlanBinding((ConstraintLayout) rootView, commonSearchView,
          binding_emptyView, rlContainer, searchRc, searchResultRc, statusBarView, topBarBackIv,
          topBgView, topViewCl, tvGo, viewTitleShadow);
    }
    // Resolves the numeric ID to its package:type/entry name. For example, a layout without
    // searchRc yields a message ending in id/searchRc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
