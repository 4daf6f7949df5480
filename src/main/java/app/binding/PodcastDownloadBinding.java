/*
 * Binds an activity layout with a ConstraintLayout root that holds a bottom container,
 * download-now text, a RecyclerView, an indicator image and a top bar. inflate creates the root
 * unattached, adds it to parent only on request, and hands the root to bind. bind resolves the
 * five children and returns them as public final fields.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.TopBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PodcastDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ID name as the LinearLayout bottomContainer of PodcastDetailBinding, but here the view
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView downloadNowText;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final ImageView downloadsIndicator;

  @NonNull
  public final TopBarView topBar;

  private PodcastDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull TextView downloadNowText,
      @NonNull RecyclerView downloadList, @NonNull ImageView downloadsIndicator,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.downloadNowText = downloadNowText;
    this.downloadList = downloadList;
    this.downloadsIndicator = downloadsIndicator;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching to
    // parent, when requested, happens separately below.
    View root = inflater.inflate(LayoutIds.activity_podcast_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // The five lookups run in the order bottomContainer, downloadNow, downloadRecycleView,
    // hasDownloads, topBarView; the first null breaks out with id set to that view's ID.
    missingId: {
      id = ResourceIds.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.downloadNow;
      TextView downloadNowText = ViewBindings.findChildViewById(rootView, id);
      if (downloadNowText == null) {
        break missingId;
      }

      id = ResourceIds.downloadRecycleView;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = ResourceIds.hasDownloads;
      ImageView downloadsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadsIndicator == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Casting rootView requires it to be a ConstraintLayout; any other root type throws
      // ClassCastException after the lookups pass.
      return new PodcastDownloadBinding((ConstraintLayout) rootView, bottomContainer, downloadNowText,
          downloadList, downloadsIndicator, topBar);
    }
    // The NullPointerException carries the resolved resource name, so a layout lacking
    // hasDownloads reports that name rather than a numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
