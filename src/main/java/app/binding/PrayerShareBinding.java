/*
 * Binds the activity_prayer_share layout: nine fields covering linear and constraint containers, a
 * DividerView, a RecyclerView, a date TextView, two plain background views and a nested
 * ShareOptionsBinding. inflate creates a standalone root and passes it to bind. bind resolves each
 * child in field order, wraps the shareView child in its own binding along the way, and casts the
 * root to ConstraintLayout only when constructing. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.quote.view.DividerView;

public final class PrayerShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appInfoLl;

  @NonNull
  public final DividerView dividerLineView;

  /**
   * Bound from the id ll_container; several layout ids here use underscores (ll_container,
   * ll_date, recycler_view, tv_date) while the field names are camel case.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shareBgView;

  @NonNull
  public final View shareBorderBg;

  /**
   * A nested binding over the shareView child, not the view itself.
   */
  @NonNull
  public final ShareOptionsBinding shareView;

  @NonNull
  public final TextView tvDate;

  private PrayerShareBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout appInfoLl,
      @NonNull DividerView dividerLineView, @NonNull ConstraintLayout llContainer,
      @NonNull LinearLayout llDate, @NonNull RecyclerView recyclerView, @NonNull View shareBgView,
      @NonNull View shareBorderBg, @NonNull ShareOptionsBinding shareView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.appInfoLl = appInfoLl;
    this.dividerLineView = dividerLineView;
    this.llContainer = llContainer;
    this.llDate = llDate;
    this.recyclerView = recyclerView;
    this.shareBgView = shareBgView;
    this.shareBorderBg = shareBorderBg;
    this.shareView = shareView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attach; the caller is responsible for placing getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the new root; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(LayoutIds.activity_prayer_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerShareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; its id is then reported.
    int id;
    missingId: {
      id = ResourceIds.appInfoLl;
      LinearLayout appInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (appInfoLl == null) {
        break missingId;
      }

      id = ResourceIds.dividerLineView;
      DividerView dividerLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = ResourceIds.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.shareBgView;
      View shareBgView = ViewBindings.findChildViewById(rootView, id);
      if (shareBgView == null) {
        break missingId;
      }

      id = ResourceIds.shareBorderBg;
      View shareBorderBg = ViewBindings.findChildViewById(rootView, id);
      if (shareBorderBg == null) {
        break missingId;
      }

      id = ResourceIds.shareView;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      // Wrapping happens between lookups, so an exception from ShareOptionsBinding.bind comes
      // before tv_date is checked.
      ShareOptionsBinding binding_shareView = ShareOptionsBinding.bind(shareView);

      id = ResourceIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Only here is the root cast, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all nine children were found.
      return new PrayerShareBinding((ConstraintLayout) rootView, appInfoLl, dividerLineView,
          llContainer, llDate, recyclerView, shareBgView, shareBorderBg, binding_shareView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
