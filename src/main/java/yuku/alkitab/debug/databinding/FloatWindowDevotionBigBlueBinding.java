/*
 * Holds typed references to the views of the float_window_devotion_big_blue layout, either by
 * inflating that layout or by binding an existing root. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent themselves, and then pass it to bind. bind
 * looks up each child id in turn and builds the instance only when every one is found. The root
 * itself serves as flRoot, so the layout's root must be a RelativeLayout.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class FloatWindowDevotionBigBlueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgvAppIcon;

  @NonNull
  public final ImageView operationImg;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field is checked non-null
   * before it is built.
   */
  private FloatWindowDevotionBigBlueBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flRoot, @NonNull ImageView imgClose, @NonNull ImageView imgIcon,
      @NonNull ImageView imgvAppIcon, @NonNull ImageView operationImg,
      @NonNull RelativeLayout rlContent, @NonNull Button startBtn, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.imgvAppIcon = imgvAppIcon;
    this.operationImg = operationImg;
    this.rlContent = rlContent;
    this.startBtn = startBtn;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowDevotionBigBlueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowDevotionBigBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params resolve against it, while attachment is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.float_window_devotion_big_blue, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowDevotionBigBlueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any id is
      // checked.
      RelativeLayout flRoot = (RelativeLayout) rootView;

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgv_AppIcon;
      ImageView imgvAppIcon = rootView.findViewById(id);
      if (imgvAppIcon == null) {
        break missingId;
      }

      id = R.id.operationImg;
      ImageView operationImg = rootView.findViewById(id);
      if (operationImg == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.startBtn;
      Button startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FloatWindowDevotionBigBlueBinding((RelativeLayout) rootView, flRoot, imgClose,
          imgIcon, imgvAppIcon, operationImg, rlContent, startBtn, tvContent, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // missing view unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
