/*
 * Inflates the player bar straight into a given parent and binds its seventeen child views, with
 * that parent as the root. Inflate adds the layout to the parent and then calls bind on the
 * parent. Bind may also be called on any view that already holds these children. It checks each id
 * in a fixed order, from the controls container through the close button, and throws on the first
 * one it cannot find.
 */
package layout.audio.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds view_audio_control (the older player bar, AudioControlNewView), which is inflated straight
 * into its parent: the parent is the root.
 */
public final class ViewAudioControlBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent or view was given, not a view this layout
   * created.
   */
  @NonNull
  private final View rootView;

  /**
   * A plain View, so it needs a cast before any layout-specific method is used.
   */
  @NonNull
  public final View controlsLayout;

  /**
   * The one SeekBar among the fields.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * Together with totalTimeText, these are two separate TextViews found by their own ids.
   */
  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * An ImageView, bound separately from the timerText beside it.
   */
  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView titleText;

  /**
   * A plain View, like controlsLayout, found under the same root.
   */
  @NonNull
  public final View loadingLayout;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ImageView soundButton;

  @NonNull
  public final ImageView retreatButton;

  @NonNull
  public final ImageView advanceButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Stores each view as given; all lookups and checks happen in bind before this runs.
   */
  private ViewAudioControlBinding(@NonNull View rootView, @NonNull View controlsLayout, @NonNull SeekBar seekBar, @NonNull TextView currentTimeText, @NonNull TextView totalTimeText, @NonNull ImageView timerIcon, @NonNull TextView timerText, @NonNull ImageView playButton, @NonNull TextView titleText, @NonNull View loadingLayout, @NonNull ImageView loadingIcon, @NonNull TextView speedText, @NonNull ImageView soundButton, @NonNull ImageView retreatButton, @NonNull ImageView advanceButton, @NonNull TextView progressText, @NonNull ImageView optionsButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.timerIcon = timerIcon;
    this.timerText = timerText;
    this.playButton = playButton;
    this.titleText = titleText;
    this.loadingLayout = loadingLayout;
    this.loadingIcon = loadingIcon;
    this.speedText = speedText;
    this.soundButton = soundButton;
    this.retreatButton = retreatButton;
    this.advanceButton = advanceButton;
    this.progressText = progressText;
    this.optionsButton = optionsButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Fails with a NullPointerException named "parent" when no parent is given.
   */
  @NonNull
  public static ViewAudioControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a Java caller from passing null, so this check fails
    // early with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to the parent, so the children end up directly
    // under it.
    inflater.inflate(R.layout.view_audio_control, parent);
    // Binds on the parent, because after the attaching inflate the children sit there.
    return bind(parent);
  }

  @NonNull
  public static ViewAudioControlBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the failure message names the view that was not found.
    int id;
    missingId: {
      // The first id checked; a root without it fails here even if the rest exist.
      id = R.id.controlsLayout;
      View controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.currentTimeText;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.timerIcon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.soundButton;
      ImageView soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.retreatButton;
      ImageView retreatButton = ViewBindings.findChildViewById(rootView, id);
      if (retreatButton == null) {
        break missingId;
      }

      id = R.id.advanceButton;
      ImageView advanceButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceButton == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      // The last id checked; reaching the constructor means all seventeen were found.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is passed through without a cast, so any View type works as the root here.
      return new ViewAudioControlBinding(rootView, controlsLayout, seekBar, currentTimeText, totalTimeText, timerIcon, timerText, playButton, titleText, loadingLayout, loadingIcon, speedText, soundButton, retreatButton, advanceButton, progressText, optionsButton, closeButton);
    }
    // With, say, soundButton absent, every id before it is found and the message names
    // soundButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
