/*
 * Holds typed references to the views of read_bottom_color_item, whose root must be a
 * ConstraintLayout. inflate creates the root, optionally adds it to a parent, and hands it to
 * bind. bind looks up three required child ids and throws, naming the first one that is absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CircleView;

import kjv.bible.kingjamesbible.R;

public final class ReadBottomColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView imgvLightColor;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final Space rootArea;

  private ReadBottomColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleView imgvLightColor, @NonNull ImageView ivRemove, @NonNull Space rootArea) {
    this.rootView = rootView;
    this.imgvLightColor = imgvLightColor;
    this.ivRemove = ivRemove;
    this.rootArea = rootArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBottomColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBottomColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, if given, only supplies layout params; adding is done
    // separately below. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.read_bottom_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBottomColorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, imgv_LightColor, iv_remove, then rootArea. The first one that is
    // missing leaves the block with id naming it.
    missingId: {
      id = R.id.imgv_LightColor;
      CircleView imgvLightColor = rootView.findViewById(id);
      if (imgvLightColor == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.rootArea;
      Space rootArea = rootView.findViewById(id);
      if (rootArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all three children are found.
      return new ReadBottomColorItemBinding((ConstraintLayout) rootView, imgvLightColor, ivRemove,
          rootArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
