/*
 * Binds the layout_audio_speed_stub layout, whose root is an AudioSpeedView exposed only through
 * getRoot. inflate builds the tree, attaches it to parent on request and passes the root to bind,
 * which null-checks and casts it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.AudioSpeedView;

import kjv.bible.kingjamesbible.R;

public final class LayoutAudioSpeedStubBinding implements ViewBinding {
  @NonNull
  private final AudioSpeedView rootView;

  private LayoutAudioSpeedStubBinding(@NonNull AudioSpeedView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AudioSpeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioSpeedStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioSpeedStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply LayoutParams; addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_audio_speed_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioSpeedStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AudioSpeedView.
    return new LayoutAudioSpeedStubBinding((AudioSpeedView) rootView);
  }
}
