/*
 * Binds the fragment_book_only layout: a FrameLayout root, a result list and the included
 * empty-state layout, which gets its own nested binding. Both inflate methods go through bind,
 * which fails with a NullPointerException naming the first view it cannot find.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the opened-book page of the older search screen (fragment_book_only): the result list and the empty state.
 */
public final class FragmentBookOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvResult;

  @NonNull
  public final LayoutSearchEmptyBinding emptyView;

  /**
   * Called only by bind, once both children have been found.
   */
  private FragmentBookOnlyBinding(@NonNull FrameLayout rootView, @NonNull ListView lvResult, @NonNull LayoutSearchEmptyBinding emptyView) {
    this.rootView = rootView;
    this.lvResult = lvResult;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand if asked, so bind always receives this layout's
    // FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_book_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lvResult;
      ListView lvResult = ViewBindings.findChildViewById(rootView, id);
      if (lvResult == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Finds only the root of the included layout; its inner views are resolved by
      // LayoutSearchEmptyBinding.bind on the next line.
      View emptyView_ = ViewBindings.findChildViewById(rootView, id);
      if (emptyView_ == null) {
        break missingId;
      }
      LayoutSearchEmptyBinding emptyView = LayoutSearchEmptyBinding.bind(emptyView_);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentBookOnlyBinding((FrameLayout) rootView, lvResult, emptyView);
    }
    // Gives the failing id's resource name; for example, the message ends in id/emptyView when the
    // include is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
