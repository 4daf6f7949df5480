/*
 * Collects typed references to the views of the layout LayoutIds.activity_purchase_page, so
 * callers find each view once instead of by id. inflate builds the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up eleven required children in field order and
 * either builds the object with every field non-null or throws, naming the first missing id.
 * getRoot returns the view bind received, cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PurchasePageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, and it has the ConstraintLayout type only
   * because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final View imageMaskView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomFontTextView priceTv;

  @NonNull
  public final CustomFontTextView privacyTv;

  @NonNull
  public final CustomFontTextView purchaseDescTv;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final CustomFontTextView removeDescTv;

  @NonNull
  public final CustomFontTextView splitTv;

  @NonNull
  public final CustomFontTextView termsTv;

  @NonNull
  public final CustomFontTextView titleTv;

  /**
   * Private, so bind is the only way to build one, and it calls this only once all eleven lookups
   * succeed.
   */
  private PurchasePageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIv,
      @NonNull View imageMaskView, @NonNull ImageView ivClose,
      @NonNull CustomFontTextView priceTv, @NonNull CustomFontTextView privacyTv,
      @NonNull CustomFontTextView purchaseDescTv, @NonNull LinearLayout purchaseLayout,
      @NonNull CustomFontTextView removeDescTv, @NonNull CustomFontTextView splitTv,
      @NonNull CustomFontTextView termsTv, @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.headerIv = headerIv;
    this.imageMaskView = imageMaskView;
    this.ivClose = ivClose;
    this.priceTv = priceTv;
    this.privacyTv = privacyTv;
    this.purchaseDescTv = purchaseDescTv;
    this.purchaseLayout = purchaseLayout;
    this.removeDescTv = removeDescTv;
    this.splitTv = splitTv;
    this.termsTv = termsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root comes back detached and without layout
   * params from a parent.
   */
  @NonNull
  public static PurchasePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params for the root. With attachToRoot
    // false the inflater returns the layout's root, which bind needs, instead of parent.
    View root = inflater.inflate(LayoutIds.activity_purchase_page, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is cast to its field's type, so a view of another type under a required id throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static PurchasePageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id to report.
    int id;
    // For example, if priceTv is absent, the first three lookups succeed and id stays at
    // ResourceIds.priceTv. The break then skips the remaining seven lookups.
    missingId: {
      id = ResourceIds.headerIv;
      ImageView headerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = ResourceIds.imageMaskView;
      View imageMaskView = ViewBindings.findChildViewById(rootView, id);
      if (imageMaskView == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.priceTv;
      CustomFontTextView priceTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = ResourceIds.privacyTv;
      CustomFontTextView privacyTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = ResourceIds.purchaseDescTv;
      CustomFontTextView purchaseDescTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseDescTv == null) {
        break missingId;
      }

      id = ResourceIds.purchaseLayout;
      LinearLayout purchaseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = ResourceIds.removeDescTv;
      CustomFontTextView removeDescTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (removeDescTv == null) {
        break missingId;
      }

      id = ResourceIds.splitTv;
      CustomFontTextView splitTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (splitTv == null) {
        break missingId;
      }

      id = ResourceIds.termsTv;
      CustomFontTextView termsTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
        break missingId;
      }

      id = ResourceIds.titleTv;
      CustomFontTextView titleTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has passed.
      return new PurchasePageBinding((ConstraintLayout) rootView, headerIv, imageMaskView, ivClose,
          priceTv, privacyTv, purchaseDescTv, purchaseLayout, removeDescTv, splitTv, termsTv,
          titleTv);
    }
    // Reached only through a break. getResourceName turns id into its resource name, and the
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
