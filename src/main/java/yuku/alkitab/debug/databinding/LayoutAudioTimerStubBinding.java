/*
 * Binds the layout_audio_timer_stub layout, whose root is an AudioTimerView. inflate creates the
 * tree, attaches it when asked and passes the root to bind. bind null-checks and casts the root
 * and stores it both as rootView and as audioTimerView, so the field and getRoot return the same
 * object.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.AudioTimerView;

import kjv.bible.kingjamesbible.R;

public final class LayoutAudioTimerStubBinding implements ViewBinding {
  @NonNull
  private final AudioTimerView rootView;

  /**
   * Filled from the root itself by a cast, not by an ID lookup.
   */
  @NonNull
  public final AudioTimerView audioTimerView;

  private LayoutAudioTimerStubBinding(@NonNull AudioTimerView rootView,
      @NonNull AudioTimerView audioTimerView) {
    this.rootView = rootView;
    this.audioTimerView = audioTimerView;
  }

  @Override
  @NonNull
  public AudioTimerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioTimerStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioTimerStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null unless attachToParent is true, because addView is called on it only on
    // that branch.
    View root = inflater.inflate(R.layout.layout_audio_timer_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioTimerStubBinding bind(@NonNull View rootView) {
    // Null fails here by parameter name; a root of another type throws ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AudioTimerView audioTimerView = (AudioTimerView) rootView;

    return new LayoutAudioTimerStubBinding((AudioTimerView) rootView, audioTimerView);
  }
}
