/*
 * Binds the item_verse_load_all layout, a LinearLayout root with a single ImageView button. Both
 * inflate overloads end in bind, which looks the button up by id and returns a binding only if it
 * exists. Otherwise it throws NullPointerException naming the missing resource.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemVerseLoadAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLoadAll;

  private ItemVerseLoadAllBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLoadAll) {
    this.rootView = rootView;
    this.btnLoadAll = btnLoadAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerseLoadAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerseLoadAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and addView is called only when attachToParent is
    // true, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_verse_load_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerseLoadAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is btn_load_all while the field is btnLoadAll, so an error names
      // btn_load_all.
      id = R.id.btn_load_all;
      ImageView btnLoadAll = (ImageView) rootView.findViewById(id);
      if (btnLoadAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the button was
      // already found.
      return new ItemVerseLoadAllBinding((LinearLayout) rootView, btnLoadAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
