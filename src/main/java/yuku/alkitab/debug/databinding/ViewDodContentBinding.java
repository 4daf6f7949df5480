/*
 * Holds typed references to the twenty child views of the view_dod_content layout so callers reach
 * them without repeated lookups. inflate adds the layout's views straight into the given parent
 * and then hands that parent to bind, so the parent itself becomes the root returned by getRoot.
 * bind searches the root's subtree for each id in a fixed order and builds an instance only when
 * all twenty are found; otherwise it throws before any instance exists. Every field is final and
 * set once in the private constructor.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.home.view.widget.DailyInfoView;
import com.selravel.widget.CustomFontTextView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewDodContentBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's parent, not a view built from the
   * layout, so it may also hold children that the layout did not add.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field below matches the id of the same name and is non-null once bind returns,
   * because bind throws on any missing id.
   */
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
   * Takes the views in the same order bind finds them and stores them without checks, so instances
   * should come only through bind to keep the non-null rule.
   */
  private ViewDodContentBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationViewLike,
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

  @NonNull
  public static ViewDodContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException naming parent, because the layout's views are
    // attached to the parent rather than returned under a root of their own.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated views to parent, so the return
    // value is not kept and parent is what bind searches.
    inflater.inflate(R.layout.view_dod_content, parent);
    // Calling inflate twice on one parent adds a second set of views; findViewById returns the
    // first match it finds, so bind would pick views from the earlier set.
    return bind(parent);
  }

  @NonNull
  public static ViewDodContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // id is set before each lookup so that, when a lookup fails and control leaves the block, id
    // still holds the one that was not found.
    missingId: {
      id = R.id.animationViewLike;
      // findViewById searches rootView and all its descendants; the result is cast to the declared
      // type, so a view with this id but of another class throws ClassCastException instead of
      // reaching the null check.
      LottieAnimationView animationViewLike = rootView.findViewById(id);
      if (animationViewLike == null) {
        break missingId;
      }

      id = R.id.controlFloatVisibility;
      View controlFloatVisibility = rootView.findViewById(id);
      if (controlFloatVisibility == null) {
        break missingId;
      }

      id = R.id.dailyInfo;
      DailyInfoView dailyInfo = rootView.findViewById(id);
      if (dailyInfo == null) {
        break missingId;
      }

      id = R.id.detailContent;
      CustomFontTextView detailContent = rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.headOperateCl;
      ConstraintLayout headOperateCl = rootView.findViewById(id);
      if (headOperateCl == null) {
        break missingId;
      }

      id = R.id.imageMaskView;
      View imageMaskView = rootView.findViewById(id);
      if (imageMaskView == null) {
        break missingId;
      }

      id = R.id.likeAreaView;
      View likeAreaView = rootView.findViewById(id);
      if (likeAreaView == null) {
        break missingId;
      }

      id = R.id.likeTv;
      TextView likeTv = rootView.findViewById(id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.mAvatarImg;
      ImageView mAvatarImg = rootView.findViewById(id);
      if (mAvatarImg == null) {
        break missingId;
      }

      id = R.id.prayerContent;
      CustomFontTextView prayerContent = rootView.findViewById(id);
      if (prayerContent == null) {
        break missingId;
      }

      id = R.id.prayerTitle;
      CustomFontTextView prayerTitle = rootView.findViewById(id);
      if (prayerTitle == null) {
        break missingId;
      }

      id = R.id.prayerTitleLine;
      View prayerTitleLine = rootView.findViewById(id);
      if (prayerTitleLine == null) {
        break missingId;
      }

      id = R.id.shareAreaView;
      View shareAreaView = rootView.findViewById(id);
      if (shareAreaView == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = rootView.findViewById(id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.shareViewCl;
      ConstraintLayout shareViewCl = rootView.findViewById(id);
      if (shareViewCl == null) {
        break missingId;
      }

      id = R.id.tvAmenDevotion;
      TextView tvAmenDevotion = rootView.findViewById(id);
      if (tvAmenDevotion == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verseImg;
      ImageView verseImg = rootView.findViewById(id);
      if (verseImg == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null, so every field of the new binding
      // is set.
      return new ViewDodContentBinding(rootView, animationViewLike, controlFloatVisibility,
          dailyInfo, detailContent, detailTitle, headOperateCl, imageMaskView, likeAreaView, likeTv,
          mAvatarImg, prayerContent, prayerTitle, prayerTitleLine, shareAreaView, shareImg, shareTv,
          shareViewCl, tvAmenDevotion, userName, verseImg);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, if only verseImg is absent, nineteen lookups pass, id is left at R.id.verseImg and
    // the message ends with that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
