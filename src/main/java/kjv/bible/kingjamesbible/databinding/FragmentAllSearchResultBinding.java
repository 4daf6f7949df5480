/*
 * Holds typed references to the views of the fragment_all_search_result layout, including a nested
 * LayoutSearchEmptyBinding for the included empty-state layout. The inflate methods inflate
 * detached, optionally add the result to a parent, then call bind; bind can also be used on an
 * existing view. bind finds each child by id in a fixed order and stops at the first missing one
 * with a NullPointerException naming it. Only when every child is found does it build the binding.
 * The empty state is bound in two steps: its root view is found by id here, then
 * LayoutSearchEmptyBinding.bind resolves the views inside it.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the all-results page of the older search screen (fragment_all_search_result): the Old and New Testament switches, the result list and the empty state.
 */
public final class FragmentAllSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind passes the root view both for this field and for rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSelectOld;

  @NonNull
  public final ImageView ivSelectOld;

  @NonNull
  public final LinearLayout layoutSelectNew;

  @NonNull
  public final ImageView ivSelectNew;

  @NonNull
  public final ListView lvResult;

  /**
   * Binding for the included empty-state layout, whose root carries the emptyView id in this
   * layout.
   */
  @NonNull
  public final LayoutSearchEmptyBinding emptyView;

  private FragmentAllSearchResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutSelectOld, @NonNull ImageView ivSelectOld, @NonNull LinearLayout layoutSelectNew, @NonNull ImageView ivSelectNew, @NonNull ListView lvResult, @NonNull LayoutSearchEmptyBinding emptyView) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.layoutSelectOld = layoutSelectOld;
    this.ivSelectOld = ivSelectOld;
    this.layoutSelectNew = layoutSelectNew;
    this.ivSelectNew = ivSelectNew;
    this.lvResult = lvResult;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind runs on this layout's root; when attaching, inflate would
    // hand back the parent instead.
    View root = inflater.inflate(R.layout.fragment_all_search_result, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutSelectOld;
      LinearLayout layoutSelectOld = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectOld == null) {
        break missingId;
      }

      id = R.id.ivSelectOld;
      ImageView ivSelectOld = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOld == null) {
        break missingId;
      }

      id = R.id.layoutSelectNew;
      LinearLayout layoutSelectNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectNew == null) {
        break missingId;
      }

      id = R.id.ivSelectNew;
      ImageView ivSelectNew = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectNew == null) {
        break missingId;
      }

      id = R.id.lvResult;
      ListView lvResult = ViewBindings.findChildViewById(rootView, id);
      if (lvResult == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Only the included layout's root is located here; the trailing underscore keeps it apart
      // from the binding built from it on the next line.
      View emptyView_ = ViewBindings.findChildViewById(rootView, id);
      if (emptyView_ == null) {
        break missingId;
      }
      // Binding of the include's inner views is handed to another method; nothing here catches
      // what it throws, so any exception from it passes straight out of this method.
      LayoutSearchEmptyBinding emptyView = LayoutSearchEmptyBinding.bind(emptyView_);

      // Both root arguments are the same view cast to LinearLayout; a root of another type throws
      // ClassCastException.
      return new FragmentAllSearchResultBinding((LinearLayout) rootView, (LinearLayout) rootView, layoutSelectOld, ivSelectOld, layoutSelectNew, ivSelectNew, lvResult, emptyView);
    }
    // Reached only after a break, with id holding the first missing id; for example, R.id.lvResult
    // if the list is absent while both switches were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
