/*
 * Binds the layout_audio_sound_stub layout, whose root is an AudioSoundChangeView reachable only
 * through getRoot, as no other field is kept. inflate creates the tree, attaches it when asked and
 * passes the root to bind, which null-checks and casts it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.AudioSoundChangeView;

import kjv.bible.kingjamesbible.R;

public final class LayoutAudioSoundStubBinding implements ViewBinding {
  @NonNull
  private final AudioSoundChangeView rootView;

  private LayoutAudioSoundStubBinding(@NonNull AudioSoundChangeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AudioSoundChangeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioSoundStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioSoundStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null unless attachToParent is true; when given, it supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_audio_sound_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioSoundStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AudioSoundChangeView.
    return new LayoutAudioSoundStubBinding((AudioSoundChangeView) rootView);
  }
}
