/*
 * Wraps the item_book_progress_design_complete layout, whose root LinearLayout holds a book name
 * and a total count text view. Inflating, with or without a parent, ends in bind, which takes the
 * root itself as contentRootCl and then finds the two text views by ID. A missing one stops bind
 * with a NullPointerException that names it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemBookProgressDesignCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRootCl;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvTotalCount;

  private ItemBookProgressDesignCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRootCl, @NonNull TextView tvBookName, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.contentRootCl = contentRootCl;
    this.tvBookName = tvBookName;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookProgressDesignCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookProgressDesignCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; it is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_book_progress_design_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookProgressDesignCompleteBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure message names the right view.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before either text view is checked.
      LinearLayout contentRootCl = (LinearLayout) rootView;

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      return new ItemBookProgressDesignCompleteBinding((LinearLayout) rootView, contentRootCl,
          tvBookName, tvTotalCount);
    }
    // If tv_book_name is absent, id still holds that value, so the message ends in
    // :id/tv_book_name rather than naming tv_total_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
