/*
 * Binds the layout_tap_word layout: a ConstraintLayout root with a background View, a
 * CustomFontTextView for content and an ImageView named dash. The single inflate overload always
 * takes a parent and an attach flag. It inflates detached, optionally adds the root to the parent,
 * then binds. bind checks the three children in order and throws with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;
import com.selravel.widget.CustomFontTextView;

public final class TapWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final CustomFontTextView content;

  @NonNull
  public final ImageView dash;

  private TapWordBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull CustomFontTextView content, @NonNull ImageView dash) {
    this.rootView = rootView;
    this.bg = bg;
    this.content = content;
    this.dash = dash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. A null parent is allowed only when attachToParent is false, since
   * addView is called on parent otherwise.
   */
  @NonNull
  public static TapWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(app.resources.LayoutIds.layout_tap_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run bg, then content, then dash. If bg exists but content does not, id stays at
      // ResourceIds.content, the dash lookup is skipped, and content is named in the error.
      id = app.resources.ResourceIds.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.content;
      CustomFontTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.dash;
      ImageView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      // The cast happens after all three lookups, so a wrong root type only shows up once every
      // child has been found.
      return new TapWordBinding((ConstraintLayout) rootView, bg, content, dash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
