/*
 * Binds the large-image viewing layout: a zoomable PhotoView, a pie-style progress indicator, an
 * animated like icon, and the back, download, share and like containers. inflate creates the
 * RelativeLayout tree and passes it to bind. bind fetches the eight child views in order and
 * throws a NullPointerException naming the first one it cannot find. The holder it returns exposes
 * each view as a final field alongside the root.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.filippudak.ProgressPieView.ProgressPieView;

import kjv.bible.kingjamesbible.R;

import uk.co.senab.photoview.PhotoView;

public final class ActivityShowLargeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgvBack;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final ProgressPieView ppvImageProcess;

  @NonNull
  public final PhotoView pvShowImage;

  /**
   * Typed as LinearLayout, while rlLike and rlOperation are RelativeLayout. findViewById's result
   * is cast to this type on assignment in bind, so a different view type under this ID there
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlDownload;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlOperation;

  @NonNull
  public final LinearLayout rlShare;

  private ActivityShowLargeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgvBack, @NonNull LottieAnimationView ivLike,
      @NonNull ProgressPieView ppvImageProcess, @NonNull PhotoView pvShowImage,
      @NonNull LinearLayout rlDownload, @NonNull RelativeLayout rlLike,
      @NonNull RelativeLayout rlOperation, @NonNull LinearLayout rlShare) {
    this.rootView = rootView;
    this.imgvBack = imgvBack;
    this.ivLike = ivLike;
    this.ppvImageProcess = ppvImageProcess;
    this.pvShowImage = pvShowImage;
    this.rlDownload = rlDownload;
    this.rlLike = rlLike;
    this.rlOperation = rlOperation;
    this.rlShare = rlShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params can come from parent, but the inflater never attaches. Attaching is done only
    // by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_large_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowLargeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgvBack;
      ImageView imgvBack = rootView.findViewById(id);
      if (imgvBack == null) {
        break missingId;
      }

      id = R.id.ivLike;
      LottieAnimationView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ppvImageProcess;
      ProgressPieView ppvImageProcess = rootView.findViewById(id);
      if (ppvImageProcess == null) {
        break missingId;
      }

      id = R.id.pvShowImage;
      PhotoView pvShowImage = rootView.findViewById(id);
      if (pvShowImage == null) {
        break missingId;
      }

      id = R.id.rlDownload;
      LinearLayout rlDownload = rootView.findViewById(id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rlLike;
      RelativeLayout rlLike = rootView.findViewById(id);
      if (rlLike == null) {
        break missingId;
      }

      // This lookup uses the ID rl_operation, not the field's spelling. Renaming the ID in the
      // layout has to be matched here.
      id = R.id.rl_operation;
      RelativeLayout rlOperation = rootView.findViewById(id);
      if (rlOperation == null) {
        break missingId;
      }

      id = R.id.rlShare;
      LinearLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      // Only reached after all eight lookups; the root must be a RelativeLayout for this cast to
      // pass.
      return new ActivityShowLargeImageBinding((RelativeLayout) rootView, imgvBack, ivLike,
          ppvImageProcess, pvShowImage, rlDownload, rlLike, rlOperation, rlShare);
    }
    // The message carries the resource name, not the raw integer, so the missing view can be
    // identified in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
