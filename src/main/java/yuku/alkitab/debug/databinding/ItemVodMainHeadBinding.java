/*
 * Binds the item_vod_main_head layout, whose root is a VodHeadView. inflate creates the tree,
 * attaching it to parent only when attachToParent is true, and passes the root to bind. bind
 * null-checks and casts that root and stores it twice, as rootView and as vodHeadView.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.newhome.vodview.head.VodHeadView;

import kjv.bible.kingjamesbible.R;

public final class ItemVodMainHeadBinding implements ViewBinding {
  @NonNull
  private final VodHeadView rootView;

  @NonNull
  public final VodHeadView vodHeadView;

  private ItemVodMainHeadBinding(@NonNull VodHeadView rootView,
      @NonNull VodHeadView vodHeadView) {
    this.rootView = rootView;
    this.vodHeadView = vodHeadView;
  }

  @Override
  @NonNull
  public VodHeadView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodMainHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodMainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vod_main_head, parent, false);
    // Attaching after inflating with false keeps one code path whether or not the caller attaches;
    // parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodMainHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view; a root of another type throws ClassCastException.
    VodHeadView vodHeadView = (VodHeadView) rootView;

    return new ItemVodMainHeadBinding((VodHeadView) rootView, vodHeadView);
  }
}
