/*
 * Binds the view_vod_content layout's ConstraintLayout root to seventeen child views covering
 * verse, detail and prayer text, titles and divider lines, flag and icon images, spacing views,
 * and an ad view. The root is also exposed as container. inflate creates the layout detached,
 * optionally adds it to the parent, and calls bind. bind looks up each child in a fixed order and
 * throws on the first missing one. Several resource IDs use underscores, such as detail_ad_view,
 * iv_flag, iv_yun, rl_flag and tv_from, while all fields use camelCase, so a layout search must
 * use the ID names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;
import com.selravel.detail.view.widget.DetailAdView;
import com.selravel.widget.BibleReferenceView;
import com.selravel.widget.CustomFontTextView;

public final class VodContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BibleReferenceView bibleRfv;

  @NonNull
  public final DetailAdView detailAdView;

  @NonNull
  public final CustomFontTextView detailContent;

  @NonNull
  public final CustomFontTextView detailTitle;

  @NonNull
  public final View detailTitleLine;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivYun;

  /**
   * The same object as rootView, taken from the cast root in bind rather than looked up by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomFontTextView prayerContent;

  @NonNull
  public final CustomFontTextView prayerTitle;

  @NonNull
  public final View prayerTitleLine;

  @NonNull
  public final ConstraintLayout rlFlag;

  @NonNull
  public final RelativeLayout rlGoBible;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final CustomFontTextView verseContent;

  @NonNull
  public final CustomFontTextView verseTitle;

  @NonNull
  public final Space vodContentBottomSpace;

  /**
   * Most parameters share the types CustomFontTextView or View. Reordering them here or in bind
   * would still compile but wire the wrong views, so the argument order must match the field
   * order.
   */
  private VodContentBinding(@NonNull ConstraintLayout rootView, @NonNull BibleReferenceView bibleRfv,
      @NonNull DetailAdView detailAdView, @NonNull CustomFontTextView detailContent,
      @NonNull CustomFontTextView detailTitle, @NonNull View detailTitleLine,
      @NonNull ImageView ivFlag, @NonNull ImageView ivYun, @NonNull ConstraintLayout container,
      @NonNull CustomFontTextView prayerContent, @NonNull CustomFontTextView prayerTitle,
      @NonNull View prayerTitleLine, @NonNull ConstraintLayout rlFlag,
      @NonNull RelativeLayout rlGoBible, @NonNull Space topSpace, @NonNull TextView tvFrom,
      @NonNull CustomFontTextView verseContent, @NonNull CustomFontTextView verseTitle,
      @NonNull Space vodContentBottomSpace) {
    this.rootView = rootView;
    this.bibleRfv = bibleRfv;
    this.detailAdView = detailAdView;
    this.detailContent = detailContent;
    this.detailTitle = detailTitle;
    this.detailTitleLine = detailTitleLine;
    this.ivFlag = ivFlag;
    this.ivYun = ivYun;
    this.container = container;
    this.prayerContent = prayerContent;
    this.prayerTitle = prayerTitle;
    this.prayerTitleLine = prayerTitleLine;
    this.rlFlag = rlFlag;
    this.rlGoBible = rlGoBible;
    this.topSpace = topSpace;
    this.tvFrom = tvFrom;
    this.verseContent = verseContent;
    this.verseTitle = verseTitle;
    this.vodContentBottomSpace = vodContentBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static VodContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(app.resources.LayoutIds.view_vod_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ResourceIds.bibleRfv;
      BibleReferenceView bibleRfv = ViewBindings.findChildViewById(rootView, id);
      if (bibleRfv == null) {
        break missingId;
      }

      // The field detailAdView comes from the ID detail_ad_view; the field name alone does not
      // reveal that ID.
      id = app.resources.ResourceIds.detail_ad_view;
      DetailAdView detailAdView = ViewBindings.findChildViewById(rootView, id);
      if (detailAdView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.detailContent;
      CustomFontTextView detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.detailTitle;
      CustomFontTextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.detailTitleLine;
      View detailTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleLine == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.iv_yun;
      ImageView ivYun = ViewBindings.findChildViewById(rootView, id);
      if (ivYun == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. With a root that is not a ConstraintLayout,
      // ClassCastException is thrown after iv_yun is found and before prayerContent is searched,
      // so any later missing child is never reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ResourceIds.prayerContent;
      CustomFontTextView prayerContent = ViewBindings.findChildViewById(rootView, id);
      if (prayerContent == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.prayerTitle;
      CustomFontTextView prayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (prayerTitle == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.prayerTitleLine;
      View prayerTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (prayerTitleLine == null) {
        break missingId;
      }

      // The field rlFlag comes from the ID rl_flag and is a ConstraintLayout, even though its name
      // differs from rlGoBible, which is a RelativeLayout.
      id = app.resources.ResourceIds.rl_flag;
      ConstraintLayout rlFlag = ViewBindings.findChildViewById(rootView, id);
      if (rlFlag == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.rlGoBible;
      RelativeLayout rlGoBible = ViewBindings.findChildViewById(rootView, id);
      if (rlGoBible == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Example: if every lookup through topSpace succeeds but tv_from is absent, id holds
      // ResourceIds.tv_from, and verseContent, verseTitle and vodContentBottomSpace are never
      // searched.
      id = app.resources.ResourceIds.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.verseContent;
      CustomFontTextView verseContent = ViewBindings.findChildViewById(rootView, id);
      if (verseContent == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.verseTitle;
      CustomFontTextView verseTitle = ViewBindings.findChildViewById(rootView, id);
      if (verseTitle == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.vodContentBottomSpace;
      Space vodContentBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vodContentBottomSpace == null) {
        break missingId;
      }

      // The root is cast a second time here. It is the same object already stored in container, so
      // getRoot and container always return the same view.
      return new VodContentBinding((ConstraintLayout) rootView, bibleRfv, detailAdView, detailContent, detailTitle, detailTitleLine, ivFlag, ivYun, container, prayerContent, prayerTitle, prayerTitleLine, rlFlag, rlGoBible, topSpace, tvFrom, verseContent, verseTitle, vodContentBottomSpace);
    }
    // getResourceName turns the failed id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
