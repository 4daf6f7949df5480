/*
 * Binds the item_vod_bottom_amen layout, whose root is a VodBottomAmenView. inflate builds the
 * tree, with parent only supplying layout parameters, attaches it when asked, and passes the root
 * to bind. bind null-checks and casts the root, so vodBottomAmenView and getRoot are the same
 * object.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.newhome.vodview.content.VodBottomAmenView;

import kjv.bible.kingjamesbible.R;

public final class ItemVodBottomAmenBinding implements ViewBinding {
  @NonNull
  private final VodBottomAmenView rootView;

  @NonNull
  public final VodBottomAmenView vodBottomAmenView;

  private ItemVodBottomAmenBinding(@NonNull VodBottomAmenView rootView,
      @NonNull VodBottomAmenView vodBottomAmenView) {
    this.rootView = rootView;
    this.vodBottomAmenView = vodBottomAmenView;
  }

  @Override
  @NonNull
  public VodBottomAmenView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodBottomAmenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodBottomAmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is needed only when attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.item_vod_bottom_amen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodBottomAmenBinding bind(@NonNull View rootView) {
    // Rejects null with the parameter name; a root of another type throws ClassCastException at
    // the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VodBottomAmenView vodBottomAmenView = (VodBottomAmenView) rootView;

    return new ItemVodBottomAmenBinding((VodBottomAmenView) rootView, vodBottomAmenView);
  }
}
