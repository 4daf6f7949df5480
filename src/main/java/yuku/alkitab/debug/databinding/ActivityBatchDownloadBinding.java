/*
 * Binds the batch download screen: a RelativeLayout root with a RecyclerView, a container, two
 * text views, a toolbar container, and an included toolbar exposed as its own ViewToolbarBinding.
 * bind walks six ids in a fixed order. The toolbar is found as a plain View and handed to
 * ViewToolbarBinding.bind before the last lookup, and the instance is built only after all six
 * checks pass.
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

import kjv.bible.kingjamesbible.R;

public final class ActivityBatchDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView downloadAudios;

  @NonNull
  public final RelativeLayout downloadContainer;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView hasDownloads;

  /**
   * Holds the nested binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarContainer;

  private ActivityBatchDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView downloadAudios, @NonNull RelativeLayout downloadContainer,
      @NonNull TextView downloadText, @NonNull TextView hasDownloads,
      @NonNull ViewToolbarBinding toolbar, @NonNull RelativeLayout toolbarContainer) {
    this.rootView = rootView;
    this.downloadAudios = downloadAudios;
    this.downloadContainer = downloadContainer;
    this.downloadText = downloadText;
    this.hasDownloads = hasDownloads;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_batch_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.downloadAudios;
      RecyclerView downloadAudios = rootView.findViewById(id);
      if (downloadAudios == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      RelativeLayout downloadContainer = rootView.findViewById(id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.hasDownloads;
      TextView hasDownloads = rootView.findViewById(id);
      if (hasDownloads == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, since ViewToolbarBinding.bind receives it next; only its
      // presence is checked here.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before toolbarContainer is checked, so any exception from the nested bind is thrown
      // before a missing toolbarContainer could be reported.
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      id = R.id.toolbarContainer;
      RelativeLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, throwing ClassCastException for any other root type.
      return new ActivityBatchDownloadBinding((RelativeLayout) rootView, downloadAudios,
          downloadContainer, downloadText, hasDownloads, binding_toolbar, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
