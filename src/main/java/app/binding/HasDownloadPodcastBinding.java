/*
 * Holds typed references to the views of the downloaded-podcast layout, so callers need no
 * per-view lookups. Either inflate method builds the layout and hands its root to bind. bind finds
 * five required children in a fixed order. It either returns a binding holding all of them or
 * throws, naming the first ID it could not find. The binding only stores these references and
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.TopBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * 已下载播客页面。
 */
public final class HasDownloadPodcastBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it is given to RelativeLayout,
   * so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout deleteContainer;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TopBarView topBar;

  private HasDownloadPodcastBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout deleteContainer, @NonNull TextView deleteText,
      @NonNull RecyclerView downloadList, @NonNull TextView emptyText,
      @NonNull TopBarView topBar) {
    this.root = root;
    this.deleteContainer = deleteContainer;
    this.deleteText = deleteText;
    this.downloadList = downloadList;
    this.emptyText = emptyText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HasDownloadPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no layout parameters to give the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HasDownloadPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters while the single
    // addView below does the only attachment. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_has_download_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HasDownloadPodcastBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view. For example, if only deleteText is absent, the block exits with id equal to
    // ResourceIds.deleteText, and the deleteContainer already found is dropped.
    missingId: {
      id = ResourceIds.deleteContainer;
      RelativeLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = ResourceIds.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = ResourceIds.downloadItem;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = ResourceIds.emptyTv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new HasDownloadPodcastBinding((RelativeLayout) rootView, deleteContainer, deleteText,
          downloadList, emptyText, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
