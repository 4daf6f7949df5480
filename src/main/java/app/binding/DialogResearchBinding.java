/*
 * Gives typed access to a dialog layout rooted in a RelativeLayout with three CustomFontTextView
 * children, found under tv_now, tv_sure and tv_title. The inflate overloads create the view and
 * delegate to bind, which resolves all three children before constructing the binding, so every
 * public field is non-null once an instance exists. A layout that lacks any of them yields an
 * exception naming the first absent id, never a half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DialogResearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView tvNow;

  @NonNull
  public final CustomFontTextView tvSure;

  @NonNull
  public final CustomFontTextView tvTitle;

  private DialogResearchBinding(@NonNull RelativeLayout rootView, @NonNull CustomFontTextView tvNow,
      @NonNull CustomFontTextView tvSure, @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.tvNow = tvNow;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in field order and only the first absent id is reported, so a layout missing
      // both tv_sure and tv_title reports tv_sure.
      id = ResourceIds.tv_now;
      CustomFontTextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = ResourceIds.tv_sure;
      CustomFontTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogResearchBinding((RelativeLayout) rootView, tvNow, tvSure, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
