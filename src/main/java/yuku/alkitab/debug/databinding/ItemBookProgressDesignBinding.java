/*
 * Wraps the item_book_progress_design layout in one object with typed fields for its progress bar
 * and three text views. Either inflate overload builds the layout and passes the root to bind, or
 * a caller can bind an existing root. bind treats the root itself as contentRootCl and then looks
 * up the four children in order. The first one that is missing stops the process with a
 * NullPointerException that names its ID.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemBookProgressDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRootCl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ItemBookProgressDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRootCl, @NonNull ProgressBar progressBar,
      @NonNull TextView tvBookName, @NonNull TextView tvReadCount, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.contentRootCl = contentRootCl;
    this.progressBar = progressBar;
    this.tvBookName = tvBookName;
    this.tvReadCount = tvReadCount;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookProgressDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookProgressDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_book_progress_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookProgressDesignBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path can report whichever ID was just missed.
    int id;
    missingId: {
      // The root doubles as contentRootCl; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup runs.
      ConstraintLayout contentRootCl = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      return new ItemBookProgressDesignBinding((ConstraintLayout) rootView, contentRootCl,
          progressBar, tvBookName, tvReadCount, tvTotalCount);
    }
    // Converts the last assigned ID to its full resource name, such as one ending in
    // :id/tv_read_count when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
