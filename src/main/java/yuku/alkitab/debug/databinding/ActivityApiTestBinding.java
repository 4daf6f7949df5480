/*
 * Binds the API test layout, a LinearLayout root holding two AppCompat buttons with ids
 * config_download and config_upload. Both inflate overloads end in bind, which looks up both ids
 * in turn and constructs the instance only when both buttons exist; otherwise it throws, naming
 * the missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityApiTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton configDownload;

  @NonNull
  public final AppCompatButton configUpload;

  private ActivityApiTestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton configDownload, @NonNull AppCompatButton configUpload) {
    this.rootView = rootView;
    this.configDownload = configDownload;
    this.configUpload = configUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. The manual
    // addView handles attachment and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_api_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.config_download;
      AppCompatButton configDownload = rootView.findViewById(id);
      if (configDownload == null) {
        break missingId;
      }

      // Reached only after config_download was found, so a missing config_upload is the one named
      // in the error.
      id = R.id.config_upload;
      AppCompatButton configUpload = rootView.findViewById(id);
      if (configUpload == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityApiTestBinding((LinearLayout) rootView, configDownload, configUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
