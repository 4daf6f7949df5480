/*
 * Wraps the item_font_ab layout, a RelativeLayout holding an ImageView for the selection mark and
 * a TextView for the font name. The inflate overloads end in bind, which finds the two children in
 * order. The first missing child stops bind with a NullPointerException that names it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemFontAbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvFontName;

  private ItemFontAbBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvFontName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvFontName = tvFontName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is handled by the explicit addView below.
    View root = inflater.inflate(R.layout.item_font_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontAbBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_font_name;
      TextView tvFontName = rootView.findViewById(id);
      if (tvFontName == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type is detected only when both children are
      // present.
      return new ItemFontAbBinding((RelativeLayout) rootView, ivSelected, tvFontName);
    }
    // A missing iv_selected is reported as a name ending in :id/iv_selected, and tv_font_name is
    // then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
