/*
 * Binds the item_vod_content layout, whose root is a VodContentView. inflate builds the tree,
 * optionally attaches it and passes its root to bind, which null-checks and casts it;
 * vodContentView and getRoot then refer to that single root.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.newhome.vodview.content.VodContentView;

import kjv.bible.kingjamesbible.R;

public final class ItemVodContentBinding implements ViewBinding {
  @NonNull
  private final VodContentView rootView;

  @NonNull
  public final VodContentView vodContentView;

  private ItemVodContentBinding(@NonNull VodContentView rootView,
      @NonNull VodContentView vodContentView) {
    this.rootView = rootView;
    this.vodContentView = vodContentView;
  }

  @Override
  @NonNull
  public VodContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container LayoutParams and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vod_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a VodContentView.
    VodContentView vodContentView = (VodContentView) rootView;

    return new ItemVodContentBinding((VodContentView) rootView, vodContentView);
  }
}
