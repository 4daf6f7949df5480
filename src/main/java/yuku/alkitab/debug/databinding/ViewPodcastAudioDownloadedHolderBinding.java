/*
 * Wraps a layout whose root is itself a PodcastAudioDownloadedView, so the root and the single
 * exposed field are the same object. inflate builds the layout, optionally adds it to a parent,
 * and hands it to bind, which checks for null and casts without searching.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.podcast.view.widget.PodcastAudioDownloadedView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewPodcastAudioDownloadedHolderBinding implements ViewBinding {
  @NonNull
  private final PodcastAudioDownloadedView rootView;

  @NonNull
  public final PodcastAudioDownloadedView audioDownloadView;

  private ViewPodcastAudioDownloadedHolderBinding(@NonNull PodcastAudioDownloadedView rootView,
      @NonNull PodcastAudioDownloadedView audioDownloadView) {
    this.rootView = rootView;
    this.audioDownloadView = audioDownloadView;
  }

  @Override
  @NonNull
  public PodcastAudioDownloadedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPodcastAudioDownloadedHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPodcastAudioDownloadedHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so its layout params are applied; adding is done below on the flag.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_podcast_audio_downloaded_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPodcastAudioDownloadedHolderBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type throws ClassCastException here.
    PodcastAudioDownloadedView audioDownloadView = (PodcastAudioDownloadedView) rootView;

    return new ViewPodcastAudioDownloadedHolderBinding(audioDownloadView, audioDownloadView);
  }
}
