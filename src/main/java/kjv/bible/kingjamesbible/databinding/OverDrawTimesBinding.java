/*
 * Inflates or wraps the floating-window permission tip and builds its binding only after all four
 * child views are found. The inflate overloads create the view, attach it if asked, then hand it
 * to bind. Bind checks ids in a fixed order and throws on the first one that is missing.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the floating-window permission tip (over_draw_times): a background picture, the title,
 * the button that opens the permission setting and a close button.
 */
public final class OverDrawTimesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView permissionButton;

  @NonNull
  public final TextView titleText;

  private OverDrawTimesBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView closeButton, @NonNull TextView permissionButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.permissionButton = permissionButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverDrawTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tip is built detached from any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverDrawTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that attaching is decided by the flag just below.
    View root = inflater.inflate(R.layout.over_draw_times, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverDrawTimesBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error message names the view that was not found.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with both background and close button
      // missing, backgroundImage is the one named.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.permissionButton;
      TextView permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new OverDrawTimesBinding((FrameLayout) rootView, backgroundImage, closeButton,
          permissionButton, titleText);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
