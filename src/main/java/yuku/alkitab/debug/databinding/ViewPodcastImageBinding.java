/*
 * Wraps a layout with a LinearLayout root and no bound children, so the binding exposes only that
 * root. inflate builds the layout and optionally attaches it; bind checks for null and casts.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewPodcastImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewPodcastImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPodcastImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPodcastImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_podcast_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPodcastImageBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a LinearLayout throws ClassCastException; nothing is searched, so absent
    // children are never reported.
    return new ViewPodcastImageBinding((LinearLayout) rootView);
  }
}
