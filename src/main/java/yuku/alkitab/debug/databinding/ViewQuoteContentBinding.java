/*
 * Holds typed references to eight views of the view_quote_content layout, whose root must be a
 * ConstraintLayout. Those views are a ScrollView, an ImageView, a LottieAnimationView, a Space, a
 * plain View and three CustomFontTextView. Both inflate overloads create the layout detached, add
 * it to a parent only when asked, and then hand the new root to bind. bind looks each id up in a
 * fixed order and throws a NullPointerException naming the first missing one. Only after all eight
 * are found does it cast the root to ConstraintLayout.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ViewQuoteContentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast. bind performs that cast
   * once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView childScroll;

  @NonNull
  public final ImageView quoteBgRiv;

  @NonNull
  public final LottieAnimationView quoteLikeLav;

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

  private ViewQuoteContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView childScroll, @NonNull ImageView quoteBgRiv,
      @NonNull LottieAnimationView quoteLikeLav, @NonNull Space quoteLikeSpace,
      @NonNull View quoteMaskBgView, @NonNull CustomFontTextView quoteTitleTv,
      @NonNull CustomFontTextView quoteVerseTv, @NonNull CustomFontTextView verseRefTv) {
    this.rootView = rootView;
    this.childScroll = childScroll;
    this.quoteBgRiv = quoteBgRiv;
    this.quoteLikeLav = quoteLikeLav;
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
  public static ViewQuoteContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container from which to build
    // the root's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind needs. A non-null parent still decides the type of LayoutParams generated for
    // the root.
    View root = inflater.inflate(R.layout.view_quote_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Code after this block runs only through a break. The order of the lookups decides which id
    // is reported when several are missing.
    missingId: {
      id = R.id.childScroll;
      ScrollView childScroll = rootView.findViewById(id);
      if (childScroll == null) {
        break missingId;
      }

      id = R.id.quoteBgRiv;
      ImageView quoteBgRiv = rootView.findViewById(id);
      if (quoteBgRiv == null) {
        break missingId;
      }

      id = R.id.quoteLikeLav;
      LottieAnimationView quoteLikeLav = rootView.findViewById(id);
      if (quoteLikeLav == null) {
        break missingId;
      }

      id = R.id.quoteLikeSpace;
      Space quoteLikeSpace = rootView.findViewById(id);
      if (quoteLikeSpace == null) {
        break missingId;
      }

      id = R.id.quoteMaskBgView;
      View quoteMaskBgView = rootView.findViewById(id);
      if (quoteMaskBgView == null) {
        break missingId;
      }

      id = R.id.quoteTitleTv;
      CustomFontTextView quoteTitleTv = rootView.findViewById(id);
      if (quoteTitleTv == null) {
        break missingId;
      }

      id = R.id.quoteVerseTv;
      CustomFontTextView quoteVerseTv = rootView.findViewById(id);
      if (quoteVerseTv == null) {
        break missingId;
      }

      id = R.id.verseRefTv;
      CustomFontTextView verseRefTv = rootView.findViewById(id);
      if (verseRefTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. The cast runs only
      // after all eight children were found.
      return new ViewQuoteContentBinding((ConstraintLayout) rootView, childScroll, quoteBgRiv,
          quoteLikeLav, quoteLikeSpace, quoteMaskBgView, quoteTitleTv, quoteVerseTv, verseRefTv);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
