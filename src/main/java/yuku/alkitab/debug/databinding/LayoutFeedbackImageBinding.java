/*
 * Binds layout_feedback_image, whose root must be a FrameLayout, to typed references for three
 * images and a nested FrameLayout. Unlike the parent-only bindings, inflate returns a binding
 * rooted at the layout's own view. It adds that view to a parent only when asked. Both inflate
 * overloads go through bind, which searches the root for each ID in order and throws, naming the
 * first one that is missing.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutFeedbackImageBinding implements ViewBinding {

  /**
   * Typed as FrameLayout because bind casts the root it receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteBgIv;

  @NonNull
  public final FrameLayout deleteFl;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView uploadIv;

  private LayoutFeedbackImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteBgIv,
      @NonNull FrameLayout deleteFl, @NonNull ImageView deleteIv, @NonNull ImageView uploadIv) {
    this.rootView = rootView;
    this.deleteBgIv = deleteBgIv;
    this.deleteFl = deleteFl;
    this.deleteIv = deleteIv;
    this.uploadIv = uploadIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore produce no LayoutParams until
   * the view is added somewhere.
   */
  @NonNull
  public static LayoutFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed with attach set to false, so it only supplies LayoutParams; the root is added
   * by hand only when attachToParent is true. That case needs a non-null parent, or addView is
   * called on null.
   */
  @NonNull
  public static LayoutFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the return runs only after all four lookups succeed. A root that is not a
   * FrameLayout therefore fails with ClassCastException rather than the missing-ID message.
   */
  @NonNull
  public static LayoutFeedbackImageBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.deleteBgIv;
      ImageView deleteBgIv = rootView.findViewById(id);
      if (deleteBgIv == null) {
        break missingId;
      }

      id = R.id.deleteFl;
      FrameLayout deleteFl = rootView.findViewById(id);
      if (deleteFl == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.uploadIv;
      ImageView uploadIv = rootView.findViewById(id);
      if (uploadIv == null) {
        break missingId;
      }

      return new LayoutFeedbackImageBinding((FrameLayout) rootView, deleteBgIv, deleteFl, deleteIv,
          uploadIv);
    }
    // id is the last ID assigned before the break. For example, it is R.id.deleteIv when
    // deleteBgIv and deleteFl were found but deleteIv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
