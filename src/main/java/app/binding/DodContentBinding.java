/*
 * Collects typed references to the views that the layout LayoutIds.view_dod_content places inside
 * a parent. Unlike a binding with its own root, inflate adds the layout's views directly to the
 * caller's parent and then binds the parent itself, so getRoot returns that parent. bind looks up
 * twenty required children in field order. It either builds the object with every field non-null
 * or throws at the first missing id, naming it. Child views must match their field types, while
 * the root may be any view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.home.view.widget.DailyInfoView;
import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DodContentBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores its argument without a cast. After inflate this is the
   * caller's parent, not a view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationViewLike;

  @NonNull
  public final View controlFloatVisibility;

  @NonNull
  public final DailyInfoView dailyInfo;

  @NonNull
  public final CustomFontTextView detailContent;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final ConstraintLayout headOperateCl;

  @NonNull
  public final View imageMaskView;

  @NonNull
  public final View likeAreaView;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final ImageView mAvatarImg;

  @NonNull
  public final CustomFontTextView prayerContent;

  @NonNull
  public final CustomFontTextView prayerTitle;

  @NonNull
  public final View prayerTitleLine;

  @NonNull
  public final View shareAreaView;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ConstraintLayout shareViewCl;

  @NonNull
  public final TextView tvAmenDevotion;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verseImg;

  /**
   * Only bind calls this, and only after all twenty child lookups succeed, so none of the public
   * fields is null.
   */
  private DodContentBinding(@NonNull View rootView, @NonNull LottieAnimationView animationViewLike,
      @NonNull View controlFloatVisibility, @NonNull DailyInfoView dailyInfo,
      @NonNull CustomFontTextView detailContent, @NonNull TextView detailTitle,
      @NonNull ConstraintLayout headOperateCl, @NonNull View imageMaskView,
      @NonNull View likeAreaView, @NonNull TextView likeTv, @NonNull ImageView mAvatarImg,
      @NonNull CustomFontTextView prayerContent, @NonNull CustomFontTextView prayerTitle,
      @NonNull View prayerTitleLine, @NonNull View shareAreaView, @NonNull ImageView shareImg,
      @NonNull TextView shareTv, @NonNull ConstraintLayout shareViewCl,
      @NonNull TextView tvAmenDevotion, @NonNull TextView userName, @NonNull ImageView verseImg) {
    this.rootView = rootView;
    this.animationViewLike = animationViewLike;
    this.controlFloatVisibility = controlFloatVisibility;
    this.dailyInfo = dailyInfo;
    this.detailContent = detailContent;
    this.detailTitle = detailTitle;
    this.headOperateCl = headOperateCl;
    this.imageMaskView = imageMaskView;
    this.likeAreaView = likeAreaView;
    this.likeTv = likeTv;
    this.mAvatarImg = mAvatarImg;
    this.prayerContent = prayerContent;
    this.prayerTitle = prayerTitle;
    this.prayerTitleLine = prayerTitleLine;
    this.shareAreaView = shareAreaView;
    this.shareImg = shareImg;
    this.shareTv = shareTv;
    this.shareViewCl = shareViewCl;
    this.tvAmenDevotion = tvAmenDevotion;
    this.userName = userName;
    this.verseImg = verseImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a required parent and no attach flag, because the layout's views always go into parent
   * and parent then serves as the root.
   */
  @NonNull
  public static DodContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time. This explicit test makes a null parent
    // fail here, with the message "parent", rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so the new views
    // become children of parent. Its return value is unused because the root is parent itself.
    inflater.inflate(LayoutIds.view_dod_content, parent);
    // The lookups search parent's children in order, and the new views come after any children
    // parent already had. If parent already held a view with one of these ids, that earlier view
    // is the one bound.
    return bind(parent);
  }

  /**
   * The root is stored exactly as given, with no cast, so only the children's types are checked. A
   * child of the wrong type makes its cast throw ClassCastException.
   */
  @NonNull
  public static DodContentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id to report.
    int id;
    // For example, if shareTv is missing, the first fifteen lookups succeed and id stays at
    // ResourceIds.shareTv. The break then skips the last four lookups and goes to the throw below.
    missingId: {
      id = ResourceIds.animationViewLike;
      LottieAnimationView animationViewLike = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationViewLike == null) {
        break missingId;
      }

      id = ResourceIds.controlFloatVisibility;
      View controlFloatVisibility = ViewBindings.findChildViewById(rootView, id);
      if (controlFloatVisibility == null) {
        break missingId;
      }

      id = ResourceIds.dailyInfo;
      DailyInfoView dailyInfo = (DailyInfoView) ViewBindings.findChildViewById(rootView, id);
      if (dailyInfo == null) {
        break missingId;
      }

      id = ResourceIds.detailContent;
      CustomFontTextView detailContent = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = ResourceIds.detailTitle;
      TextView detailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = ResourceIds.headOperateCl;
      ConstraintLayout headOperateCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headOperateCl == null) {
        break missingId;
      }

      id = ResourceIds.imageMaskView;
      View imageMaskView = ViewBindings.findChildViewById(rootView, id);
      if (imageMaskView == null) {
        break missingId;
      }

      id = ResourceIds.likeAreaView;
      View likeAreaView = ViewBindings.findChildViewById(rootView, id);
      if (likeAreaView == null) {
        break missingId;
      }

      id = ResourceIds.likeTv;
      TextView likeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      id = ResourceIds.mAvatarImg;
      ImageView mAvatarImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mAvatarImg == null) {
        break missingId;
      }

      id = ResourceIds.prayerContent;
      CustomFontTextView prayerContent = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (prayerContent == null) {
        break missingId;
      }

      id = ResourceIds.prayerTitle;
      CustomFontTextView prayerTitle = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (prayerTitle == null) {
        break missingId;
      }

      id = ResourceIds.prayerTitleLine;
      View prayerTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (prayerTitleLine == null) {
        break missingId;
      }

      id = ResourceIds.shareAreaView;
      View shareAreaView = ViewBindings.findChildViewById(rootView, id);
      if (shareAreaView == null) {
        break missingId;
      }

      id = ResourceIds.shareImg;
      ImageView shareImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = ResourceIds.shareTv;
      TextView shareTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = ResourceIds.shareViewCl;
      ConstraintLayout shareViewCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareViewCl == null) {
        break missingId;
      }

      id = ResourceIds.tvAmenDevotion;
      TextView tvAmenDevotion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmenDevotion == null) {
        break missingId;
      }

      id = ResourceIds.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = ResourceIds.verseImg;
      ImageView verseImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (verseImg == null) {
        break missingId;
      }

      return new DodContentBinding(rootView, animationViewLike, controlFloatVisibility, dailyInfo,
          detailContent, detailTitle, headOperateCl, imageMaskView, likeAreaView, likeTv, mAvatarImg,
          prayerContent, prayerTitle, prayerTitleLine, shareAreaView, shareImg, shareTv, shareViewCl,
          tvAmenDevotion, userName, verseImg);
    }
    // Reached only through a break, with id naming the first child not found. getResourceName
    // supplies its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
