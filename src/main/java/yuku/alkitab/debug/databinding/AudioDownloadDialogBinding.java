/*
 * Binds the audio_download_dialog layout, whose LinearLayout root is exposed both through getRoot
 * and as audioDownload, alongside a DonutProgress child. The inflate overloads inflate the layout
 * and hand its root to bind, which checks the one child lookup before building the holder.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;

import kjv.bible.kingjamesbible.R;

public final class AudioDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout audioDownload;

  @NonNull
  public final DonutProgress donutProgress;

  private AudioDownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioDownload, @NonNull DonutProgress donutProgress) {
    this.rootView = rootView;
    this.audioDownload = audioDownload;
    this.donutProgress = donutProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes the inflater return the layout root itself, and a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.audio_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioDownloadDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup happens here, so this step can only fail with ClassCastException. id is first
      // set just below.
      LinearLayout audioDownload = (LinearLayout) rootView;

      id = R.id.donutProgress;
      DonutProgress donutProgress = (DonutProgress) rootView.findViewById(id);
      if (donutProgress == null) {
        break missingId;
      }

      return new AudioDownloadDialogBinding((LinearLayout) rootView, audioDownload, donutProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
