/*
 * Binds the quiz reward offer layout, whose root is a NestedScrollView, to six typed children:
 * three AppCompat text views, an AppCompat image view, a LinearLayout and a FrameLayout. inflate
 * always goes through bind, which checks the children in declaration order. bind throws naming the
 * first id not found, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class QuizRewardOfferBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the given root to it; a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatImageView videoIv;

  /**
   * A LinearLayout bound under the watchAdButton id. The field type fixes what the layout may
   * declare there, since a mismatch throws a ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final LinearLayout watchAdButton;

  @NonNull
  public final FrameLayout watchAdShadowHost;

  @NonNull
  public final AppCompatTextView watchAdTv;

  private QuizRewardOfferBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView nextTv, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatImageView videoIv, @NonNull LinearLayout watchAdButton,
      @NonNull FrameLayout watchAdShadowHost, @NonNull AppCompatTextView watchAdTv) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.titleTv = titleTv;
    this.videoIv = videoIv;
    this.watchAdButton = watchAdButton;
    this.watchAdShadowHost = watchAdShadowHost;
    this.watchAdTv = watchAdTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizRewardOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_quiz_reward_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizRewardOfferBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one reported when missing.
    int id;
    // id is set before every lookup and left unchanged by a break, so after the block it names the
    // first child found missing. For example, with videoIv absent, nextTv and titleTv succeed and
    // the message names ResourceIds.videoIv.
    missingId: {
      id = ResourceIds.nextTv;
      AppCompatTextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = ResourceIds.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = ResourceIds.videoIv;
      AppCompatImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
        break missingId;
      }

      id = ResourceIds.watchAdButton;
      LinearLayout watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = ResourceIds.watchAdShadowHost;
      FrameLayout watchAdShadowHost = ViewBindings.findChildViewById(rootView, id);
      if (watchAdShadowHost == null) {
        break missingId;
      }

      id = ResourceIds.watchAdTv;
      AppCompatTextView watchAdTv = ViewBindings.findChildViewById(rootView, id);
      if (watchAdTv == null) {
        break missingId;
      }

      return new QuizRewardOfferBinding((NestedScrollView) rootView, nextTv, titleTv, videoIv,
          watchAdButton, watchAdShadowHost, watchAdTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
