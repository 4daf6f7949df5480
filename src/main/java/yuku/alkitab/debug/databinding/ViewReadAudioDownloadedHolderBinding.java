/*
 * Binds the view_read_audio_downloaded_holder layout, whose root is itself an AudioDownloadedView.
 * There are no child lookups: bind checks the root for null and casts it. The same object is
 * stored both as the root and as audioDownloadView. inflate creates the layout detached, adds it
 * to parent only when asked, and then binds it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.AudioDownloadedView;

import kjv.bible.kingjamesbible.R;

public final class ViewReadAudioDownloadedHolderBinding implements ViewBinding {
  @NonNull
  private final AudioDownloadedView rootView;

  @NonNull
  public final AudioDownloadedView audioDownloadView;

  private ViewReadAudioDownloadedHolderBinding(@NonNull AudioDownloadedView rootView,
      @NonNull AudioDownloadedView audioDownloadView) {
    this.rootView = rootView;
    this.audioDownloadView = audioDownloadView;
  }

  @Override
  @NonNull
  public AudioDownloadedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadAudioDownloadedHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadAudioDownloadedHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the AudioDownloadedView root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_read_audio_downloaded_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadAudioDownloadedHolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a null root stored, so null is rejected here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    AudioDownloadedView audioDownloadView = (AudioDownloadedView) rootView;

    return new ViewReadAudioDownloadedHolderBinding((AudioDownloadedView) rootView, audioDownloadView);
  }
}
