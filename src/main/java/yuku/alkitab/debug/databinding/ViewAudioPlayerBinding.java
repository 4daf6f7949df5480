/*
 * Holds typed references to a background image and three status images from view_audio_player.
 * inflate adds the layout's views directly into a required parent and binds against that parent,
 * so getRoot returns the parent rather than a view from the layout. bind throws, naming the first
 * of the four ids it cannot find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioPlayerBgIv;

  @NonNull
  public final ImageView audioStatusIv1;

  @NonNull
  public final ImageView audioStatusIv2;

  @NonNull
  public final ImageView audioStatusIv3;

  private ViewAudioPlayerBinding(@NonNull View rootView, @NonNull ImageView audioPlayerBgIv,
      @NonNull ImageView audioStatusIv1, @NonNull ImageView audioStatusIv2,
      @NonNull ImageView audioStatusIv3) {
    this.rootView = rootView;
    this.audioPlayerBgIv = audioPlayerBgIv;
    this.audioStatusIv1 = audioStatusIv1;
    this.audioStatusIv2 = audioStatusIv2;
    this.audioStatusIv3 = audioStatusIv3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerBinding bind(@NonNull View rootView) {
    // The labeled block ends at the first null lookup, with id still holding that id. For example,
    // if audioStatusIv2 is missing, the search stops there and audioStatusIv3 is never looked up.
    int id;
    missingId: {
      id = R.id.audioPlayerBgIv;
      ImageView audioPlayerBgIv = rootView.findViewById(id);
      if (audioPlayerBgIv == null) {
        break missingId;
      }

      id = R.id.audioStatusIv1;
      ImageView audioStatusIv1 = rootView.findViewById(id);
      if (audioStatusIv1 == null) {
        break missingId;
      }

      id = R.id.audioStatusIv2;
      ImageView audioStatusIv2 = rootView.findViewById(id);
      if (audioStatusIv2 == null) {
        break missingId;
      }

      id = R.id.audioStatusIv3;
      ImageView audioStatusIv3 = rootView.findViewById(id);
      if (audioStatusIv3 == null) {
        break missingId;
      }

      return new ViewAudioPlayerBinding((View) rootView, audioPlayerBgIv, audioStatusIv1,
          audioStatusIv2, audioStatusIv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though marked @NonNull, because the views are added into parent and parent is
    // then the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_audio_player, parent);
    // bind searches parent's whole tree, so views with the same ids already in parent could be
    // matched instead of the newly added ones.
    return bind(parent);
  }
}
