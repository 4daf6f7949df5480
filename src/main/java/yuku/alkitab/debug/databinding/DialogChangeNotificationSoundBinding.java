/*
 * Binds the dialog_change_notification_sound layout, exposing four SelectItemView children, a
 * close TextView, a divider View and the ConstraintLayout root, which is also exposed as
 * llContainer. The inflate overloads inflate the layout and pass its root to bind, which performs
 * six lookups in a fixed order before building the holder through the private constructor. A
 * missing child aborts binding with a NullPointerException naming its ID.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.SelectItemView;

import kjv.bible.kingjamesbible.R;

public final class DialogChangeNotificationSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectItemView bellSoundSiv;

  @NonNull
  public final SelectItemView chruchBellSoundSiv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final View dividerLineView;

  @NonNull
  public final SelectItemView halleluyahSoundSiv;

  /**
   * Same object as rootView: bind assigns the root to it directly rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final SelectItemView systemSoundSiv;

  private DialogChangeNotificationSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectItemView bellSoundSiv, @NonNull SelectItemView chruchBellSoundSiv,
      @NonNull TextView closeTv, @NonNull View dividerLineView,
      @NonNull SelectItemView halleluyahSoundSiv, @NonNull ConstraintLayout llContainer,
      @NonNull SelectItemView systemSoundSiv) {
    this.rootView = rootView;
    this.bellSoundSiv = bellSoundSiv;
    this.chruchBellSoundSiv = chruchBellSoundSiv;
    this.closeTv = closeTv;
    this.dividerLineView = dividerLineView;
    this.halleluyahSoundSiv = halleluyahSoundSiv;
    this.llContainer = llContainer;
    this.systemSoundSiv = systemSoundSiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeNotificationSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNotificationSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes the inflater return the layout root for bind to cast, and a
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_change_notification_sound, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNotificationSoundBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each break leaves id naming the view that was not found, so only the first absent one in
    // this order is reported.
    missingId: {
      id = R.id.bellSoundSiv;
      SelectItemView bellSoundSiv = (SelectItemView) rootView.findViewById(id);
      if (bellSoundSiv == null) {
        break missingId;
      }

      id = R.id.chruchBellSoundSiv;
      SelectItemView chruchBellSoundSiv = (SelectItemView) rootView.findViewById(id);
      if (chruchBellSoundSiv == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = (TextView) rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.dividerLineView;
      // Kept as a plain View, so no cast is applied and any view type with this ID is accepted.
      View dividerLineView = rootView.findViewById(id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.halleluyahSoundSiv;
      SelectItemView halleluyahSoundSiv = (SelectItemView) rootView.findViewById(id);
      if (halleluyahSoundSiv == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not updated here and this step cannot trigger the
      // missing-view error.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.systemSoundSiv;
      SelectItemView systemSoundSiv = (SelectItemView) rootView.findViewById(id);
      if (systemSoundSiv == null) {
        break missingId;
      }

      return new DialogChangeNotificationSoundBinding((ConstraintLayout) rootView, bellSoundSiv,
          chruchBellSoundSiv, closeTv, dividerLineView, halleluyahSoundSiv, llContainer,
          systemSoundSiv);
    }
    // getResourceName maps the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
