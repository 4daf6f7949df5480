/*
 * Binds the item_verse_top_blank layout, whose root is a LinearLayout and which has no child
 * lookups. inflate builds the tree and passes its root to bind, which checks it for null and casts
 * it; linelEmptyView and getRoot both refer to that one root.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemVerseTopBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by finding a child with this
   * ID.
   */
  @NonNull
  public final LinearLayout linelEmptyView;

  private ItemVerseTopBlankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linelEmptyView) {
    this.rootView = rootView;
    this.linelEmptyView = linelEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerseTopBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerseTopBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_verse_top_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerseTopBlankBinding bind(@NonNull View rootView) {
    // Null fails here with the parameter name; a non-null root that is not a LinearLayout throws
    // ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout linelEmptyView = (LinearLayout) rootView;

    return new ItemVerseTopBlankBinding((LinearLayout) rootView, linelEmptyView);
  }
}
