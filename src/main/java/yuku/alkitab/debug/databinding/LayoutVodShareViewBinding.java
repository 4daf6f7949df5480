/*
 * Holds typed references to the views of the layout_vod_share_view layout so callers reach each
 * child without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds every required child by id and only then calls the private constructor, so every
 * field of an instance is non-null. A tree inflated elsewhere can go straight to bind. getRoot
 * returns the ConstraintLayout at the top, and the public fields point into that same tree.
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

public final class LayoutVodShareViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomLine;

  @NonNull
  public final TextView closeTv;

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

  private LayoutVodShareViewBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomLine,
      @NonNull TextView closeTv, @NonNull View facebookView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull View messageView, @NonNull View moreView, @NonNull View shareContentView,
      @NonNull View topShadowView, @NonNull View twitterView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.closeTv = closeTv;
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
  public static LayoutVodShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are ignored and the tree stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds layout params for parent but returns the
    // layout's own root rather than parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.layout_vod_share_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodShareViewBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in field order. The first null breaks out of the block and skips construction,
    // so only that one id is reported even if several views are missing.
    missingId: {
      id = R.id.bottomLine;
      // A view with this id but another type fails the cast with ClassCastException, not the
      // missing-view error.
      Space bottomLine = (Space) rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = (TextView) rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.facebookView;
      View facebookView = rootView.findViewById(id);
      if (facebookView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.messageView;
      View messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.moreView;
      View moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.shareContentView;
      View shareContentView = rootView.findViewById(id);
      if (shareContentView == null) {
        break missingId;
      }

      id = R.id.topShadowView;
      View topShadowView = rootView.findViewById(id);
      if (topShadowView == null) {
        break missingId;
      }

      id = R.id.twitterView;
      View twitterView = rootView.findViewById(id);
      if (twitterView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children were found, so a root
      // of another type fails at this point.
      return new LayoutVodShareViewBinding((ConstraintLayout) rootView, bottomLine, closeTv,
          facebookView, imageView2, imageView3, imageView4, imageView5, messageView, moreView,
          shareContentView, topShadowView, twitterView);
    }
    // Turns the numeric id into its resource name. For example, if closeTv is the first view
    // absent, the message names closeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
