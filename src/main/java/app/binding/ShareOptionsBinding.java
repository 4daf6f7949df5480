/*
 * Wraps the views of a share-options layout whose root the caller already has. Only bind is
 * offered: the caller passes in a root view and gets back typed references to a Space, a close
 * TextView, three plain views and three images. Each child is found by ID in turn, and the first
 * absent one raises a NullPointerException naming it. The root must be a ConstraintLayout, since
 * bind casts it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class ShareOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space draws nothing, so this reference is useful only for its size and layout params.
   */
  @NonNull
  public final Space bottomLine;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final View downloadView;

  @NonNull
  public final View facebookView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final View moreView;

  /**
   * Six of the eight child parameters are typed View or ImageView, so the argument order in bind
   * is the only thing tying each of those fields to its ID; a swap still compiles.
   */
  private ShareOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomLine,
      @NonNull TextView closeTv, @NonNull View downloadView, @NonNull View facebookView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull View moreView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.closeTv = closeTv;
    this.downloadView = downloadView;
    this.facebookView = facebookView;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any view as root. The lookups search its subtree, and only the final cast requires a
   * ConstraintLayout.
   */
  @NonNull
  public static ShareOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent. For example, with both
      // closeTv and moreView missing, the message names closeTv.
      id = ResourceIds.bottomLine;
      Space bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ResourceIds.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = ResourceIds.downloadView;
      View downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = ResourceIds.facebookView;
      View facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      id = ResourceIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ResourceIds.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = ResourceIds.moreView;
      View moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // The root is cast here, after all lookups succeed, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      return new ShareOptionsBinding((ConstraintLayout) rootView, bottomLine, closeTv, downloadView,
          facebookView, imageView2, imageView4, imageView5, moreView);
    }
    // Turns the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
