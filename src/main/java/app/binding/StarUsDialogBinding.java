/*
 * Binds a dialog layout rooted in a ConstraintLayout with fifteen children: four spacer or area
 * views, a background and a close image, five star images, a LinearLayout and three text views.
 * Both inflate overloads end in bind, which resolves every child in field order before the
 * constructor runs. The first absent child stops binding with a NullPointerException naming its
 * id, so an instance exists only when all fifteen fields are non-null. getRoot returns the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class StarUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomHolderSpace;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View contentAreaView;

  @NonNull
  public final Space headHolderSpace;

  /**
   * The lookup result is cast to RoundedImageView, so a view of any other class under img_bg fails
   * with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  /**
   * imgStar1 to imgStar5 are five separate fields, each resolved from its own id, img_star1 to
   * img_star5, and all five must be present for binding to succeed.
   */
  @NonNull
  public final ImageView imgStar1;

  @NonNull
  public final ImageView imgStar2;

  @NonNull
  public final ImageView imgStar3;

  @NonNull
  public final ImageView imgStar4;

  @NonNull
  public final ImageView imgStar5;

  /**
   * The name differs from its id: this LinearLayout is found under ResourceIds.rl.
   */
  @NonNull
  public final LinearLayout rateUsLayout;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvTitle;

  private StarUsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomHolderSpace, @NonNull Space bottomSpace, @NonNull View contentAreaView,
      @NonNull Space headHolderSpace, @NonNull RoundedImageView imgBg, @NonNull ImageView imgClose,
      @NonNull ImageView imgStar1, @NonNull ImageView imgStar2, @NonNull ImageView imgStar3,
      @NonNull ImageView imgStar4, @NonNull ImageView imgStar5, @NonNull LinearLayout rateUsLayout,
      @NonNull TextView tvOk, @NonNull TextView tvRateUs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomHolderSpace = bottomHolderSpace;
    this.bottomSpace = bottomSpace;
    this.contentAreaView = contentAreaView;
    this.headHolderSpace = headHolderSpace;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgStar1 = imgStar1;
    this.imgStar2 = imgStar2;
    this.imgStar3 = imgStar3;
    this.imgStar4 = imgStar4;
    this.imgStar5 = imgStar5;
    this.rateUsLayout = rateUsLayout;
    this.tvOk = tvOk;
    this.tvRateUs = tvRateUs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done explicitly below instead of by the inflater, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_star_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarUsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Fifteen lookups run in field order, and the first absent id is the one reported. For
      // example, if img_star3 and tv_ok are both absent, the message names img_star3 because the
      // later lookup never runs.
      id = ResourceIds.bottomHolderSpace;
      Space bottomHolderSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolderSpace == null) {
        break missingId;
      }

      id = ResourceIds.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = ResourceIds.contentAreaView;
      View contentAreaView = ViewBindings.findChildViewById(rootView, id);
      if (contentAreaView == null) {
        break missingId;
      }

      id = ResourceIds.headHolderSpace;
      Space headHolderSpace = ViewBindings.findChildViewById(rootView, id);
      if (headHolderSpace == null) {
        break missingId;
      }

      id = ResourceIds.img_bg;
      RoundedImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = ResourceIds.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ResourceIds.img_star1;
      ImageView imgStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar1 == null) {
        break missingId;
      }

      id = ResourceIds.img_star2;
      ImageView imgStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar2 == null) {
        break missingId;
      }

      id = ResourceIds.img_star3;
      ImageView imgStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar3 == null) {
        break missingId;
      }

      id = ResourceIds.img_star4;
      ImageView imgStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar4 == null) {
        break missingId;
      }

      id = ResourceIds.img_star5;
      ImageView imgStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar5 == null) {
        break missingId;
      }

      // The id here is rl, so an absent rateUsLayout is reported under rl's resource name, not the
      // field's name.
      id = ResourceIds.rl;
      LinearLayout rateUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = ResourceIds.tvRateUs;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      // tv_title is also the id DialogResearchBinding reads for its title; each binding resolves
      // it only among its own root's descendants.
      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a ViewGroup root of another class that holds
      // every child fails here with ClassCastException.
      return new StarUsDialogBinding((ConstraintLayout) rootView, bottomHolderSpace, bottomSpace,
          contentAreaView, headHolderSpace, imgBg, imgClose, imgStar1, imgStar2, imgStar3, imgStar4,
          imgStar5, rateUsLayout, tvOk, tvRateUs, tvTitle);
    }
    // Reached only through a break; id still holds the failed lookup's id, and it becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
