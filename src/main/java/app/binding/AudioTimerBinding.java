/*
 * Binds the views of a timer panel layout to typed fields so callers can reach them without
 * repeated lookups. inflate adds the layout's views into a caller-supplied parent, then passes
 * that parent to bind. bind looks up each required child by resource id in a fixed order. The
 * constructor is private and only stores what bind found, so every instance comes from bind with
 * all twenty-two fields non-null. When a child is missing, bind stops and throws a
 * NullPointerException that names it by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Holds seven item views, seven matching TextViews, two Groups and the header views. All fields
 * are final, so a binding never switches to a different view after bind creates it.
 */
public final class AudioTimerBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View contentBgView;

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

  @NonNull
  public final Group itemClickGroup;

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
  public final ImageView backIcon;

  @NonNull
  public final Group speedAllTvGroup;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final View topLine;

  private AudioTimerBinding(@NonNull View rootView, @NonNull View contentBgView,
      @NonNull View item1, @NonNull View item2, @NonNull View item3, @NonNull View item4,
      @NonNull View item5, @NonNull View item6, @NonNull View item7,
      @NonNull Group itemClickGroup, @NonNull TextView itemTv1, @NonNull TextView itemTv2,
      @NonNull TextView itemTv3, @NonNull TextView itemTv4, @NonNull TextView itemTv5,
      @NonNull TextView itemTv6, @NonNull TextView itemTv7, @NonNull ImageView backIcon,
      @NonNull Group speedAllTvGroup, @NonNull View splitLine, @NonNull TextView titleText,
      @NonNull Space titleSpace, @NonNull View topLine) {
    this.root = rootView;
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
    this.backIcon = backIcon;
    this.speedAllTvGroup = speedAllTvGroup;
    this.splitLine = splitLine;
    this.titleText = titleText;
    this.titleSpace = titleSpace;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * parent is required because the two-argument inflate attaches the inflated views to it and bind
   * then searches it, so the binding's root is the caller's own ViewGroup. A null parent is
   * rejected with the message "parent" before any inflation.
   */
  @NonNull
  public static AudioTimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_audio_timer, parent);
    return bind(parent);
  }

  /**
   * Lookups run in the order below, and the first null leaves the labelled block, so only the
   * first missing view in this order is named; if item_3 and title are both absent, the error
   * names item_3. A view that exists under an id but has another type fails its cast with a
   * ClassCastException instead.
   */
  @NonNull
  public static AudioTimerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    // Breaking out of this block skips the return, so reaching the code after it always means a
    // lookup returned null.
    missingId: {
      id = ResourceIds.contentBgView;
      // findChildViewById searches the children of rootView and never matches rootView itself; if
      // rootView is not a ViewGroup, every lookup returns null and contentBgView is the id
      // reported.
      View contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = ResourceIds.item_1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = ResourceIds.item_2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = ResourceIds.item_3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = ResourceIds.item_4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = ResourceIds.item_5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = ResourceIds.item_6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = ResourceIds.item_7;
      View item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = ResourceIds.itemClickGroup;
      Group itemClickGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (itemClickGroup == null) {
        break missingId;
      }

      id = ResourceIds.item_tv1;
      TextView itemTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTv1 == null) {
        break missingId;
      }

      id = ResourceIds.item_tv_2;
      TextView itemTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTv2 == null) {
        break missingId;
      }

      id = ResourceIds.item_tv_3;
      TextView itemTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTv3 == null) {
        break missingId;
      }

      id = ResourceIds.item_tv_4;
      TextView itemTv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTv4 == null) {
        break missingId;
      }

      id = ResourceIds.item_tv_5;
      TextView itemTv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTv5 == null) {
        break missingId;
      }

      id = ResourceIds.item_tv_6;
      TextView itemTv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTv6 == null) {
        break missingId;
      }

      id = ResourceIds.item_tv_7;
      TextView itemTv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTv7 == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.speedAllTvGroup;
      Group speedAllTvGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (speedAllTvGroup == null) {
        break missingId;
      }

      id = ResourceIds.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.titleSpace;
      Space titleSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = ResourceIds.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // All lookups succeeded; rootView is stored as a plain View, so any view type is accepted as
      // the root.
      return new AudioTimerBinding(rootView, contentBgView, item1, item2, item3, item4,
          item5, item6, item7, itemClickGroup, itemTv1, itemTv2, itemTv3, itemTv4, itemTv5, itemTv6,
          itemTv7, backIcon, speedAllTvGroup, splitLine, titleText, titleSpace, topLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
