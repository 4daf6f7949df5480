/*
 * Binds the large-image screen layout, whose root is a RelativeLayout, to eight typed child views,
 * among them a zoomable PhotoView, a pie progress view and a Lottie animation. The inflate
 * overloads produce a detached root, attach it on request, and delegate to bind. bind checks each
 * id in turn and builds the binding only when every view is present. Otherwise it throws with the
 * name of the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.filippudak.ProgressPieView.ProgressPieView;

import uk.co.senab.photoview.PhotoView;

public final class ShowLargeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final ProgressPieView imageProcessPie;

  @NonNull
  public final PhotoView showImage;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final RelativeLayout operationLayout;

  @NonNull
  public final LinearLayout shareLayout;

  private ShowLargeImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull LottieAnimationView likeAnimation, @NonNull ProgressPieView imageProcessPie,
      @NonNull PhotoView showImage, @NonNull LinearLayout downloadLayout,
      @NonNull RelativeLayout likeLayout, @NonNull RelativeLayout operationLayout,
      @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.likeAnimation = likeAnimation;
    this.imageProcessPie = imageProcessPie;
    this.showImage = showImage;
    this.downloadLayout = downloadLayout;
    this.likeLayout = likeLayout;
    this.operationLayout = operationLayout;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Adding the view to it is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(app.resources.LayoutIds.activity_show_large_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowLargeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ResourceIds.imgvBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.ivLike;
      LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.ppvImageProcess;
      ProgressPieView imageProcessPie = ViewBindings.findChildViewById(rootView, id);
      if (imageProcessPie == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.pvShowImage;
      PhotoView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.rlDownload;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.rlLike;
      RelativeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.rl_operation;
      RelativeLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.rlShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all eight views have been found.
      return new ShowLargeImageBinding((RelativeLayout) rootView, backButton, likeAnimation,
          imageProcessPie, showImage, downloadLayout, likeLayout, operationLayout, shareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
