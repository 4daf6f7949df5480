/*
 * Binds the over-draw screen layout to typed fields for its ConstraintLayout root and five child
 * views. inflate builds the view tree detached, attaches it if asked, and hands the root to bind.
 * bind checks each child id in order and throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView handGuideIv;

  @NonNull
  public final TextView pushTv;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private OverDrawBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView handGuideIv, @NonNull TextView pushTv, @NonNull TextView tvContinue,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.handGuideIv = handGuideIv;
    this.pushTv = pushTv;
    this.tvContinue = tvContinue;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(app.resources.LayoutIds.activity_over_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once. It needs no id because nothing is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ResourceIds.hand_guide_iv;
      ImageView handGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (handGuideIv == null) {
        break missingId;
      }

      // pushTv is bound to the push id.
      id = app.resources.ResourceIds.push;
      TextView pushTv = ViewBindings.findChildViewById(rootView, id);
      if (pushTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OverDrawBinding((ConstraintLayout) rootView, container, handGuideIv, pushTv,
          tvContinue, tvSkip, tvTitle);
    }
    // Reached only through a break, so id is the first of the five child ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
