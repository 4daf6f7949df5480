/*
 * Inflates or wraps the search empty state and checks that its picture and message exist before
 * building the binding. Both inflate overloads end in bind, which does the lookups in a fixed
 * order and fails on the first id it cannot find.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the search screen's empty state (layout_search_empty): its root, a picture and a message.
 */
public final class LayoutSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as the root, because bind passes the root view for both.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  private LayoutSearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutEmpty, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is detached and sized by its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is added to it below, and
    // only if asked.
    View root = inflater.inflate(R.layout.layout_search_empty, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEmptyBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so a failure reports the view that was missing.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Both casts need the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutSearchEmptyBinding((LinearLayout) rootView, (LinearLayout) rootView, ivEmpty, tvEmpty);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
