/*
 * Binds the float_window_pray_size_0440_square layout, whose root is a FrameLayout, to typed
 * references for nine of its descendants. inflate creates the layout detached, adds it to the
 * parent only when asked, and hands the created root to bind. bind resolves the push_size_0440 ids
 * one at a time in declaration order. The first missing id stops the search and is reported by
 * resource name in a NullPointerException; otherwise the root is cast and all nine views go to the
 * private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PraySquareBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root; getRoot returns it without a further cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout identityLayout;

  @NonNull
  public final LinearLayout textBlock;

  @NonNull
  public final FrameLayout textViewport;

  @NonNull
  public final TextView titleTv;

  private PraySquareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionLayout,
      @NonNull ImageView background, @NonNull TextView body, @NonNull ConstraintLayout card,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout identityLayout,
      @NonNull LinearLayout textBlock, @NonNull FrameLayout textViewport,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.background = background;
    this.body = body;
    this.card = card;
    this.closeIcon = closeIcon;
    this.identityLayout = identityLayout;
    this.textBlock = textBlock;
    this.textViewport = textViewport;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own FrameLayout root instead of
    // parent. This means bind receives the correct view even when a parent is given.
    View root = inflater.inflate(LayoutIds.float_window_pray_size_0440_square, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraySquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.push_size_0440_action;
      // Returns null when no descendant has this id. rootView itself is not checked, so the root's
      // own id cannot satisfy any lookup.
      FrameLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_close;
      // The declared type is AppCompatImageView. A view with this id but of another class passes
      // the null check and fails with ClassCastException at this assignment.
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_identity;
      LinearLayout identityLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityLayout == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_text_block;
      LinearLayout textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_text_viewport;
      FrameLayout textViewport = ViewBindings.findChildViewById(rootView, id);
      if (textViewport == null) {
        break missingId;
      }

      id = ResourceIds.push_size_0440_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // actionLayout and textViewport are both FrameLayouts, and identityLayout and textBlock are
      // both LinearLayouts, so the argument order must follow the constructor exactly. The root
      // cast fails if the layout root is not a FrameLayout.
      return new PraySquareBinding((FrameLayout) rootView, actionLayout, background, body, card,
          closeIcon, identityLayout, textBlock, textViewport, titleTv);
    }
    // id still holds the value assigned just before the failed lookup. For example, if
    // push_size_0440_card is absent, the message names that id even though action, background and
    // body were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
