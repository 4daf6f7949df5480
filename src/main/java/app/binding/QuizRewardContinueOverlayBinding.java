/*
 * Binds the quiz reward continue overlay layout, a FrameLayout root whose one required child is
 * continueTv. inflate creates the layout and passes the root to bind, which either finds
 * continueTv and builds the binding or throws an error naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class QuizRewardContinueOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView continueTv;

  private QuizRewardContinueOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView continueTv) {
    this.rootView = rootView;
    this.continueTv = continueTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizRewardContinueOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_quiz_reward_continue_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizRewardContinueOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single lookup, the only id this block can report is continueTv.
    missingId: {
      id = ResourceIds.continueTv;
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      return new QuizRewardContinueOverlayBinding((FrameLayout) rootView, continueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
