/*
 * Holds typed references to the seven required views of view_audio_downloaded, under a
 * RelativeLayout root. inflate creates the root, optionally adds it to a parent, then calls bind.
 * bind looks up each id in a fixed order and either builds the holder or throws, naming the first
 * id it could not find. ViewAudioPodcastDownloadedBinding looks up the same ids and types, but
 * against a different layout.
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

public final class ViewAudioDownloadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView foldImg;

  @NonNull
  public final TextView playText;

  @NonNull
  public final ImageView playTimeImg;

  @NonNull
  public final TextView tvChild;

  private ViewAudioDownloadedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteImage, @NonNull ImageView downloadImage, @NonNull TextView fileSize,
      @NonNull ImageView foldImg, @NonNull TextView playText, @NonNull ImageView playTimeImg,
      @NonNull TextView tvChild) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.downloadImage = downloadImage;
    this.fileSize = fileSize;
    this.foldImg = foldImg;
    this.playText = playText;
    this.playTimeImg = playTimeImg;
    this.tvChild = tvChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. Adding is done separately,
    // so the root, not the parent, is what gets bound. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_audio_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioDownloadedBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.deleteImage;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.downloadImage;
      ImageView downloadImage = rootView.findViewById(id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.foldImg;
      ImageView foldImg = rootView.findViewById(id);
      if (foldImg == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = rootView.findViewById(id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.playTimeImg;
      ImageView playTimeImg = rootView.findViewById(id);
      if (playTimeImg == null) {
        break missingId;
      }

      id = R.id.tv_child;
      TextView tvChild = rootView.findViewById(id);
      if (tvChild == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ViewAudioDownloadedBinding((RelativeLayout) rootView, deleteImage, downloadImage,
          fileSize, foldImg, playText, playTimeImg, tvChild);
    }
    // For example, if foldImg is absent, the first three lookups pass, id is R.id.foldImg, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
