/*
 * Gives typed, ready-found references to the views of the float_window_vod layout, so callers need
 * not look each one up by id. Both inflate overloads build that layout and pass its root to bind.
 * bind looks up fourteen views by id and uses the root itself as rlContent. It then either returns
 * a binding holding all fifteen references or throws, naming the first id it could not find. Every
 * field is final and set once in the private constructor, so a binding stays tied to the one view
 * tree it was made from.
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

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class FloatWindowVodBinding implements ViewBinding {
  /**
   * The view bind was given, returned by getRoot; in this layout it is the very same object as
   * rlContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconIv;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView pushDescTv;

  @NonNull
  public final TextView pushTitleTv;

  @NonNull
  public final RelativeLayout quizContentRl;

  @NonNull
  public final ImageView quizIv;

  /**
   * Not found by id: bind fills it with the root cast to ConstraintLayout, so this field and
   * getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final View rlPrayer;

  @NonNull
  public final RoundRectView roundRectView;

  @NonNull
  public final CustomFontTextView tvPrayer;

  @NonNull
  public final View v;

  @NonNull
  public final TextView verseTv;

  private FloatWindowVodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIconIv,
      @NonNull ImageView imgClose, @NonNull ImageView imgIcon, @NonNull ImageView ivPlace,
      @NonNull ImageView ivRight, @NonNull TextView pushDescTv, @NonNull TextView pushTitleTv,
      @NonNull RelativeLayout quizContentRl, @NonNull ImageView quizIv,
      @NonNull ConstraintLayout rlContent, @NonNull View rlPrayer, @NonNull RoundRectView roundRectView,
      @NonNull CustomFontTextView tvPrayer, @NonNull View v, @NonNull TextView verseTv) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.ivPlace = ivPlace;
    this.ivRight = ivRight;
    this.pushDescTv = pushDescTv;
    this.pushTitleTv = pushTitleTv;
    this.quizContentRl = quizContentRl;
    this.quizIv = quizIv;
    this.rlContent = rlContent;
    this.rlPrayer = rlPrayer;
    this.roundRectView = roundRectView;
    this.tvPrayer = tvPrayer;
    this.v = v;
    this.verseTv = verseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout params from the layout's root element
   * are not applied and the caller must place the returned root itself.
   */
  @NonNull
  public static FloatWindowVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the true branch calls
   * parent.addView on it.
   */
  @NonNull
  public static FloatWindowVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true. parent is passed only so the
    // root's layout attributes resolve against it. Attaching is done by hand next, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.float_window_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required id, and the root must itself be a
   * ConstraintLayout. A root of another type fails with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public static FloatWindowVodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.appIconIv;
      ImageView appIconIv = rootView.findViewById(id);
      if (appIconIv == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.iv_place;
      ImageView ivPlace = rootView.findViewById(id);
      if (ivPlace == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.pushDescTv;
      TextView pushDescTv = rootView.findViewById(id);
      if (pushDescTv == null) {
        break missingId;
      }

      id = R.id.pushTitleTv;
      TextView pushTitleTv = rootView.findViewById(id);
      if (pushTitleTv == null) {
        break missingId;
      }

      id = R.id.quizContentRl;
      RelativeLayout quizContentRl = rootView.findViewById(id);
      if (quizContentRl == null) {
        break missingId;
      }

      id = R.id.quizIv;
      ImageView quizIv = rootView.findViewById(id);
      if (quizIv == null) {
        break missingId;
      }

      // The root doubles as rlContent. This cast runs only after the first nine lookups succeed,
      // so a root of the wrong type is caught here, before the later ids are checked.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.rl_prayer;
      View rlPrayer = rootView.findViewById(id);
      if (rlPrayer == null) {
        break missingId;
      }

      id = R.id.roundRectView;
      RoundRectView roundRectView = rootView.findViewById(id);
      if (roundRectView == null) {
        break missingId;
      }

      id = R.id.tv_prayer;
      CustomFontTextView tvPrayer = rootView.findViewById(id);
      if (tvPrayer == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.verse_tv;
      TextView verseTv = rootView.findViewById(id);
      if (verseTv == null) {
        break missingId;
      }

      return new FloatWindowVodBinding((ConstraintLayout) rootView, appIconIv, imgClose, imgIcon,
          ivPlace, ivRight, pushDescTv, pushTitleTv, quizContentRl, quizIv, rlContent, rlPrayer,
          roundRectView, tvPrayer, v, verseTv);
    }
    // id still holds the last id tried, which is the first missing one in lookup order. If
    // imgClose and quizIv were both absent, only imgClose would be reported, because the block
    // exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
