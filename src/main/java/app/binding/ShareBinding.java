/*
 * Binds an already-inflated share layout rooted in a ConstraintLayout. The caller creates the view
 * elsewhere and passes its root to bind. bind resolves twelve children in field order and
 * constructs the binding only when all are present, so the public fields are never null. Six
 * children are typed as plain View, which lets the layout use any widget for them.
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

public final class ShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomLine;

  /**
   * The field name differs from its id: this view is found under ResourceIds.closeTv.
   */
  @NonNull
  public final TextView closeText;

  /**
   * facebookView, messageView, moreView, shareContentView, topShadowView and twitterView are typed
   * as View, so their lookups accept any class and callers see only View methods unless they cast.
   */
  @NonNull
  public final View facebookView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final View messageView;

  @NonNull
  public final View moreView;

  @NonNull
  public final View shareContentView;

  @NonNull
  public final View topShadowView;

  @NonNull
  public final View twitterView;

  private ShareBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomLine,
      @NonNull TextView closeText, @NonNull View facebookView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull View messageView, @NonNull View moreView, @NonNull View shareContentView,
      @NonNull View topShadowView, @NonNull View twitterView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.closeText = closeText;
    this.facebookView = facebookView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.messageView = messageView;
    this.moreView = moreView;
    this.shareContentView = shareContentView;
    this.topShadowView = topShadowView;
    this.twitterView = twitterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = ResourceIds.bottomLine;
      Space bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The id read here is closeTv, not closeText, so an absent view is reported under closeTv's
      // resource name.
      id = ResourceIds.closeTv;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = ResourceIds.facebookView;
      View facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      // The four numbered image views are looked up one after another. If imageView2 and
      // imageView4 are both absent, only imageView2 is reported because the first failure breaks
      // out.
      id = ResourceIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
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

      id = ResourceIds.messageView;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ResourceIds.moreView;
      View moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = ResourceIds.shareContentView;
      View shareContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareContentView == null) {
        break missingId;
      }

      id = ResourceIds.topShadowView;
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      id = ResourceIds.twitterView;
      View twitterView = ViewBindings.findChildViewById(rootView, id);
      if (twitterView == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A root that is not a ViewGroup makes
      // findChildViewById return null, so it is reported as a missing bottomLine. A ViewGroup root
      // of another class that holds all twelve children fails here with ClassCastException.
      return new ShareBinding((ConstraintLayout) rootView, bottomLine, closeText, facebookView,
          imageView2, imageView3, imageView4, imageView5, messageView, moreView, shareContentView,
          topShadowView, twitterView);
    }
    // id still holds the failed lookup's id and is turned into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
