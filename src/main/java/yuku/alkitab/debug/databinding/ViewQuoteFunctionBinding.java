/*
 * Binds the view_quote_function layout: a ConstraintLayout root with two TextViews. inflate builds
 * the layout detached, optionally attaches it, and passes the new root to bind. bind looks up
 * changeMoodTv and then loadingMoreTv. If either is missing, the first one missing is named in a
 * NullPointerException; otherwise the root is cast and both views are stored.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewQuoteFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeMoodTv;

  @NonNull
  public final TextView loadingMoreTv;

  private ViewQuoteFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeMoodTv, @NonNull TextView loadingMoreTv) {
    this.rootView = rootView;
    this.changeMoodTv = changeMoodTv;
    this.loadingMoreTv = loadingMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, so bind receives the right view.
    // parent, when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_quote_function, parent, false);
    // parent must be non-null when attachToParent is true. With false, the caller is left to add
    // the view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteFunctionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // changeMoodTv is checked first, so a layout missing both ids reports changeMoodTv.
    missingId: {
      id = R.id.changeMoodTv;
      TextView changeMoodTv = rootView.findViewById(id);
      if (changeMoodTv == null) {
        break missingId;
      }

      id = R.id.loadingMoreTv;
      TextView loadingMoreTv = rootView.findViewById(id);
      if (loadingMoreTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewQuoteFunctionBinding((ConstraintLayout) rootView, changeMoodTv, loadingMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
