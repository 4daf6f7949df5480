/*
 * Binds an already inflated view tree: no inflate method is offered, so callers inflate the layout
 * themselves and pass its root to bind. bind looks up four required children in field order and
 * throws, naming the first missing id, if any is absent. The root itself must be a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class PermissionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView permissionStatusIv;

  @NonNull
  public final TextView permissionTipTv;

  /**
   * Found by looking up ResourceIds.rootView among the root's descendants, so it is a child view
   * and a different object from the LinearLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView2;

  @NonNull
  public final View upEmptySpace;

  private PermissionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView permissionStatusIv, @NonNull TextView permissionTipTv,
      @NonNull RelativeLayout rootView2, @NonNull View upEmptySpace) {
    this.rootView = rootView;
    this.permissionStatusIv = permissionStatusIv;
    this.permissionTipTv = permissionTipTv;
    this.rootView2 = rootView2;
    this.upEmptySpace = upEmptySpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id to report.
    int id;
    missingId: {
      id = ResourceIds.permissionStatusIv;
      ImageView permissionStatusIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (permissionStatusIv == null) {
        break missingId;
      }

      id = ResourceIds.permissionTipTv;
      TextView permissionTipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionTipTv == null) {
        break missingId;
      }

      // This lookup searches below the root only, so a root that itself carries this id does not
      // satisfy it.
      id = ResourceIds.rootView;
      RelativeLayout rootView2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = ResourceIds.up_empty_space;
      View upEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (upEmptySpace == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A missing child is therefore
      // reported before a root of the wrong type.
      return new PermissionStatusBinding((LinearLayout) rootView, permissionStatusIv,
          permissionTipTv, rootView2, upEmptySpace);
    }
    // getResourceName turns the id left by the failed lookup into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
