/*
 * Gives typed access to a day row laid out in a RelativeLayout with one text label and two image
 * views. inflate creates the row, optionally adds it to a parent, and passes it to bind. bind
 * finds the three children in order and raises a NullPointerException that names the first missing
 * id.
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

public final class ViewPodcastDetailDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayString;

  @NonNull
  public final ImageView downloadGo;

  @NonNull
  public final ImageView downloadLock;

  private ViewPodcastDetailDayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayString, @NonNull ImageView downloadGo,
      @NonNull ImageView downloadLock) {
    this.rootView = rootView;
    this.dayString = dayString;
    this.downloadGo = downloadGo;
    this.downloadLock = downloadLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPodcastDetailDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPodcastDetailDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_podcast_detail_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No null check here, so a null rootView fails at the first findViewById.
   */
  @NonNull
  public static ViewPodcastDetailDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dayString;
      TextView dayString = rootView.findViewById(id);
      if (dayString == null) {
        break missingId;
      }

      id = R.id.downloadGo;
      ImageView downloadGo = rootView.findViewById(id);
      if (downloadGo == null) {
        break missingId;
      }

      id = R.id.downloadLock;
      ImageView downloadLock = rootView.findViewById(id);
      if (downloadLock == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other type throws
      // ClassCastException even when all three children were found.
      return new ViewPodcastDetailDayBinding((RelativeLayout) rootView, dayString, downloadGo,
          downloadLock);
    }
    // Reached only through a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
