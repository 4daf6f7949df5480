/*
 * Binds the view_facebook_native_choice_test layout, whose root is a RelativeLayout holding two
 * required children. Both inflate overloads create a detached root, add it to the parent only on
 * request, and pass it to bind. bind looks up each child id in order and throws naming the first
 * one it cannot find, so a binding always holds both views.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewFacebookNativeChoiceTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final TextView adChoicesTv;

  private ViewFacebookNativeChoiceTestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull TextView adChoicesTv) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adChoicesTv = adChoicesTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacebookNativeChoiceTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFacebookNativeChoiceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens below so that the
    // inflated root, not the parent, reaches bind. With attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_facebook_native_choice_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFacebookNativeChoiceTestBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.adChoicesContainer;
      LinearLayout adChoicesContainer = rootView.findViewById(id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.adChoicesTv;
      TextView adChoicesTv = rootView.findViewById(id);
      if (adChoicesTv == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is given a view of
      // another class.
      return new ViewFacebookNativeChoiceTestBinding((RelativeLayout) rootView, adChoicesContainer,
          adChoicesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
