/*
 * Binds the view_quote_feel_title layout, a ConstraintLayout root holding one TextView. inflate
 * creates the layout detached, adds it to parent only when asked, and passes the new root to bind.
 * bind either returns the binding or throws a NullPointerException naming the quoteTitleTv id.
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

public final class ViewQuoteFeelTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView quoteTitleTv;

  private ViewQuoteFeelTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quoteTitleTv) {
    this.rootView = rootView;
    this.quoteTitleTv = quoteTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteFeelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteFeelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind searches the new layout
    // and not the parent.
    View root = inflater.inflate(R.layout.view_quote_feel_title, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteFeelTitleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.quoteTitleTv;
      TextView quoteTitleTv = rootView.findViewById(id);
      if (quoteTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ViewQuoteFeelTitleBinding((ConstraintLayout) rootView, quoteTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
