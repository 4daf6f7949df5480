/*
 * Binds the loading-dialog layout. inflate builds it, and bind looks up a CircleLoadingView and a
 * title TextView below the RelativeLayout root, returning a binding only when both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.lock.widget.CircleLoadingView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * 加载弹窗。
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CircleLoadingView loadingView;

  @NonNull
  public final TextView titleText;

  private LoadingDialogBinding(@NonNull RelativeLayout root,
      @NonNull CircleLoadingView loadingView, @NonNull TextView titleText) {
    this.root = root;
    this.loadingView = loadingView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attachment happens just below
    // and only on request.
    View root = inflater.inflate(LayoutIds.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order with the loading view first, so when both views are missing the
    // exception names the loading view's ID.
    missingId: {
      id = ResourceIds.clv_LoadingView;
      CircleLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.dialog_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LoadingDialogBinding((RelativeLayout) rootView, loadingView, titleText);
    }
    // Reached only by a break. The resource name of the last ID assigned forms the message, and a
    // NullPointerException is thrown instead of a partial binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
