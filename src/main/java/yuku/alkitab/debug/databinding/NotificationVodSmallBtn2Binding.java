/*
 * Holds typed references to the views of the notification_vod_small_btn2 layout, with the same
 * fields and lookup order as NotificationVodSmallBtnBinding. The inflate overloads inflate without
 * attaching, optionally add the root to the given parent, and then call bind. bind either returns
 * a fully filled instance or throws naming the first required id it could not find. The root is
 * used directly as ralelNotifyRoot, so it must be a RelativeLayout.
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

public final class NotificationVodSmallBtn2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView even though it plays the start button, so any TextView subclass in the
   * layout satisfies it.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView imgvIcon;

  @NonNull
  public final RelativeLayout linelCallAction;

  /**
   * The same object as rootView; it is taken by casting the root, not looked up by id.
   */
  @NonNull
  public final RelativeLayout ralelNotifyRoot;

  @NonNull
  public final TextView txtvDesc;

  @NonNull
  public final TextView txtvTitle;

  private NotificationVodSmallBtn2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnStart, @NonNull ImageView imgvIcon,
      @NonNull RelativeLayout linelCallAction, @NonNull RelativeLayout ralelNotifyRoot,
      @NonNull TextView txtvDesc, @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgvIcon = imgvIcon;
    this.linelCallAction = linelCallAction;
    this.ralelNotifyRoot = ralelNotifyRoot;
    this.txtvDesc = txtvDesc;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVodSmallBtn2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVodSmallBtn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching resolves layout params, and attachment is
    // done separately below.
    View root = inflater.inflate(R.layout.notification_vod_small_btn2, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVodSmallBtn2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imgv_icon;
      ImageView imgvIcon = rootView.findViewById(id);
      if (imgvIcon == null) {
        break missingId;
      }

      id = R.id.linel_call_action;
      RelativeLayout linelCallAction = rootView.findViewById(id);
      if (linelCallAction == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      RelativeLayout ralelNotifyRoot = (RelativeLayout) rootView;

      id = R.id.txtv_desc;
      TextView txtvDesc = rootView.findViewById(id);
      if (txtvDesc == null) {
        break missingId;
      }

      id = R.id.txtv_title;
      TextView txtvTitle = rootView.findViewById(id);
      if (txtvTitle == null) {
        break missingId;
      }

      return new NotificationVodSmallBtn2Binding((RelativeLayout) rootView, btnStart, imgvIcon,
          linelCallAction, ralelNotifyRoot, txtvDesc, txtvTitle);
    }
    // The full package:type/entry resource name makes the thrown message point at one exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
