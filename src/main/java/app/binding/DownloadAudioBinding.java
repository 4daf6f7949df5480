/*
 * Binds the download-audio screen layout to typed fields. It covers a toolbar with back, delete
 * and stop icons, a progress bar with its description, size and download texts, three
 * RelativeLayout containers and a RecyclerView. Both inflate overloads end in bind, which looks up
 * seventeen required children in a fixed order and builds the holder only if all are present. The
 * root is kept privately and exposed through getRoot as a RelativeLayout, the same view passed to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DownloadAudioBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot returns this exact object, so adding
   * it to a window shows every child referenced by the public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final View divideView;

  @NonNull
  public final TextView downloadDescTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoDelete;

  @NonNull
  public final ImageView ivStop;

  /**
   * Declared as a RelativeLayout despite its name, because bind looks it up with that type; the
   * layout must declare it as a RelativeLayout-compatible view for the assignment to hold.
   */
  @NonNull
  public final RelativeLayout llToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressDescTv;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBottom2;

  @NonNull
  public final RelativeLayout rlDownloadManager;

  @NonNull
  public final RecyclerView rvAudioManager;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAllDownload;

  @NonNull
  public final TextView tvGoingSize;

  @NonNull
  public final TextView tvSelectTotalSize;

  private DownloadAudioBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentRl,
      @NonNull View divideView, @NonNull TextView downloadDescTv, @NonNull ImageView ivBack,
      @NonNull ImageView ivGoDelete, @NonNull ImageView ivStop, @NonNull RelativeLayout llToolbar,
      @NonNull ProgressBar progressBar, @NonNull TextView progressDescTv,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlBottom2,
      @NonNull RelativeLayout rlDownloadManager, @NonNull RecyclerView rvAudioManager,
      @NonNull TextView titleTv, @NonNull TextView tvAllDownload, @NonNull TextView tvGoingSize,
      @NonNull TextView tvSelectTotalSize) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.divideView = divideView;
    this.downloadDescTv = downloadDescTv;
    this.ivBack = ivBack;
    this.ivGoDelete = ivGoDelete;
    this.ivStop = ivStop;
    this.llToolbar = llToolbar;
    this.progressBar = progressBar;
    this.progressDescTv = progressDescTv;
    this.rlBottom = rlBottom;
    this.rlBottom2 = rlBottom2;
    this.rlDownloadManager = rlDownloadManager;
    this.rvAudioManager = rvAudioManager;
    this.titleTv = titleTv;
    this.tvAllDownload = tvAllDownload;
    this.tvGoingSize = tvGoingSize;
    this.tvSelectTotalSize = tvSelectTotalSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for screens that set the root directly as content: no parent, so no parent
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, so the parent only shapes layout params; the
    // explicit addView below is the single attach point and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_download_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first null, so a layout missing several views reports only the earliest
    // in this order. For example, if both ivStop and titleTv are absent, the message names ivStop
    // because it is checked before titleTv.
    missingId: {
      id = ResourceIds.contentRl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = ResourceIds.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = ResourceIds.downloadDescTv;
      TextView downloadDescTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadDescTv == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ivGoDelete;
      ImageView ivGoDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivGoDelete == null) {
        break missingId;
      }

      id = ResourceIds.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = ResourceIds.llToolbar;
      RelativeLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.progressDescTv;
      TextView progressDescTv = ViewBindings.findChildViewById(rootView, id);
      if (progressDescTv == null) {
        break missingId;
      }

      id = ResourceIds.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = ResourceIds.rlBottom2;
      RelativeLayout rlBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom2 == null) {
        break missingId;
      }

      id = ResourceIds.rlDownloadManager;
      RelativeLayout rlDownloadManager = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadManager == null) {
        break missingId;
      }

      id = ResourceIds.rvAudioManager;
      RecyclerView rvAudioManager = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioManager == null) {
        break missingId;
      }

      id = ResourceIds.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = ResourceIds.tvAllDownload;
      TextView tvAllDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDownload == null) {
        break missingId;
      }

      // The resource ID is tv_going_size while the field is tvGoingSize; an error for this view
      // therefore shows the tv_going_size resource name, not the field name.
      id = ResourceIds.tv_going_size;
      TextView tvGoingSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGoingSize == null) {
        break missingId;
      }

      id = ResourceIds.tvSelectTotalSize;
      TextView tvSelectTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTotalSize == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast fails with ClassCastException
      // if the root handed to bind is not a RelativeLayout.
      return new DownloadAudioBinding((RelativeLayout) rootView, contentRl, divideView,
          downloadDescTv, ivBack, ivGoDelete, ivStop, llToolbar, progressBar, progressDescTv,
          rlBottom, rlBottom2, rlDownloadManager, rvAudioManager, titleTv, tvAllDownload,
          tvGoingSize, tvSelectTotalSize);
    }
    // id still holds the ID whose lookup returned null, so getResourceName turns it into the
    // package, type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
