/*
 * Binds the float_audio_play_view layout: a FrameLayout root holding one required ImageView.
 * inflate builds the layout, adds it to a parent only when asked, and passes the root to bind.
 * bind succeeds only if the image view is present and throws with its resource name if it is
 * absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class FloatAudioPlayViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgvFloatAudio;

  private FloatAudioPlayViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgvFloatAudio) {
    this.rootView = rootView;
    this.imgvFloatAudio = imgvFloatAudio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the FrameLayout itself, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.float_audio_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAudioPlayViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // With a single child, this is the only id the missing-view error can name.
      id = R.id.imgv_FloatAudio;
      ImageView imgvFloatAudio = (ImageView) rootView.findViewById(id);
      if (imgvFloatAudio == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the child is found, so a root of another class
      // throws ClassCastException here.
      return new FloatAudioPlayViewBinding((FrameLayout) rootView, imgvFloatAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
