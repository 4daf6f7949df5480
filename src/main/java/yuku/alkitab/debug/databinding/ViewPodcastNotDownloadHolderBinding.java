/*
 * Binds a row for an item not yet downloaded: a RelativeLayout root holding a download image, a
 * fold image, an AVLoadingIndicatorView, a size text and a title text. inflate creates the row,
 * optionally adds it to a parent, and hands it to bind. bind looks up the five children in that
 * order and throws a NullPointerException naming the first id it cannot find.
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

import com.wang.avi.AVLoadingIndicatorView;

import kjv.bible.kingjamesbible.R;

public final class ViewPodcastNotDownloadHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final ImageView foldImg;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private ViewPodcastNotDownloadHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downloadImage, @NonNull ImageView foldImg,
      @NonNull AVLoadingIndicatorView loading, @NonNull TextView size, @NonNull TextView title) {
    this.rootView = rootView;
    this.downloadImage = downloadImage;
    this.foldImg = foldImg;
    this.loading = loading;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPodcastNotDownloadHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPodcastNotDownloadHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment follows the flag, and true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_podcast_not_download_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPodcastNotDownloadHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.downloadImage;
      ImageView downloadImage = rootView.findViewById(id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.foldImg;
      ImageView foldImg = rootView.findViewById(id);
      if (foldImg == null) {
        break missingId;
      }

      id = R.id.loading;
      // The generic findViewById result is cast on assignment, so a view with this id that is not
      // an AVLoadingIndicatorView throws ClassCastException instead of reaching the missing-view
      // error.
      AVLoadingIndicatorView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      // As in the toolbar binding, title's id comes from net.aihelp.R, so the layout's title view
      // must carry that id value for the lookup to succeed.
      id = net.aihelp.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must also be a RelativeLayout or the
      // cast throws.
      return new ViewPodcastNotDownloadHolderBinding((RelativeLayout) rootView, downloadImage,
          foldImg, loading, size, title);
    }
    // id still holds the lookup that broke out, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
