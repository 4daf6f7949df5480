/*
 * Binds the layout_bible_audio_stub layout, whose root is an AudioControlView exposed only through
 * getRoot. inflate builds the tree, attaches it when asked and passes the root to bind, which
 * null-checks and casts it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.AudioControlView;

import kjv.bible.kingjamesbible.R;

public final class LayoutBibleAudioStubBinding implements ViewBinding {
  @NonNull
  private final AudioControlView rootView;

  private LayoutBibleAudioStubBinding(@NonNull AudioControlView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AudioControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBibleAudioStubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBibleAudioStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bible_audio_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBibleAudioStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AudioControlView.
    return new LayoutBibleAudioStubBinding((AudioControlView) rootView);
  }
}
