/*
 * Binds the activity_has_download_podcast layout, which has the same delete container, delete
 * text, list and empty label as the download screen, but whose header is a TopBarView referenced
 * directly rather than through a nested binding. Callers get a binding from inflate or from bind
 * on an existing root, and every field is non-null once a binding is returned.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityHasDownloadPodcastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deleteContainer;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RecyclerView downloadItem;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TopBarView topBarView;

  private ActivityHasDownloadPodcastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deleteContainer, @NonNull TextView deleteText,
      @NonNull RecyclerView downloadItem, @NonNull TextView emptyTv,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.deleteContainer = deleteContainer;
    this.deleteText = deleteText;
    this.downloadItem = downloadItem;
    this.emptyTv = emptyTv;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHasDownloadPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent, so the root's LayoutParams are left for
    // whoever later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHasDownloadPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_has_download_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHasDownloadPodcastBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, skipping
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.deleteContainer;
      RelativeLayout deleteContainer = rootView.findViewById(id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.downloadItem;
      RecyclerView downloadItem = rootView.findViewById(id);
      if (downloadItem == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.topBarView;
      // findViewById's result is cast to TopBarView on assignment, so a view of another type under
      // this id throws ClassCastException instead of reaching the null check.
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      // The root cast assumes the layout's outermost element is a RelativeLayout, the type getRoot
      // returns.
      return new ActivityHasDownloadPodcastBinding((RelativeLayout) rootView, deleteContainer,
          deleteText, downloadItem, emptyTv, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
