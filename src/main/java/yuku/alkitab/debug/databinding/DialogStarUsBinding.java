/*
 * Holds typed references to the views of the dialog_star_us layout so callers reach them without
 * looking each one up again. A binding comes from inflate, which builds the layout and hands its
 * root to bind, or from bind directly on a view that is already inflated. bind finds each of the
 * fifteen required children by id in a fixed order and builds the instance only when all are
 * found. Otherwise it throws, naming the first id it could not find.
 */
package yuku.alkitab.debug.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;

import kjv.bible.kingjamesbible.R;

public final class DialogStarUsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root it is given to ConstraintLayout, so
   * any other root type fails there.
   */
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

  @NonNull
  public final RoundedImageView imgBg;

  @NonNull
  public final ImageView imgClose;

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

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the public
   * fields is null.
   */
  private DialogStarUsBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomHolderSpace,
      @NonNull Space bottomSpace, @NonNull View contentAreaView, @NonNull Space headHolderSpace,
      @NonNull RoundedImageView imgBg, @NonNull ImageView imgClose, @NonNull ImageView imgStar1,
      @NonNull ImageView imgStar2, @NonNull ImageView imgStar3, @NonNull ImageView imgStar4,
      @NonNull ImageView imgStar5, @NonNull LinearLayout rl, @NonNull TextView tvOk,
      @NonNull TextView tvRateUs, @NonNull TextView tvTitle) {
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
    this.rl = rl;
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
  public static DialogStarUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached to nothing and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true LayoutInflater returns the parent
    // rather than the inflated root, and bind needs the root. The parent is still passed so the
    // root's layout params are built for it.
    View root = inflater.inflate(R.layout.dialog_star_us, parent, false);
    // When attachToParent is true, parent must not be null; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the first absent id decides the message: if img_star2 and
      // tv_ok are both missing, id still holds img_star2 when the block is left, so only that name
      // is reported.
      id = R.id.bottomHolderSpace;
      // The cast comes before the null check, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      Space bottomHolderSpace = (Space) rootView.findViewById(id);
      if (bottomHolderSpace == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contentAreaView;
      View contentAreaView = rootView.findViewById(id);
      if (contentAreaView == null) {
        break missingId;
      }

      id = R.id.headHolderSpace;
      Space headHolderSpace = (Space) rootView.findViewById(id);
      if (headHolderSpace == null) {
        break missingId;
      }

      id = R.id.img_bg;
      RoundedImageView imgBg = (RoundedImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_star1;
      ImageView imgStar1 = (ImageView) rootView.findViewById(id);
      if (imgStar1 == null) {
        break missingId;
      }

      id = R.id.img_star2;
      ImageView imgStar2 = (ImageView) rootView.findViewById(id);
      if (imgStar2 == null) {
        break missingId;
      }

      id = R.id.img_star3;
      ImageView imgStar3 = (ImageView) rootView.findViewById(id);
      if (imgStar3 == null) {
        break missingId;
      }

      id = R.id.img_star4;
      ImageView imgStar4 = (ImageView) rootView.findViewById(id);
      if (imgStar4 == null) {
        break missingId;
      }

      id = R.id.img_star5;
      ImageView imgStar5 = (ImageView) rootView.findViewById(id);
      if (imgStar5 == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = (LinearLayout) rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      TextView tvRateUs = (TextView) rootView.findViewById(id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogStarUsBinding((ConstraintLayout) rootView, bottomHolderSpace, bottomSpace,
          contentAreaView, headHolderSpace, imgBg, imgClose, imgStar1, imgStar2, imgStar3, imgStar4,
          imgStar5, rl, tvOk, tvRateUs, tvTitle);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
