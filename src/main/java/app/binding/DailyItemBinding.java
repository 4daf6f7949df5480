/*
 * Gives typed access to the fourteen child views of the daily-item layout. That layout is a merge
 * layout, inflated straight into a parent the caller supplies. inflate adds the layout's children
 * to that parent and then passes the parent to bind, so the parent itself becomes the binding's
 * root. bind looks up every view by resource id in a fixed order. It either returns a fully
 * populated binding or throws on the first id it cannot find, and the fields never change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.home.view.widget.DailyInfoView;
import com.selravel.widget.CustomFontTextView;

public final class DailyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView contentTitleTv;

  @NonNull
  public final CustomFontTextView contentTv;

  @NonNull
  public final ImageView dailyImg;

  @NonNull
  public final DailyInfoView dailyInfo;

  @NonNull
  public final TextView dailyTitle;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final View likeAreaView;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView readFullThoughtsTv;

  @NonNull
  public final View shareAreaView;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final RelativeLayout shareViewRl;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field holds a
   * found view.
   */
  private DailyItemBinding(@NonNull View rootView, @NonNull LottieAnimationView animationView,
      @NonNull TextView contentTitleTv, @NonNull CustomFontTextView contentTv,
      @NonNull ImageView dailyImg, @NonNull DailyInfoView dailyInfo,
      @NonNull TextView dailyTitle, @NonNull RelativeLayout imgContainer, @NonNull View likeAreaView,
      @NonNull TextView likeTv, @NonNull TextView readFullThoughtsTv, @NonNull View shareAreaView,
      @NonNull ImageView shareImg, @NonNull TextView shareTv, @NonNull RelativeLayout shareViewRl) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentTitleTv = contentTitleTv;
    this.contentTv = contentTv;
    this.dailyImg = dailyImg;
    this.dailyInfo = dailyInfo;
    this.dailyTitle = dailyTitle;
    this.imgContainer = imgContainer;
    this.likeAreaView = likeAreaView;
    this.likeTv = likeTv;
    this.readFullThoughtsTv = readFullThoughtsTv;
    this.shareAreaView = shareAreaView;
    this.shareImg = shareImg;
    this.shareTv = shareTv;
    this.shareViewRl = shareViewRl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is merged into the parent, which then serves as the root.
    inflater.inflate(app.resources.LayoutIds.layout_view_daily_item, parent);
    // Passing the parent rather than a freshly inflated view is what makes getRoot return the
    // parent.
    return bind(parent);
  }

  @NonNull
  public static DailyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ResourceIds.animationViewLike;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.contentTitleTv;
      TextView contentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.contentTv;
      CustomFontTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.dailyImg;
      ImageView dailyImg = ViewBindings.findChildViewById(rootView, id);
      if (dailyImg == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.dailyInfo;
      DailyInfoView dailyInfo = ViewBindings.findChildViewById(rootView, id);
      if (dailyInfo == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.dailyTitle;
      TextView dailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyTitle == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.imgContainer;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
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

      id = app.resources.ResourceIds.readFullThoughtsTv;
      TextView readFullThoughtsTv = ViewBindings.findChildViewById(rootView, id);
      if (readFullThoughtsTv == null) {
        break missingId;
      }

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

      id = app.resources.ResourceIds.shareViewRl;
      RelativeLayout shareViewRl = ViewBindings.findChildViewById(rootView, id);
      if (shareViewRl == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new DailyItemBinding(rootView, animationView, contentTitleTv, contentTv, dailyImg,
          dailyInfo, dailyTitle, imgContainer, likeAreaView, likeTv, readFullThoughtsTv,
          shareAreaView, shareImg, shareTv, shareViewRl);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
