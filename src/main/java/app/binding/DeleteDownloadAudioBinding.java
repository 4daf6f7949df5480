/*
 * Binds the views of the delete-downloaded-audio activity layout, whose root is a RelativeLayout
 * holding a toolbar, a RecyclerView and delete controls. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout and passes its root to bind.
 * bind resolves each child by id and either builds the binding or throws an error naming the first
 * missing id. The stored references are final and fixed at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DeleteDownloadAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundRectView deleteRrv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View divideView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RecyclerView audioRecyclerView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView downloadAllTv;

  /**
   * Called only from bind, after every view has been found.
   */
  private DeleteDownloadAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundRectView deleteRrv, @NonNull TextView deleteTv, @NonNull View divideView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout toolbarLayout,
      @NonNull RecyclerView audioRecyclerView, @NonNull TextView titleTv,
      @NonNull TextView downloadAllTv) {
    this.rootView = rootView;
    this.deleteRrv = deleteRrv;
    this.deleteTv = deleteTv;
    this.divideView = divideView;
    this.ivBack = ivBack;
    this.toolbarLayout = toolbarLayout;
    this.audioRecyclerView = audioRecyclerView;
    this.titleTv = titleTv;
    this.downloadAllTv = downloadAllTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. addView below
    // attaches the root only on request and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_delete_download_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDownloadAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow declaration order, so the first absent id in that order is the one reported,
    // even if later ones are missing too.
    missingId: {
      id = ResourceIds.deleteRrv;
      RoundRectView deleteRrv = ViewBindings.findChildViewById(rootView, id);
      if (deleteRrv == null) {
        break missingId;
      }

      id = ResourceIds.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = ResourceIds.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Several fields come from ids whose names differ from the field: toolbarLayout from
      // ll_toolbar, audioRecyclerView from rvAudioManager and downloadAllTv from tv_all_download.
      id = ResourceIds.ll_toolbar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ResourceIds.rvAudioManager;
      RecyclerView audioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = ResourceIds.tv_all_download;
      TextView downloadAllTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a RelativeLayout. It runs
      // only after all eight children have been found.
      return new DeleteDownloadAudioBinding((RelativeLayout) rootView, deleteRrv, deleteTv,
          divideView, ivBack, toolbarLayout, audioRecyclerView, titleTv, downloadAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
