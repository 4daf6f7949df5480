/*
 * Holds the views of the activity_login layout: the app name, a Google button and a Facebook
 * container with their mask views, a back button and a sign-out text. inflate builds the layout
 * and passes its root to bind. bind finds each of the seven children by ID, throws on the first
 * one missing, and otherwise casts the root to ConstraintLayout and stores everything in final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.CustomFontTextView;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final LinearLayout facebookContainer;

  @NonNull
  public final View facebookMask;

  @NonNull
  public final View googleMask;

  @NonNull
  public final CustomFontTextView signOut;

  /**
   * backButton comes after googleMask here, not in field order. Both masks are typed View, which
   * also accepts an ImageView, so arguments swapped in bind would still compile and silently mix
   * up the views. Keep the call's order matched to this parameter list.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull LinearLayout btnGoogle, @NonNull LinearLayout facebookContainer,
      @NonNull View facebookMask, @NonNull View googleMask, @NonNull ImageView backButton,
      @NonNull CustomFontTextView signOut) {
    this.rootView = rootView;
    this.appName = appName;
    this.btnGoogle = btnGoogle;
    this.facebookContainer = facebookContainer;
    this.facebookMask = facebookMask;
    this.googleMask = googleMask;
    this.backButton = backButton;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater returning the layout root rather than parent; attaching
    // happens on the next lines.
    View root = inflater.inflate(LayoutIds.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // IDs are checked in this order, which decides the name the exception reports when several
      // are missing. The view under app_name_tv becomes the appName field.
      id = ResourceIds.app_name_tv;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = ResourceIds.btnGoogle;
      LinearLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = ResourceIds.facebookContainer;
      LinearLayout facebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = ResourceIds.imageFacebookMaskView;
      View facebookMask = ViewBindings.findChildViewById(rootView, id);
      if (facebookMask == null) {
        break missingId;
      }

      id = ResourceIds.imageGoogleMaskView;
      View googleMask = ViewBindings.findChildViewById(rootView, id);
      if (googleMask == null) {
        break missingId;
      }

      // The view under imgb_Back is stored as backButton and must be an ImageView for the
      // assignment's cast to succeed.
      id = ResourceIds.imgb_Back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.signOut;
      CustomFontTextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // The cast of the root is unchecked. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new LoginActivityBinding((ConstraintLayout) rootView, appName, btnGoogle,
          facebookContainer, facebookMask, googleMask, backButton, signOut);
    }
    // Builds the message from the resource name of the last ID tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
