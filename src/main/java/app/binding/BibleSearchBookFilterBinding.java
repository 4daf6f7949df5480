/*
 * Binds the layout_bible_search_book_filter layout's ConstraintLayout root to a RecyclerView, a
 * plain bottom-area View, and two text views. The root is also exposed publicly as container. Both
 * inflate overloads inflate the layout without attaching it and pass the result to bind. bind
 * checks four children in order and throws with the first missing ID; otherwise it returns a
 * binding that does not change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;

public final class BibleSearchBookFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView booksRv;

  @NonNull
  public final View bottomArea;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView resetTv;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both. Unlike
   * rootView, it is a public field.
   */
  @NonNull
  public final ConstraintLayout container;

  private BibleSearchBookFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView booksRv, @NonNull View bottomArea, @NonNull TextView okTv,
      @NonNull TextView resetTv, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.booksRv = booksRv;
    this.bottomArea = bottomArea;
    this.okTv = okTv;
    this.resetTv = resetTv;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleSearchBookFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent only supplies layout params. attachToParent set to true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static BibleSearchBookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.LayoutIds.layout_bible_search_book_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleSearchBookFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ResourceIds.booksRv;
      RecyclerView booksRv = ViewBindings.findChildViewById(rootView, id);
      if (booksRv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.bottomArea;
      View bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.resetTv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      // The root is cast after the four child lookups, so a missing child is reported first. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new BibleSearchBookFilterBinding((ConstraintLayout) rootView, booksRv, bottomArea,
          okTv, resetTv, container);
    }
    // Example: if booksRv and bottomArea exist but okTv does not, id holds ResourceIds.okTv,
    // resetTv is never searched, and the message names okTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
