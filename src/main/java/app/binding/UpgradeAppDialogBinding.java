/*
 * Binds the dialog_upgrade_app layout, rooted in a ConstraintLayout, to an image, four text views,
 * a Space and a plain view. The inflate overloads create the layout detached, optionally add it to
 * a parent, and then call bind on the created root. bind checks the seven ids in order. It either
 * builds the holder or throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class UpgradeAppDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ResourceIds.imageView18, so the field name does not match the id.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView laterTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView upgradeTv;

  /**
   * Found under ResourceIds.view16, and divider below under ResourceIds.view17, so searches of the
   * layout must use those id names.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final View divider;

  private UpgradeAppDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView contentTv, @NonNull TextView laterTv, @NonNull TextView titleTv,
      @NonNull TextView upgradeTv, @NonNull Space space, @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.contentTv = contentTv;
    this.laterTv = laterTv;
    this.titleTv = titleTv;
    this.upgradeTv = upgradeTv;
    this.space = space;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the dialog's own root, which bind later casts
    // to ConstraintLayout.
    View root = inflater.inflate(LayoutIds.dialog_upgrade_app, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise the addView call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeAppDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.imageView18;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.upgradeAppContentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = ResourceIds.upgradeAppLaterTv;
      TextView laterTv = ViewBindings.findChildViewById(rootView, id);
      if (laterTv == null) {
        break missingId;
      }

      id = ResourceIds.upgradeAppTitleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = ResourceIds.upgradeAppUpgradeTv;
      TextView upgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTv == null) {
        break missingId;
      }

      id = ResourceIds.view16;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.view17;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // contentTv, laterTv, titleTv and upgradeTv are all TextViews, so the argument order must
      // match the constructor exactly. The root cast fails if the root is not a ConstraintLayout.
      return new UpgradeAppDialogBinding((ConstraintLayout) rootView, image, contentTv, laterTv,
          titleTv, upgradeTv, space, divider);
    }
    // Uses the id from the last assignment, which belongs to the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
