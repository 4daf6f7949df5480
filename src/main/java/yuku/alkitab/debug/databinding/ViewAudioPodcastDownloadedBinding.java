/*
 * Holds typed references to the seven required views of view_audio_podcast_downloaded, under a
 * RelativeLayout root. The ids and view types match ViewAudioDownloadedBinding, but here they are
 * resolved against this layout. inflate creates the root, optionally adds it to a parent and
 * passes it to bind. bind checks each id in order and throws, naming the first absent one.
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

public final class ViewAudioPodcastDownloadedBinding implements ViewBinding {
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

  private ViewAudioPodcastDownloadedBinding(@NonNull RelativeLayout rootView,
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
  public static ViewAudioPodcastDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root is returned unattached with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPodcastDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned and bound rather than the parent; parent only
    // lends layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_audio_podcast_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPodcastDownloadedBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after an early break it still identifies the failing
    // view.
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

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when every child is found.
      return new ViewAudioPodcastDownloadedBinding((RelativeLayout) rootView, deleteImage,
          downloadImage, fileSize, foldImg, playText, playTimeImg, tvChild);
    }
    // For example, if tv_child is the only absent id, the six lookups before it pass and the
    // message carries tv_child's full resource name. getResourceName throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
