/*
 * Wraps a DetailAdView root, the top of the view_detail_ad layout, in a binding. There are no
 * child lookups: the root is the only view, exposed both through getRoot and as detailAdView.
 * inflate inflates detached, optionally adds the root to a parent, then calls bind.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.detail.view.widget.DetailAdView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewDetailAdBinding implements ViewBinding {
  @NonNull
  private final DetailAdView rootView;

  @NonNull
  public final DetailAdView detailAdView;

  private ViewDetailAdBinding(@NonNull DetailAdView rootView,
      @NonNull DetailAdView detailAdView) {
    this.rootView = rootView;
    this.detailAdView = detailAdView;
  }

  @Override
  @NonNull
  public DetailAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_detail_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAdBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // rootView and detailAdView are the same object; a root of another type throws
    // ClassCastException.
    DetailAdView detailAdView = (DetailAdView) rootView;

    return new ViewDetailAdBinding((DetailAdView) rootView, detailAdView);
  }
}
