/*
 * Binds the layout_bible_bubble layout, whose content is inflated straight into a caller-supplied
 * parent instead of under its own root. inflate adds the content to parent and binds parent
 * itself, so getRoot returns the caller's parent. bind finds an ImageView and a TextView by ID and
 * throws a NullPointerException naming the first one missing.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutBibleBubbleBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent; the layout adds children to it but creates no root
   * of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bubbleIv;

  @NonNull
  public final TextView bubbleMsgTv;

  private LayoutBibleBubbleBinding(@NonNull View rootView, @NonNull ImageView bubbleIv,
      @NonNull TextView bubbleMsgTv) {
    this.rootView = rootView;
    this.bubbleIv = bubbleIv;
    this.bubbleMsgTv = bubbleMsgTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBibleBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the content; the lookups then search
    // parent, so the return value is not needed.
    inflater.inflate(R.layout.layout_bible_bubble, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBibleBubbleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first missing ID,
    // bubbleIv being checked before bubbleMsgTv.
    missingId: {
      id = R.id.bubbleIv;
      ImageView bubbleIv = rootView.findViewById(id);
      if (bubbleIv == null) {
        break missingId;
      }

      id = R.id.bubbleMsgTv;
      TextView bubbleMsgTv = rootView.findViewById(id);
      if (bubbleMsgTv == null) {
        break missingId;
      }

      return new LayoutBibleBubbleBinding(rootView, bubbleIv, bubbleMsgTv);
    }
    // Converts the numeric ID to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
