/*
 * Holds typed references to the twenty views of the view_audio_speed layout: six item id pairs (a
 * TextView and a plain View each), two ConstraintLayout Groups, and the shared header and line
 * views. inflate attaches the layout's views straight into a required parent and calls bind on
 * that parent. bind checks each id in a fixed order inside a labelled block: every hit falls
 * through to the next lookup, and the first miss breaks out to build an exception naming that id.
 * Only a run in which all twenty lookups succeed reaches the private constructor.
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

public final class ViewAudioSpeedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentBgView;

  /**
   * The first of six Tv/X pairs. Each TextView field has a plain View field with the same item
   * number, and bind looks them up in that pairwise order.
   */
  @NonNull
  public final TextView item05Tv;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View item05X;

  @NonNull
  public final TextView item07Tv;

  @NonNull
  public final View item07X;

  @NonNull
  public final TextView item10Tv;

  @NonNull
  public final View item10X;

  @NonNull
  public final TextView item12Tv;

  @NonNull
  public final View item12X;

  @NonNull
  public final TextView item15Tv;

  @NonNull
  public final View item15X;

  @NonNull
  public final TextView item20Tv;

  @NonNull
  public final View item20X;

  @NonNull
  public final ImageView ivBack;

  /**
   * A ConstraintLayout Group. Changing its visibility or elevation applies to the views it
   * references in the layout, not just to itself.
   */
  @NonNull
  public final Group llSpeed;

  /**
   * A second Group. If a view is referenced by both groups, the group changed last decides that
   * view's visibility.
   */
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

  private ViewAudioSpeedBinding(@NonNull View rootView, @NonNull View contentBgView,
      @NonNull TextView item05Tv, @NonNull View item05X, @NonNull TextView item07Tv,
      @NonNull View item07X, @NonNull TextView item10Tv, @NonNull View item10X,
      @NonNull TextView item12Tv, @NonNull View item12X, @NonNull TextView item15Tv,
      @NonNull View item15X, @NonNull TextView item20Tv, @NonNull View item20X,
      @NonNull ImageView ivBack, @NonNull Group llSpeed, @NonNull Group speedAllTvGroup,
      @NonNull View splitLine, @NonNull TextView title, @NonNull Space titleSpace,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.contentBgView = contentBgView;
    this.item05Tv = item05Tv;
    this.item05X = item05X;
    this.item07Tv = item07Tv;
    this.item07X = item07X;
    this.item10Tv = item10Tv;
    this.item10X = item10X;
    this.item12Tv = item12Tv;
    this.item12X = item12X;
    this.item15Tv = item15Tv;
    this.item15X = item15X;
    this.item20Tv = item20Tv;
    this.item20X = item20X;
    this.ivBack = ivBack;
    this.llSpeed = llSpeed;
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
  public static ViewAudioSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the parent both receives the views and
    // serves as the search root.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent instead of returning a standalone root. That is why
    // bind receives parent here.
    inflater.inflate(R.layout.view_audio_speed, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAudioSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      View contentBgView;
      id = R.id.contentBgView;
      contentBgView = rootView.findViewById(id);
      if (contentBgView == null) {
        break missingId;
      }

      TextView item05Tv;
      // The lookup order decides which id is reported. If both item_0_5_tv and ivBack are missing,
      // only item_0_5_tv appears in the message.
      id = R.id.item_0_5_tv;
      item05Tv = rootView.findViewById(id);
      if (item05Tv == null) {
        break missingId;
      }

      View item05X;
      id = R.id.item_0_5_x;
      item05X = rootView.findViewById(id);
      if (item05X == null) {
        break missingId;
      }

      TextView item07Tv;
      id = R.id.item_0_7_tv;
      item07Tv = rootView.findViewById(id);
      if (item07Tv == null) {
        break missingId;
      }

      View item07X;
      id = R.id.item_0_7_x;
      item07X = rootView.findViewById(id);
      if (item07X == null) {
        break missingId;
      }

      TextView item10Tv;
      id = R.id.item_1_0_tv;
      item10Tv = rootView.findViewById(id);
      if (item10Tv == null) {
        break missingId;
      }

      View item10X;
      id = R.id.item_1_0_x;
      item10X = rootView.findViewById(id);
      if (item10X == null) {
        break missingId;
      }

      TextView item12Tv;
      id = R.id.item_1_2_tv;
      item12Tv = rootView.findViewById(id);
      if (item12Tv == null) {
        break missingId;
      }

      View item12X;
      id = R.id.item_1_2_x;
      item12X = rootView.findViewById(id);
      if (item12X == null) {
        break missingId;
      }

      TextView item15Tv;
      id = R.id.item_1_5_tv;
      item15Tv = rootView.findViewById(id);
      if (item15Tv == null) {
        break missingId;
      }

      View item15X;
      id = R.id.item_1_5_x;
      item15X = rootView.findViewById(id);
      if (item15X == null) {
        break missingId;
      }

      TextView item20Tv;
      id = R.id.item_2_0_tv;
      item20Tv = rootView.findViewById(id);
      if (item20Tv == null) {
        break missingId;
      }

      View item20X;
      id = R.id.item_2_0_x;
      item20X = rootView.findViewById(id);
      if (item20X == null) {
        break missingId;
      }

      ImageView ivBack;
      id = R.id.ivBack;
      ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      Group llSpeed;
      // Stored in a field named llSpeed but typed as a Group, so the layout view with this id must
      // be a Group or a subclass.
      id = R.id.ll_speed;
      llSpeed = rootView.findViewById(id);
      if (llSpeed == null) {
        break missingId;
      }

      Group speedAllTvGroup;
      id = R.id.speedAllTvGroup;
      speedAllTvGroup = rootView.findViewById(id);
      if (speedAllTvGroup == null) {
        break missingId;
      }

      View splitLine;
      id = R.id.splitLine;
      splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      TextView title;
      // The title id is taken from net.aihelp.R rather than the app's R, so the layout must use
      // that library's id.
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

      // Reached only when no break occurred, so the exception code after the block runs only on a
      // miss.
      return new ViewAudioSpeedBinding(rootView, contentBgView, item05Tv, item05X, item07Tv, item07X,
          item10Tv, item10X, item12Tv, item12X, item15Tv, item15X, item20Tv, item20X, ivBack,
          llSpeed, speedAllTvGroup, splitLine, title, titleSpace, topLine);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
