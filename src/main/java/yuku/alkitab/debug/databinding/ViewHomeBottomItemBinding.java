/*
 * Binds the view_home_bottom_item layout, whose root is a LinearLayout. bind finds three required
 * children by id in order and throws naming the first one missing; the fourth field, rlContainer,
 * is the root itself rather than a child. inflate creates the view detached, adds it to the parent
 * only on request, then binds it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewHomeBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView godIcon;

  @NonNull
  public final TextView godText;

  @NonNull
  public final View marginBottom;

  /**
   * Same object as the root returned by getRoot, so changes through either reference affect one
   * view.
   */
  @NonNull
  public final LinearLayout rlContainer;

  private ViewHomeBottomItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView godIcon,
      @NonNull TextView godText, @NonNull View marginBottom, @NonNull LinearLayout rlContainer) {
    this.rootView = rootView;
    this.godIcon = godIcon;
    this.godText = godText;
    this.marginBottom = marginBottom;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only supplies layout params; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_home_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBottomItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.godIcon;
      ImageView godIcon = rootView.findViewById(id);
      if (godIcon == null) {
        break missingId;
      }

      id = R.id.godText;
      TextView godText = rootView.findViewById(id);
      if (godText == null) {
        break missingId;
      }

      id = R.id.marginBottom;
      View marginBottom = rootView.findViewById(id);
      if (marginBottom == null) {
        break missingId;
      }

      // No lookup is done for this field: the root view is the container, so only the cast can
      // fail, with ClassCastException if the root is not a LinearLayout.
      LinearLayout rlContainer = (LinearLayout) rootView;

      return new ViewHomeBottomItemBinding((LinearLayout) rootView, godIcon, godText, marginBottom,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
