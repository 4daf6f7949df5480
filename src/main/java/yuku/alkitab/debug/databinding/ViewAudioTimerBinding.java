/*
 * Holds typed references to the twenty-two views of the view_audio_timer layout: seven item Views,
 * seven item TextViews, two ConstraintLayout Groups, and the header and line views. inflate adds
 * the layout's views into a required parent and binds against that parent, so getRoot returns the
 * parent itself. bind runs one findViewById per field in declaration order inside a labelled
 * block. Any null result jumps out and throws with that id's resource name, so a binding only
 * exists when every view was found. The private constructor just stores the values.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewAudioTimerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentBgView;

  /**
   * Typed as View, so callers cast if they need more than View methods. item2 through item7 follow
   * the same pattern.
   */
  @NonNull
  public final View item1;

  @NonNull
  public final View item2;

  @NonNull
  public final View item3;

  @NonNull
  public final View item4;

  @NonNull
  public final View item5;

  @NonNull
  public final View item6;

  @NonNull
  public final View item7;

  /**
   * A ConstraintLayout Group. Visibility set on it is applied to all views it references in the
   * layout.
   */
  @NonNull
  public final Group itemClickGroup;

  /**
   * TextView lookups use the ids exactly as the layout spells them: item_tv1 for this one,
   * item_tv_2 through item_tv_7 for the rest. A rename on either side makes bind throw.
   */
  @NonNull
  public final TextView itemTv1;

  @NonNull
  public final TextView itemTv2;

  @NonNull
  public final TextView itemTv3;

  @NonNull
  public final TextView itemTv4;

  @NonNull
  public final TextView itemTv5;

  @NonNull
  public final TextView itemTv6;

  @NonNull
  public final TextView itemTv7;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Group speedAllTvGroup;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final View topLine;

  private ViewAudioTimerBinding(@NonNull View rootView, @NonNull View contentBgView,
      @NonNull View item1, @NonNull View item2, @NonNull View item3, @NonNull View item4,
      @NonNull View item5, @NonNull View item6, @NonNull View item7, @NonNull Group itemClickGroup,
      @NonNull TextView itemTv1, @NonNull TextView itemTv2, @NonNull TextView itemTv3,
      @NonNull TextView itemTv4, @NonNull TextView itemTv5, @NonNull TextView itemTv6,
      @NonNull TextView itemTv7, @NonNull ImageView ivBack, @NonNull Group speedAllTvGroup,
      @NonNull View splitLine, @NonNull TextView title, @NonNull Space titleSpace,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.contentBgView = contentBgView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.itemClickGroup = itemClickGroup;
    this.itemTv1 = itemTv1;
    this.itemTv2 = itemTv2;
    this.itemTv3 = itemTv3;
    this.itemTv4 = itemTv4;
    this.itemTv5 = itemTv5;
    this.itemTv6 = itemTv6;
    this.itemTv7 = itemTv7;
    this.ivBack = ivBack;
    this.speedAllTvGroup = speedAllTvGroup;
    this.splitLine = splitLine;
    this.title = title;
    this.titleSpace = titleSpace;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioTimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent. The parent receives the inflated views and then becomes the
    // search root and binding root.
    Objects.requireNonNull(parent, "parent");
    // With a parent and no attach flag, LayoutInflater attaches the inflated views to parent. bind
    // therefore searches parent, where findViewById returns the first matching id in tree order.
    inflater.inflate(R.layout.view_audio_timer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAudioTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception
    // with the current id.
    missingId: {
      View contentBgView;
      id = R.id.contentBgView;
      contentBgView = rootView.findViewById(id);
      if (contentBgView == null) {
        break missingId;
      }

      View item1;
      // Lookups run in field order, so when several views are missing, the earliest in this
      // sequence is the one reported.
      id = R.id.item_1;
      item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      View item2;
      id = R.id.item_2;
      item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      View item3;
      id = R.id.item_3;
      item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      View item4;
      id = R.id.item_4;
      item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      View item5;
      id = R.id.item_5;
      item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      View item6;
      id = R.id.item_6;
      item6 = rootView.findViewById(id);
      if (item6 == null) {
        break missingId;
      }

      View item7;
      id = R.id.item_7;
      item7 = rootView.findViewById(id);
      if (item7 == null) {
        break missingId;
      }

      Group itemClickGroup;
      id = R.id.itemClickGroup;
      itemClickGroup = rootView.findViewById(id);
      if (itemClickGroup == null) {
        break missingId;
      }

      TextView itemTv1;
      id = R.id.item_tv1;
      itemTv1 = rootView.findViewById(id);
      if (itemTv1 == null) {
        break missingId;
      }

      TextView itemTv2;
      id = R.id.item_tv_2;
      itemTv2 = rootView.findViewById(id);
      if (itemTv2 == null) {
        break missingId;
      }

      TextView itemTv3;
      id = R.id.item_tv_3;
      itemTv3 = rootView.findViewById(id);
      if (itemTv3 == null) {
        break missingId;
      }

      TextView itemTv4;
      id = R.id.item_tv_4;
      itemTv4 = rootView.findViewById(id);
      if (itemTv4 == null) {
        break missingId;
      }

      TextView itemTv5;
      id = R.id.item_tv_5;
      itemTv5 = rootView.findViewById(id);
      if (itemTv5 == null) {
        break missingId;
      }

      TextView itemTv6;
      id = R.id.item_tv_6;
      itemTv6 = rootView.findViewById(id);
      if (itemTv6 == null) {
        break missingId;
      }

      TextView itemTv7;
      id = R.id.item_tv_7;
      itemTv7 = rootView.findViewById(id);
      if (itemTv7 == null) {
        break missingId;
      }

      ImageView ivBack;
      id = R.id.ivBack;
      ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      Group speedAllTvGroup;
      id = R.id.speedAllTvGroup;
      speedAllTvGroup = rootView.findViewById(id);
      if (speedAllTvGroup == null) {
        break missingId;
      }

      View splitLine;
      // This lookup uses the id split_line, while the field is named splitLine. The layout must
      // declare split_line.
      id = R.id.split_line;
      splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      TextView title;
      // The title id is taken from net.aihelp.R, not the app's R, so the layout's title view must
      // carry that library's id.
      id = net.aihelp.R.id.title;
      title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      Space titleSpace;
      id = R.id.titleSpace;
      titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      View topLine;
      id = R.id.topLine;
      topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only after all twenty-two checks pass, so every argument is non-null.
      return new ViewAudioTimerBinding(rootView, contentBgView, item1, item2, item3, item4, item5,
          item6, item7, itemClickGroup, itemTv1, itemTv2, itemTv3, itemTv4, itemTv5, itemTv6,
          itemTv7, ivBack, speedAllTvGroup, splitLine, title, titleSpace, topLine);
    }
    // id holds the value of the lookup that failed. getResourceName converts it to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
