/*
 * Gives typed access to the views of the over-draw screen layout. inflate builds the tree and
 * hands it to bind; bind can also wrap an existing tree. bind uses the root itself as the content
 * container, looks up five children in order and throws for the first absent one, naming its
 * resource.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityOverDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, obtained by casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout contentRootRl;

  @NonNull
  public final ImageView handGuideIv;

  @NonNull
  public final TextView push;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private ActivityOverDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRootRl, @NonNull ImageView handGuideIv,
      @NonNull TextView push, @NonNull TextView tvContinue, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentRootRl = contentRootRl;
    this.handGuideIv = handGuideIv;
    this.push = push;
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
  public static ActivityOverDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root bind expects.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_over_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // without a missing-view message.
      ConstraintLayout contentRootRl = (ConstraintLayout) rootView;

      id = R.id.hand_guide_iv;
      ImageView handGuideIv = rootView.findViewById(id);
      if (handGuideIv == null) {
        break missingId;
      }

      id = R.id.push;
      TextView push = rootView.findViewById(id);
      if (push == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOverDrawBinding((ConstraintLayout) rootView, contentRootRl, handGuideIv,
          push, tvContinue, tvSkip, tvTitle);
    }
    // id holds the lookup that failed, for example R.id.tv_skip when that view is absent, and
    // getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
