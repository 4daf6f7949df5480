/*
 * Keeps typed references to the seven required child views of the activity_search_history layout,
 * plus its ConstraintLayout root. The inflate overloads create the layout and call bind. bind
 * finds each child by ID in a fixed order and passes them to the private constructor. It throws
 * with the name of the first ID it cannot find, so an instance never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivitySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final View topBarDividerLine;

  @NonNull
  public final Space topBarPlaceHolder;

  @NonNull
  public final TextView tvBible;

  private ActivitySearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerView,
      @NonNull StatusBarView statusBar, @NonNull View topBarDividerLine,
      @NonNull Space topBarPlaceHolder, @NonNull TextView tvBible) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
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

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the returned view is the layout's own root; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to that view's ID. The code
    // after the block turns that ID into the error message.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Field names are camel-cased from the layout IDs, so ivDelete and recyclerView come from
      // iv_delete and recycler_view.
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      // Casting the root throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new ActivitySearchHistoryBinding((ConstraintLayout) rootView, ivBack, ivDelete,
          recyclerView, statusBar, topBarDividerLine, topBarPlaceHolder, tvBible);
    }
    // Resolves the failing ID to its package:type/entry name. For example, a layout lacking
    // tvBible yields a message ending in id/tvBible.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
