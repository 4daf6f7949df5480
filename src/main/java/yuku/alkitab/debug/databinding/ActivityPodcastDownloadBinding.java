/*
 * Gives typed, final access to the activity_podcast_download layout: a ConstraintLayout root, a
 * container, a TextView, a RecyclerView, an ImageView and a TopBarView. inflate builds the tree,
 * and bind finds each child by ID in order. bind either returns a full instance or throws with the
 * name of the first missing ID.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityPodcastDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The podcast detail layout holds a LinearLayout under the same R.id.bottomContainer, but here
   * it is a ConstraintLayout. Because the ID is shared, the expected class depends on which layout
   * is bound.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView downloadNow;

  @NonNull
  public final RecyclerView downloadRecycleView;

  @NonNull
  public final ImageView hasDownloads;

  @NonNull
  public final TopBarView topBarView;

  private ActivityPodcastDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull TextView downloadNow,
      @NonNull RecyclerView downloadRecycleView, @NonNull ImageView hasDownloads,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.downloadNow = downloadNow;
    this.downloadRecycleView = downloadRecycleView;
    this.hasDownloads = hasDownloads;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false and done by addView below, so parent only supplies layout params during
    // inflation. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_podcast_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before every lookup, so when one returns null the break carries that exact ID to
    // the error path.
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.downloadNow;
      TextView downloadNow = rootView.findViewById(id);
      if (downloadNow == null) {
        break missingId;
      }

      id = R.id.downloadRecycleView;
      RecyclerView downloadRecycleView = rootView.findViewById(id);
      if (downloadRecycleView == null) {
        break missingId;
      }

      id = R.id.hasDownloads;
      ImageView hasDownloads = rootView.findViewById(id);
      if (hasDownloads == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must
      // receive this layout's root.
      return new ActivityPodcastDownloadBinding((ConstraintLayout) rootView, bottomContainer,
          downloadNow, downloadRecycleView, hasDownloads, topBarView);
    }
    // If only hasDownloads is missing, bottomContainer, downloadNow and downloadRecycleView pass,
    // id stays R.id.hasDownloads, and the message ends in :id/hasDownloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
