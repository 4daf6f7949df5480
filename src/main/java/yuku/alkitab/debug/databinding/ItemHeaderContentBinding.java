/*
 * Wraps the item_header_content layout, whose root is a RecyclerView exposed as headerContentRv.
 * bind needs no ID lookups; it checks only that the root is present and casts it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemHeaderContentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView headerContentRv;

  private ItemHeaderContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView headerContentRv) {
    this.rootView = rootView;
    this.headerContentRv = headerContentRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The RecyclerView is added to parent only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_header_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderContentBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so this is the only guard against a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerContentRv and the root are the same object; any root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView headerContentRv = (RecyclerView) rootView;

    return new ItemHeaderContentBinding((RecyclerView) rootView, headerContentRv);
  }
}
