/*
 * Exposes the seven required children of the dialog_upgrade_app layout, together with its
 * ConstraintLayout root, as final fields. inflate creates the layout and forwards its root to
 * bind. bind looks up each child by id and constructs the binding only when all seven exist, and
 * otherwise throws with the name of the first missing id.
 */
package yuku.alkitab.debug.databinding;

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

import kjv.bible.kingjamesbible.R;

public final class DialogUpgradeAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView upgradeAppContentTv;

  @NonNull
  public final TextView upgradeAppLaterTv;

  @NonNull
  public final TextView upgradeAppTitleTv;

  @NonNull
  public final TextView upgradeAppUpgradeTv;

  @NonNull
  public final Space view16;

  @NonNull
  public final View view17;

  /**
   * Called only from bind once every lookup has found a view, so every field holds a view.
   */
  private DialogUpgradeAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView18, @NonNull TextView upgradeAppContentTv,
      @NonNull TextView upgradeAppLaterTv, @NonNull TextView upgradeAppTitleTv,
      @NonNull TextView upgradeAppUpgradeTv, @NonNull Space view16, @NonNull View view17) {
    this.rootView = rootView;
    this.imageView18 = imageView18;
    this.upgradeAppContentTv = upgradeAppContentTv;
    this.upgradeAppLaterTv = upgradeAppLaterTv;
    this.upgradeAppTitleTv = upgradeAppTitleTv;
    this.upgradeAppUpgradeTv = upgradeAppUpgradeTv;
    this.view16 = view16;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned value as the inflated root rather than the parent; attaching, if
    // asked for, follows separately.
    View root = inflater.inflate(R.layout.dialog_upgrade_app, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported: with both upgradeAppLaterTv and view17
      // missing, the break happens at upgradeAppLaterTv, so only that name appears.
      id = R.id.imageView18;
      ImageView imageView18 = (ImageView) rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.upgradeAppContentTv;
      TextView upgradeAppContentTv = (TextView) rootView.findViewById(id);
      if (upgradeAppContentTv == null) {
        break missingId;
      }

      id = R.id.upgradeAppLaterTv;
      TextView upgradeAppLaterTv = (TextView) rootView.findViewById(id);
      if (upgradeAppLaterTv == null) {
        break missingId;
      }

      id = R.id.upgradeAppTitleTv;
      TextView upgradeAppTitleTv = (TextView) rootView.findViewById(id);
      if (upgradeAppTitleTv == null) {
        break missingId;
      }

      id = R.id.upgradeAppUpgradeTv;
      TextView upgradeAppUpgradeTv = (TextView) rootView.findViewById(id);
      if (upgradeAppUpgradeTv == null) {
        break missingId;
      }

      id = R.id.view16;
      Space view16 = (Space) rootView.findViewById(id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view17;
      // There is no cast here, so a view of any class under this id is accepted.
      View view17 = rootView.findViewById(id);
      if (view17 == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a ConstraintLayout fails after all the
      // children have been found.
      return new DialogUpgradeAppBinding((ConstraintLayout) rootView, imageView18,
          upgradeAppContentTv, upgradeAppLaterTv, upgradeAppTitleTv, upgradeAppUpgradeTv, view16,
          view17);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
