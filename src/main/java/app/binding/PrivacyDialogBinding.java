/*
 * Exposes the three required children of LayoutIds.dialog_privacy as typed final fields on a
 * binding whose root is a LinearLayout. Both inflate overloads pass the new root to bind. bind
 * checks each child by id and throws a NullPointerException naming the first one absent; only bind
 * calls the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout privacyDialogContentView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUnderstand;

  private PrivacyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout privacyDialogContentView, @NonNull TextView tvContent,
      @NonNull TextView tvUnderstand) {
    this.rootView = rootView;
    this.privacyDialogContentView = privacyDialogContentView;
    this.tvContent = tvContent;
    this.tvUnderstand = tvUnderstand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below does the attaching, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order privacyDialogContentView, tvContent, tvUnderstand; id is set before
    // each, so a break leaves it holding the absent view's id.
    missingId: {
      id = ResourceIds.privacy_dialog_content_view;
      LinearLayout privacyDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogContentView == null) {
        break missingId;
      }

      id = ResourceIds.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds.tvUnderstand;
      TextView tvUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstand == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout, even when all three children were found.
      return new PrivacyDialogBinding((LinearLayout) rootView, privacyDialogContentView, tvContent,
          tvUnderstand);
    }
    // Reached only through a break; the resource name makes the message name the absent view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
