/*
 * Binds the audio_notificaiton_controller_new layout, exposing four ImageViews, a TextView and two
 * LinearLayouts. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * six children by ID in a fixed order and reuses the root itself for playerControlView. The
 * private constructor only stores what bind found, so every field holds a non-null view that stays
 * the same for the life of the binding.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class AudioNotificaitonControllerNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView notificationBookName;

  @NonNull
  public final ImageView notificationMoveNext;

  @NonNull
  public final ImageView notificationMovePre;

  @NonNull
  public final ImageView notificationPlayControl;

  /**
   * Same object as rootView: bind assigns the root to it without a lookup, so callers may use
   * either reference.
   */
  @NonNull
  public final LinearLayout playerControlView;

  private AudioNotificaitonControllerNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llLeft,
      @NonNull TextView notificationBookName, @NonNull ImageView notificationMoveNext,
      @NonNull ImageView notificationMovePre, @NonNull ImageView notificationPlayControl,
      @NonNull LinearLayout playerControlView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llLeft = llLeft;
    this.notificationBookName = notificationBookName;
    this.notificationMoveNext = notificationMoveNext;
    this.notificationMovePre = notificationMovePre;
    this.notificationPlayControl = notificationPlayControl;
    this.playerControlView = playerControlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioNotificaitonControllerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioNotificaitonControllerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes the inflater return the layout's own root, which the casts in bind
    // need. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.audio_notificaiton_controller_new, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioNotificaitonControllerNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to that view's ID. Lookups run from iv_icon to
    // notificationPlayControl, so only the first absent view is named.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.notificationBookName;
      TextView notificationBookName = (TextView) rootView.findViewById(id);
      if (notificationBookName == null) {
        break missingId;
      }

      id = R.id.notificationMoveNext;
      ImageView notificationMoveNext = (ImageView) rootView.findViewById(id);
      if (notificationMoveNext == null) {
        break missingId;
      }

      id = R.id.notificationMovePre;
      ImageView notificationMovePre = (ImageView) rootView.findViewById(id);
      if (notificationMovePre == null) {
        break missingId;
      }

      id = R.id.notificationPlayControl;
      ImageView notificationPlayControl = (ImageView) rootView.findViewById(id);
      if (notificationPlayControl == null) {
        break missingId;
      }

      // The root needs no lookup, so it comes after the checks and can only fail with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout playerControlView = (LinearLayout) rootView;

      return new AudioNotificaitonControllerNewBinding((LinearLayout) rootView, ivIcon, llLeft,
          notificationBookName, notificationMoveNext, notificationMovePre, notificationPlayControl,
          playerControlView);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
