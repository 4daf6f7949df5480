/*
 * Binds layout_over_draw_test3, whose root is a LinearLayout, to references for a status image, a
 * tip text, an inner RelativeLayout and a spacer view. The layout has its own view with the ID
 * rootView, so the binding keeps the real root in rootView_ and exposes that inner layout as the
 * public rootView. inflate creates the layout's root, optionally attaches it, and passes it to
 * bind, which checks the four IDs in order.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutOverDrawTest3Binding implements ViewBinding {

  /**
   * The layout's top-level view, returned by getRoot. The trailing underscore keeps it apart from
   * the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView permissionStatusIv;

  @NonNull
  public final TextView permissionTipTv;

  /**
   * Not the root: this is the RelativeLayout whose ID is R.id.rootView, found somewhere inside the
   * LinearLayout root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View upEmptySpace;

  private LayoutOverDrawTest3Binding(@NonNull LinearLayout rootView_,
      @NonNull ImageView permissionStatusIv, @NonNull TextView permissionTipTv,
      @NonNull RelativeLayout rootView, @NonNull View upEmptySpace) {
    this.rootView_ = rootView_;
    this.permissionStatusIv = permissionStatusIv;
    this.permissionTipTv = permissionTipTv;
    this.rootView = rootView;
    this.upEmptySpace = upEmptySpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutOverDrawTest3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it by hand
   * after inflating with attach false.
   */
  @NonNull
  public static LayoutOverDrawTest3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_over_draw_test3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter rootView is the layout's root, while R.id.rootView names an inner view. The
   * lookup result is therefore held in rootViewLayout, so the parameter is not shadowed.
   */
  @NonNull
  public static LayoutOverDrawTest3Binding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.permissionStatusIv;
      ImageView permissionStatusIv = rootView.findViewById(id);
      if (permissionStatusIv == null) {
        break missingId;
      }

      id = R.id.permissionTipTv;
      TextView permissionTipTv = rootView.findViewById(id);
      if (permissionTipTv == null) {
        break missingId;
      }

      id = R.id.rootView;
      RelativeLayout rootViewLayout = rootView.findViewById(id);
      if (rootViewLayout == null) {
        break missingId;
      }

      // If this lookup fails, the first three succeeded and the message names R.id.up_empty_space.
      id = R.id.up_empty_space;
      View upEmptySpace = rootView.findViewById(id);
      if (upEmptySpace == null) {
        break missingId;
      }

      // rootView (the root, cast to LinearLayout) and rootViewLayout (the inner RelativeLayout) go
      // to different fields. A root of another class throws ClassCastException here.
      return new LayoutOverDrawTest3Binding((LinearLayout) rootView, permissionStatusIv,
          permissionTipTv, rootViewLayout, upEmptySpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
