/*
 * Binds R.layout.fragment_vod_list, whose top element is itself a RecyclerView, so the one exposed
 * field and the root are the same object. inflate builds the view and passes it to bind, which
 * only checks for null and casts.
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

public final class FragmentVodListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView vodRecycleView;

  private FragmentVodListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView vodRecycleView) {
    this.rootView = rootView;
    this.vodRecycleView = vodRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodListBinding bind(@NonNull View rootView) {
    // This check is explicit because no findViewById call follows that would otherwise fail on
    // null. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens here. The root must be a RecyclerView or this cast throws
    // ClassCastException.
    RecyclerView vodRecycleView = (RecyclerView) rootView;

    return new FragmentVodListBinding((RecyclerView) rootView, vodRecycleView);
  }
}
