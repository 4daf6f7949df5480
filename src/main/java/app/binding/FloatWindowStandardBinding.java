/*
 * Binds a layout whose FrameLayout root holds a card with a title, body, background image, close
 * button, content container and action container. inflate builds the view detached, adds it to the
 * parent only on request, and passes it to bind. bind finds the seven views in a fixed order and
 * casts the root to FrameLayout only once all of them are found. It reports the first missing view
 * by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class FloatWindowStandardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private FloatWindowStandardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionLayout, @NonNull ImageView backgroundImage,
      @NonNull TextView bodyText, @NonNull ConstraintLayout cardLayout,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.actionLayout = actionLayout;
    this.backgroundImage = backgroundImage;
    this.bodyText = bodyText;
    this.cardLayout = cardLayout;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * parent may be null because inflation uses it only for layout parameters. If attachToParent is
   * true and parent is null, addView throws after inflation.
   */
  @NonNull
  public static FloatWindowStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.float_window_pray_size_0440_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowStandardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = ResourceIds.push_size_0440_action;
      // A view with this id that is not a FrameLayout throws a ClassCastException here instead of
      // reaching the missing-view message; the same holds for each typed lookup below.
      FrameLayout actionLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_background;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_body;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_card;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_content;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is caught only after every child
      // lookup has passed, and it shows up as a ClassCastException.
      return new FloatWindowStandardBinding((FrameLayout) rootView, actionLayout, backgroundImage,
          bodyText, cardLayout, closeButton, contentLayout, titleText);
    }
    // Each step assigns id before searching, so id here names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
