/*
 * Wraps the DodView root of the view_detail_vod_new layout in a binding, exposing it as both
 * getRoot and detailView. inflate inflates detached, adds the root to parent only when
 * attachToParent is true, then calls bind, which only casts.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.detail.view.widget.DodView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewDetailVodNewBinding implements ViewBinding {
  @NonNull
  private final DodView rootView;

  @NonNull
  public final DodView detailView;

  private ViewDetailVodNewBinding(@NonNull DodView rootView, @NonNull DodView detailView) {
    this.rootView = rootView;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public DodView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailVodNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailVodNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_vod_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailVodNewBinding bind(@NonNull View rootView) {
    // Fails with the message rootView on null before the cast; a root that is not a DodView throws
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    DodView detailView = (DodView) rootView;

    return new ViewDetailVodNewBinding((DodView) rootView, detailView);
  }
}
