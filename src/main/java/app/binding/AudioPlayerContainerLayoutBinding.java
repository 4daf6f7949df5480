/*
 * Inflates the audio player's merge layout straight into a parent view and finds its background
 * and three status images. Because a merge layout's children land in the parent, the parent itself
 * is the binding root, and bind throws if any of the four views is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binding for audio_player_container_layout, merged into the AudioPlayerView that inflates it:
 * the player background and the three blinking status bars.
 */
public final class AudioPlayerContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlayerBg;

  @NonNull
  public final ImageView ivStatus1;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final ImageView ivStatus3;

  /**
   * Only bind calls this, after every view was found, which is what keeps the fields non-null.
   */
  private AudioPlayerContainerLayoutBinding(@NonNull View rootView, @NonNull ImageView ivPlayerBg,
      @NonNull ImageView ivStatus1, @NonNull ImageView ivStatus2, @NonNull ImageView ivStatus3) {
    this.rootView = rootView;
    this.ivPlayerBg = ivPlayerBg;
    this.ivStatus1 = ivStatus1;
    this.ivStatus2 = ivStatus2;
    this.ivStatus3 = ivStatus3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to hold its children, so a null one is
    // rejected here with the parameter's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the inflater attaches the merged children to it, so bind searches the
    // parent next.
    inflater.inflate(R.layout.audio_player_container_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AudioPlayerContainerLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the first view that was not
    // found; lookups run background first, then the status images in order.
    int id;
    missingId: {
      id = R.id.ivPlayerBg;
      ImageView ivPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerBg == null) {
        break missingId;
      }
      id = R.id.ivStatus1;
      ImageView ivStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus1 == null) {
        break missingId;
      }
      id = R.id.ivStatus2;
      ImageView ivStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus2 == null) {
        break missingId;
      }
      id = R.id.ivStatus3;
      ImageView ivStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus3 == null) {
        break missingId;
      }
      return new AudioPlayerContainerLayoutBinding(rootView, ivPlayerBg, ivStatus1, ivStatus2,
          ivStatus3);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
