/*
 * Gives typed access to the two views of the item_plan_search_clear_history layout under a
 * ConstraintLayout root. inflate creates the layout and calls bind, which finds tv_clear_his and
 * then tv_recent by ID and throws an exception naming the first one that is missing.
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
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemPlanSearchClearHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view with tv_clear_his must be an ImageView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView tvClearHis;

  @NonNull
  public final TextView tvRecent;

  private ItemPlanSearchClearHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tvClearHis, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.tvClearHis = tvClearHis;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanSearchClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanSearchClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide LayoutParams while returning the new root for bind;
    // attaching, when asked for, happens just after.
    View root = inflater.inflate(R.layout.item_plan_search_clear_history, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanSearchClearHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_clear_his;
      ImageView tvClearHis = rootView.findViewById(id);
      if (tvClearHis == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = rootView.findViewById(id);
      if (tvRecent == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemPlanSearchClearHistoryBinding((ConstraintLayout) rootView, tvClearHis,
          tvRecent);
    }
    // id is the last ID tried, the one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
