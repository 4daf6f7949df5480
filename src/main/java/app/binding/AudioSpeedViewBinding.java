/*
 * Gives typed, non-null references to twenty child views of a root that holds the view_audio_speed
 * layout. inflate adds the layout's views straight into the caller's parent and then passes that
 * parent to bind, so the parent becomes the binding's root. bind looks up each child id in a fixed
 * order. It builds the instance only when every lookup succeeds; otherwise it throws, naming the
 * first id that was not found. Every field is final and set once by the private constructor.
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

public final class AudioSpeedViewBinding implements ViewBinding {
  /**
   * The view given to bind. After inflate this is the caller's parent, because the layout's views
   * are attached into that parent rather than returned under a separate root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentBg;

  @NonNull
  public final TextView item05Label;

  @NonNull
  public final View item05Dot;

  @NonNull
  public final TextView item07Label;

  @NonNull
  public final View item07Dot;

  @NonNull
  public final TextView item10Label;

  @NonNull
  public final View item10Dot;

  @NonNull
  public final TextView item12Label;

  @NonNull
  public final View item12Dot;

  @NonNull
  public final TextView item15Label;

  @NonNull
  public final View item15Dot;

  @NonNull
  public final TextView item20Label;

  @NonNull
  public final View item20Dot;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Group speedGroup;

  @NonNull
  public final Group speedAllGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Space space;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AudioSpeedViewBinding(@NonNull View rootView, @NonNull View contentBg,
      @NonNull TextView item05Label, @NonNull View item05Dot, @NonNull TextView item07Label,
      @NonNull View item07Dot, @NonNull TextView item10Label, @NonNull View item10Dot,
      @NonNull TextView item12Label, @NonNull View item12Dot, @NonNull TextView item15Label,
      @NonNull View item15Dot, @NonNull TextView item20Label, @NonNull View item20Dot,
      @NonNull ImageView backIcon, @NonNull Group speedGroup, @NonNull Group speedAllGroup,
      @NonNull View divider, @NonNull TextView titleTv, @NonNull Space space,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.item05Label = item05Label;
    this.item05Dot = item05Dot;
    this.item07Label = item07Label;
    this.item07Dot = item07Dot;
    this.item10Label = item10Label;
    this.item10Dot = item10Dot;
    this.item12Label = item12Label;
    this.item12Dot = item12Dot;
    this.item15Label = item15Label;
    this.item15Dot = item15Dot;
    this.item20Label = item20Label;
    this.item20Dot = item20Dot;
    this.backIcon = backIcon;
    this.speedGroup = speedGroup;
    this.speedAllGroup = speedAllGroup;
    this.divider = divider;
    this.titleTv = titleTv;
    this.space = space;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflation, so a null parent throws here with the message "parent" and
    // nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument form attaches the inflated views to parent and
    // returns parent. The return value is therefore not needed, and the new views are reached by
    // searching parent.
    inflater.inflate(LayoutIds.view_audio_speed, parent);
    // Binds on parent, so getRoot returns the caller's container rather than a view created by
    // this layout.
    return bind(parent);
  }

  @NonNull
  public static AudioSpeedViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is declared outside the labelled block and reassigned before each lookup, so it is still
    // readable after a break. For example, if the first thirteen views are found and ivBack is
    // not, the lookups for both groups and the later views are skipped, and the thrown message
    // names ivBack's resource.
    missingId: {
      id = ResourceIds.contentBgView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the assignment's type, so a view with the
      // right id but the wrong class fails here with ClassCastException rather than through the
      // null path.
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = ResourceIds.item_0_5_tv;
      TextView item05Label = ViewBindings.findChildViewById(rootView, id);
      if (item05Label == null) {
        break missingId;
      }

      id = ResourceIds.item_0_5_x;
      View item05Dot = ViewBindings.findChildViewById(rootView, id);
      if (item05Dot == null) {
        break missingId;
      }

      id = ResourceIds.item_0_7_tv;
      TextView item07Label = ViewBindings.findChildViewById(rootView, id);
      if (item07Label == null) {
        break missingId;
      }

      id = ResourceIds.item_0_7_x;
      View item07Dot = ViewBindings.findChildViewById(rootView, id);
      if (item07Dot == null) {
        break missingId;
      }

      id = ResourceIds.item_1_0_tv;
      TextView item10Label = ViewBindings.findChildViewById(rootView, id);
      if (item10Label == null) {
        break missingId;
      }

      id = ResourceIds.item_1_0_x;
      View item10Dot = ViewBindings.findChildViewById(rootView, id);
      if (item10Dot == null) {
        break missingId;
      }

      id = ResourceIds.item_1_2_tv;
      TextView item12Label = ViewBindings.findChildViewById(rootView, id);
      if (item12Label == null) {
        break missingId;
      }

      id = ResourceIds.item_1_2_x;
      View item12Dot = ViewBindings.findChildViewById(rootView, id);
      if (item12Dot == null) {
        break missingId;
      }

      id = ResourceIds.item_1_5_tv;
      TextView item15Label = ViewBindings.findChildViewById(rootView, id);
      if (item15Label == null) {
        break missingId;
      }

      id = ResourceIds.item_1_5_x;
      View item15Dot = ViewBindings.findChildViewById(rootView, id);
      if (item15Dot == null) {
        break missingId;
      }

      id = ResourceIds.item_2_0_tv;
      TextView item20Label = ViewBindings.findChildViewById(rootView, id);
      if (item20Label == null) {
        break missingId;
      }

      id = ResourceIds.item_2_0_x;
      View item20Dot = ViewBindings.findChildViewById(rootView, id);
      if (item20Dot == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.ll_speed;
      Group speedGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedGroup == null) {
        break missingId;
      }

      id = ResourceIds.speedAllTvGroup;
      Group speedAllGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedAllGroup == null) {
        break missingId;
      }

      id = ResourceIds.splitLine;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = ResourceIds.titleSpace;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.topLine;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. Many arguments share the type View
      // or TextView, so their order must match the constructor's parameters exactly; a swap would
      // still compile and bind the wrong views.
      return new AudioSpeedViewBinding(rootView, contentBg, item05Label, item05Dot, item07Label,
          item07Dot, item10Label, item10Dot, item12Label, item12Dot, item15Label, item15Dot,
          item20Label, item20Dot, backIcon, speedGroup, speedAllGroup, divider, titleTv, space,
          topDivider);
    }
    // Converts the numeric id that failed into its package:type/entry resource name, so the
    // message identifies which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
