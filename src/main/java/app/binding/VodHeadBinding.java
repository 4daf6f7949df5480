/*
 * Binds the VOD header layout, whose root is a ConstraintLayout, to eighteen typed fields covering
 * mood and streak headers, daily info, image views and like and share controls. The only factory
 * is the three-argument inflate, which inflates detached, attaches on request, and passes the root
 * to bind. bind resolves children by id in a fixed order and fills contentRoot from the root
 * itself partway through. It throws, naming the first id that yields no view, and getRoot and
 * contentRoot return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.home.view.widget.DailyInfoView;
import com.selravel.newhome.streak.HomeStreakEntryView;

public final class VodHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DailyInfoView dailyInfo;

  @NonNull
  public final ConstraintLayout headOperateLayout;

  @NonNull
  public final FrameLayout homeMoodButton;

  @NonNull
  public final TextView homeMoodEmoji;

  @NonNull
  public final LinearLayout homeMoodHeader;

  @NonNull
  public final ImageView homeMoodIcon;

  @NonNull
  public final HomeStreakEntryView homeStreakEntry;

  @NonNull
  public final LinearLayout homeStreakHeader;

  @NonNull
  public final View imageMaskView;

  @NonNull
  public final View likeAreaView;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final View shareAreaView;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ConstraintLayout shareViewLayout;

  @NonNull
  public final ImageView verseImg;

  private VodHeadBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView,
      @NonNull DailyInfoView dailyInfo, @NonNull ConstraintLayout headOperateLayout,
      @NonNull FrameLayout homeMoodButton, @NonNull TextView homeMoodEmoji,
      @NonNull LinearLayout homeMoodHeader, @NonNull ImageView homeMoodIcon,
      @NonNull HomeStreakEntryView homeStreakEntry, @NonNull LinearLayout homeStreakHeader,
      @NonNull View imageMaskView, @NonNull View likeAreaView, @NonNull TextView likeTv,
      @NonNull ConstraintLayout contentRoot, @NonNull View shareAreaView, @NonNull ImageView shareImg,
      @NonNull TextView shareTv, @NonNull ConstraintLayout shareViewLayout,
      @NonNull ImageView verseImg) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.dailyInfo = dailyInfo;
    this.headOperateLayout = headOperateLayout;
    this.homeMoodButton = homeMoodButton;
    this.homeMoodEmoji = homeMoodEmoji;
    this.homeMoodHeader = homeMoodHeader;
    this.homeMoodIcon = homeMoodIcon;
    this.homeStreakEntry = homeStreakEntry;
    this.homeStreakHeader = homeStreakHeader;
    this.imageMaskView = imageMaskView;
    this.likeAreaView = likeAreaView;
    this.likeTv = likeTv;
    this.contentRoot = contentRoot;
    this.shareAreaView = shareAreaView;
    this.shareImg = shareImg;
    this.shareTv = shareTv;
    this.shareViewLayout = shareViewLayout;
    this.verseImg = verseImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the parent only shapes layout params. Attaching, if asked, is the
    // addView call below, which needs a non-null parent.
    View view = inflater.inflate(app.resources.LayoutIds.view_vod_head, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VodHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ResourceIds.animationViewLike;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.dailyInfo;
      DailyInfoView dailyInfo = ViewBindings.findChildViewById(rootView, id);
      if (dailyInfo == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.headOperateCl;
      ConstraintLayout headOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (headOperateLayout == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.homeMoodButton;
      FrameLayout homeMoodButton = ViewBindings.findChildViewById(rootView, id);
      if (homeMoodButton == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.homeMoodEmoji;
      TextView homeMoodEmoji = ViewBindings.findChildViewById(rootView, id);
      if (homeMoodEmoji == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.homeMoodHeader;
      LinearLayout homeMoodHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeMoodHeader == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.homeMoodIcon;
      ImageView homeMoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeMoodIcon == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.homeStreakEntry;
      HomeStreakEntryView homeStreakEntry = ViewBindings.findChildViewById(rootView, id);
      if (homeStreakEntry == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.homeStreakHeader;
      LinearLayout homeStreakHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeStreakHeader == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.imageMaskView;
      View imageMaskView = ViewBindings.findChildViewById(rootView, id);
      if (imageMaskView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.likeAreaView;
      View likeAreaView = ViewBindings.findChildViewById(rootView, id);
      if (likeAreaView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.likeTv;
      TextView likeTv = ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      // This cast comes after the first twelve lookups. A root of another type therefore throws
      // ClassCastException only once those views have been found, and never produces the
      // missing-id message. It leaves id unchanged because it cannot break out of the block.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = app.resources.ResourceIds.shareAreaView;
      View shareAreaView = ViewBindings.findChildViewById(rootView, id);
      if (shareAreaView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.shareImg;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.shareViewCl;
      ConstraintLayout shareViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareViewLayout == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.verseImg;
      ImageView verseImg = ViewBindings.findChildViewById(rootView, id);
      if (verseImg == null) {
        break missingId;
      }

      // The root is cast again here, and both casts yield the same object that went into
      // contentRoot.
      return new VodHeadBinding((ConstraintLayout) rootView, animationView, dailyInfo,
              headOperateLayout, homeMoodButton, homeMoodEmoji, homeMoodHeader, homeMoodIcon,
              homeStreakEntry, homeStreakHeader, imageMaskView, likeAreaView, likeTv, contentRoot,
              shareAreaView, shareImg, shareTv, shareViewLayout, verseImg);
    }
    // id still holds the value set by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
