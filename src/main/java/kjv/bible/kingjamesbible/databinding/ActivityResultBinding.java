/*
 * Gives typed access to the amen result page: top and bottom backgrounds, header and shake
 * animations, the rolling day count and its title, the result card, the close text and the ad
 * container. inflate builds activity_result and passes the root to bind. bind looks up the nine
 * views in a fixed order and throws on the first one absent, so a returned binding holds all nine.
 * The page then reads the fields and getRoot.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.result.widget.VodSignView;
import com.yy.mobile.rollingtextview.RollingTextView;

import kjv.bible.kingjamesbible.R;

/** Binds the amen result page (activity_result): its header, day count, result card and ad slot. */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final TextView close;

  @NonNull
  public final RollingTextView daysCount;

  @NonNull
  public final TextView daysTitle;

  @NonNull
  public final LottieAnimationView headerAnimation;

  @NonNull
  public final VodSignView resultCard;

  @NonNull
  public final LottieAnimationView shakeAnimation;

  @NonNull
  public final View topBackground;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private ActivityResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull View bottomBackground,
      @NonNull TextView close,
      @NonNull RollingTextView daysCount,
      @NonNull TextView daysTitle,
      @NonNull LottieAnimationView headerAnimation,
      @NonNull VodSignView resultCard,
      @NonNull LottieAnimationView shakeAnimation,
      @NonNull View topBackground) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomBackground = bottomBackground;
    this.close = close;
    this.daysCount = daysCount;
    this.daysTitle = daysTitle;
    this.headerAnimation = headerAnimation;
    this.resultCard = resultCard;
    this.shakeAnimation = shakeAnimation;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree attached to nothing, for the caller to place.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the returned view as the layout's root; attaching, if asked, happens
    // below.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it is the one that failed.
    int id;
    // This is a labelled block: each failed lookup breaks out to the throw, and a full pass
    // returns.
    missingId: {
      // Lookups run alphabetically by id. When several views are missing, the first in this order
      // is the one reported, starting with adContainer.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottomBackground;
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.daysCount;
      RollingTextView daysCount = ViewBindings.findChildViewById(rootView, id);
      if (daysCount == null) {
        break missingId;
      }

      id = R.id.daysTitle;
      TextView daysTitle = ViewBindings.findChildViewById(rootView, id);
      if (daysTitle == null) {
        break missingId;
      }

      id = R.id.headerAnimation;
      LottieAnimationView headerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (headerAnimation == null) {
        break missingId;
      }

      id = R.id.resultCard;
      VodSignView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = R.id.shakeAnimation;
      LottieAnimationView shakeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (shakeAnimation == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityResultBinding((FrameLayout) rootView, adContainer, bottomBackground, close, daysCount, daysTitle, headerAnimation, resultCard, shakeAnimation, topBackground);
    }
    // getResourceName gives the full name for the message, as "package:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than leaving a null field, makes a layout that lacks a view fail at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
