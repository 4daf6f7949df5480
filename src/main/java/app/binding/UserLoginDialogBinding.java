/*
 * Binds the views of the login dialog layout, which has a ConstraintLayout root, to typed fields.
 * inflate builds LayoutIds.dialog_layout_user_login_squeezed_out and passes the root to bind. bind
 * looks up the two CustomFontTextViews, the two line views and the TextView by id, and fails with
 * a NullPointerException on the first one missing. The container field is not looked up: it is the
 * root itself, so container and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class UserLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView closeTv;

  @NonNull
  public final CustomFontTextView contentTv;

  /**
   * This is the same object as rootView, filled in by bind from the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView reLoginTv;

  private UserLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView closeTv, @NonNull CustomFontTextView contentTv,
      @NonNull ConstraintLayout container, @NonNull View line1, @NonNull View line2,
      @NonNull TextView reLoginTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.contentTv = contentTv;
    this.container = container;
    this.line1 = line1;
    this.line2 = line2;
    this.reLoginTv = reLoginTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so bind always gets the
    // inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_layout_user_login_squeezed_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break reports the first missing view by name.
    missingId: {
      id = ResourceIds.closeTv;
      CustomFontTextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = ResourceIds.contentTv;
      CustomFontTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // container is the root cast rather than a view found by id. id is not updated here, so this
      // step is never the one reported as missing, but the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ResourceIds.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ResourceIds.reLoginTv;
      TextView reLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (reLoginTv == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; both casts yield the same
      // object as container.
      return new UserLoginDialogBinding((ConstraintLayout) rootView, closeTv, contentTv, container,
          line1, line2, reLoginTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
