/*
 * Binds the view_quote_selected layout: a ConstraintLayout root with a background View, an
 * ImageView, a TextView and two Space views. inflate creates the layout detached, adds it to
 * parent only when asked, and passes the new root to bind. bind looks the five ids up in field
 * order and throws a NullPointerException with the resource name of the first one missing.
 * Otherwise it casts the root and builds the binding.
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
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewQuoteSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View quoteAnswerBgView;

  @NonNull
  public final ImageView selectQuoteIv;

  @NonNull
  public final TextView selectQuoteTitle;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  private ViewQuoteSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View quoteAnswerBgView, @NonNull ImageView selectQuoteIv,
      @NonNull TextView selectQuoteTitle, @NonNull Space space1, @NonNull Space space2) {
    this.rootView = rootView;
    this.quoteAnswerBgView = quoteAnswerBgView;
    this.selectQuoteIv = selectQuoteIv;
    this.selectQuoteTitle = selectQuoteTitle;
    this.space1 = space1;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root that bind expects. A given parent
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_quote_selected, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteSelectedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The two Space views are required like the rest: a layout without space2 fails even when
    // every other view was found.
    missingId: {
      id = R.id.quoteAnswerBgView;
      View quoteAnswerBgView = rootView.findViewById(id);
      if (quoteAnswerBgView == null) {
        break missingId;
      }

      id = R.id.selectQuoteIv;
      ImageView selectQuoteIv = rootView.findViewById(id);
      if (selectQuoteIv == null) {
        break missingId;
      }

      id = R.id.selectQuoteTitle;
      TextView selectQuoteTitle = rootView.findViewById(id);
      if (selectQuoteTitle == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewQuoteSelectedBinding((ConstraintLayout) rootView, quoteAnswerBgView,
          selectQuoteIv, selectQuoteTitle, space1, space2);
    }
    // Turns the failing id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
