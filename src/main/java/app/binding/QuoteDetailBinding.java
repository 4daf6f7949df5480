/*
 * Binds the views of a quote detail layout: a scroll view, a background image, a mask view, three
 * custom-font text views and a Lottie like animation. There is no inflate method, so the caller
 * must inflate the layout and pass its root to bind. bind checks eight required children in order
 * and throws an error naming the first missing id. The root must be a ConstraintLayout, since bind
 * casts it when building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.widget.CustomFontTextView;

import app.resources.ResourceIds;

public final class QuoteDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView quoteBgImage;

  @NonNull
  public final LottieAnimationView quoteLikeAnimation;

  @NonNull
  public final Space quoteLikeSpace;

  @NonNull
  public final View quoteMaskBgView;

  @NonNull
  public final CustomFontTextView quoteTitleTv;

  @NonNull
  public final CustomFontTextView quoteVerseTv;

  @NonNull
  public final CustomFontTextView verseRefTv;

  /**
   * Private, reached only through bind once all eight views are known to be non-null.
   */
  private QuoteDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView,
      @NonNull ImageView quoteBgImage, @NonNull LottieAnimationView quoteLikeAnimation,
      @NonNull Space quoteLikeSpace, @NonNull View quoteMaskBgView,
      @NonNull CustomFontTextView quoteTitleTv, @NonNull CustomFontTextView quoteVerseTv,
      @NonNull CustomFontTextView verseRefTv) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.quoteBgImage = quoteBgImage;
    this.quoteLikeAnimation = quoteLikeAnimation;
    this.quoteLikeSpace = quoteLikeSpace;
    this.quoteMaskBgView = quoteMaskBgView;
    this.quoteTitleTv = quoteTitleTv;
    this.quoteVerseTv = quoteVerseTv;
    this.verseRefTv = verseRefTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks stop at the first miss, so a layout lacking both quoteTitleTv and verseRefTv reports
    // quoteTitleTv.
    missingId: {
      // Field names do not match their ids here: scrollView comes from childScroll, quoteBgImage
      // from quoteBgRiv and quoteLikeAnimation from quoteLikeLav.
      id = ResourceIds.childScroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.quoteBgRiv;
      ImageView quoteBgImage = ViewBindings.findChildViewById(rootView, id);
      if (quoteBgImage == null) {
        break missingId;
      }

      id = ResourceIds.quoteLikeLav;
      LottieAnimationView quoteLikeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (quoteLikeAnimation == null) {
        break missingId;
      }

      id = ResourceIds.quoteLikeSpace;
      Space quoteLikeSpace = ViewBindings.findChildViewById(rootView, id);
      if (quoteLikeSpace == null) {
        break missingId;
      }

      id = ResourceIds.quoteMaskBgView;
      View quoteMaskBgView = ViewBindings.findChildViewById(rootView, id);
      if (quoteMaskBgView == null) {
        break missingId;
      }

      id = ResourceIds.quoteTitleTv;
      CustomFontTextView quoteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (quoteTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.quoteVerseTv;
      CustomFontTextView quoteVerseTv = ViewBindings.findChildViewById(rootView, id);
      if (quoteVerseTv == null) {
        break missingId;
      }

      id = ResourceIds.verseRefTv;
      CustomFontTextView verseRefTv = ViewBindings.findChildViewById(rootView, id);
      if (verseRefTv == null) {
        break missingId;
      }

      // The root cast runs after all lookups and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new QuoteDetailBinding((ConstraintLayout) rootView, scrollView, quoteBgImage,
          quoteLikeAnimation, quoteLikeSpace, quoteMaskBgView, quoteTitleTv, quoteVerseTv,
          verseRefTv);
    }
    // Converts the stored id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
