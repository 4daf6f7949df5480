/*
 * Wraps the item_topic_title layout, whose root is itself a RecyclerView. bind therefore skips the
 * id search and stores one object as both rootView and topicTitleRv.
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

public final class ItemTopicTitleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView topicTitleRv;

  private ItemTopicTitleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView topicTitleRv) {
    this.rootView = rootView;
    this.topicTitleRv = topicTitleRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout parameters are generated from the XML for the root, and the
    // RecyclerView is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicTitleBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView makes this cast throw ClassCastException, the only failure
    // besides null.
    RecyclerView topicTitleRv = (RecyclerView) rootView;

    return new ItemTopicTitleBinding((RecyclerView) rootView, topicTitleRv);
  }
}
