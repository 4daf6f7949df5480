/*
 * Holds the RelativeLayout root of the view_colorful_avatar layout and its single ImageView. Both
 * inflate overloads route through bind, which throws if the ImageView id is absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewColorfulAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colorAvatarImg;

  private ViewColorfulAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView colorAvatarImg) {
    this.rootView = rootView;
    this.colorAvatarImg = colorAvatarImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorfulAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorfulAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build LayoutParams from parent without
    // adding the view yet.
    View root = inflater.inflate(R.layout.view_colorful_avatar, parent, false);
    if (attachToParent) {
      // Adds the view only when requested. attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorfulAvatarBinding bind(@NonNull View rootView) {
    ImageView colorAvatarImg = rootView.findViewById(R.id.colorAvatarImg);
    if (colorAvatarImg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.colorAvatarImg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root view to be a RelativeLayout. Any other root type makes bind throw
    // ClassCastException.
    return new ViewColorfulAvatarBinding((RelativeLayout) rootView, colorAvatarImg);
  }
}
