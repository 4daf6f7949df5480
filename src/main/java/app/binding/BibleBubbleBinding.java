/*
 * Binds the bible bubble layout, which is inflated straight into a caller's container, to its
 * image view and message view. inflate adds the layout's views to the given parent and then binds
 * against that parent, so the binding's root is the container itself. bind stops at the first
 * missing child and throws an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import app.resources.theme;

public final class BibleBubbleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bubbleIv;

  @NonNull
  public final TextView bubbleMsgTv;

  private BibleBubbleBinding(@NonNull View rootView, @NonNull ImageView bubbleIv,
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

  /**
   * No cast is applied, so any View root is accepted, including the container passed in by
   * inflate.
   */
  @NonNull
  public static BibleBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ResourceIds.bubbleIv;
      ImageView bubbleIv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.bubbleMsgTv;
      TextView bubbleMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMsgTv == null) {
        break missingId;
      }

      return new BibleBubbleBinding(rootView, bubbleIv, bubbleMsgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BibleBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null check makes a missing parent fail with the message "parent" before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so its return value is
    // ignored and parent is bound instead.
    inflater.inflate(app.resources.LayoutIds.layout_bible_bubble, parent);
    return bind(parent);
  }
}
