/*
 * Collects nine required child views of the activity_login layout, plus its ConstraintLayout root,
 * into final fields in a single bind pass. inflate creates the layout and forwards the root to
 * bind, which can also be called on a root inflated elsewhere. A returned binding has every field
 * set; a layout lacking any of the nine ids produces no binding at all, only an exception naming
 * the first absent id in lookup order.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final RelativeLayout btnGoogle;

  @NonNull
  public final RelativeLayout facebookContainer;

  @NonNull
  public final ImageView facebookIv;

  @NonNull
  public final ImageView googleIv;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View imageFacebookMaskView;

  @NonNull
  public final View imageGoogleMaskView;

  @NonNull
  public final ImageView imgbBack;

  /**
   * CustomFontTextView comes from the app's widget package; the layout must declare signOut with
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CustomFontTextView signOut;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appNameTv,
      @NonNull RelativeLayout btnGoogle, @NonNull RelativeLayout facebookContainer,
      @NonNull ImageView facebookIv, @NonNull ImageView googleIv,
      @NonNull View imageFacebookMaskView, @NonNull View imageGoogleMaskView,
      @NonNull ImageView imgbBack, @NonNull CustomFontTextView signOut) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.btnGoogle = btnGoogle;
    this.facebookContainer = facebookContainer;
    this.facebookIv = facebookIv;
    this.googleIv = googleIv;
    this.imageFacebookMaskView = imageFacebookMaskView;
    this.imageGoogleMaskView = imageGoogleMaskView;
    this.imgbBack = imgbBack;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // addView attaches the root with the LayoutParams generated during inflation from this same
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id app_name_tv is stored in the field appNameTv, so searching the code for the id
      // alone will not find the field.
      id = R.id.app_name_tv;
      TextView appNameTv = rootView.findViewById(id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      RelativeLayout btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.facebookContainer;
      RelativeLayout facebookContainer = rootView.findViewById(id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.facebookIv;
      ImageView facebookIv = rootView.findViewById(id);
      if (facebookIv == null) {
        break missingId;
      }

      id = R.id.googleIv;
      ImageView googleIv = rootView.findViewById(id);
      if (googleIv == null) {
        break missingId;
      }

      id = R.id.imageFacebookMaskView;
      View imageFacebookMaskView = rootView.findViewById(id);
      if (imageFacebookMaskView == null) {
        break missingId;
      }

      id = R.id.imageGoogleMaskView;
      View imageGoogleMaskView = rootView.findViewById(id);
      if (imageGoogleMaskView == null) {
        break missingId;
      }

      id = R.id.imgb_Back;
      ImageView imgbBack = rootView.findViewById(id);
      if (imgbBack == null) {
        break missingId;
      }

      id = R.id.signOut;
      CustomFontTextView signOut = rootView.findViewById(id);
      if (signOut == null) {
        break missingId;
      }

      // Construction happens only after all nine lookups succeed, so a partly bound object is
      // never created.
      return new ActivityLoginBinding((ConstraintLayout) rootView, appNameTv, btnGoogle,
          facebookContainer, facebookIv, googleIv, imageFacebookMaskView, imageGoogleMaskView,
          imgbBack, signOut);
    }
    // Converts the failing id to its resource name so the message shows which layout view is
    // absent instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
