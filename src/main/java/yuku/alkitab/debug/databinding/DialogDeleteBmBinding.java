/*
 * Maps the dialog_delete_bm layout onto typed fields for a title and two text buttons, plus a
 * container view. inflate builds the tree and passes the root to bind. bind looks up four children
 * by id and throws on the first absent one; otherwise it wraps them, with the root, in a new
 * binding.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogDeleteBmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View and found by id inside the root, so it is a separate view from rootView.
   */
  @NonNull
  public final View rlNotContainer;

  @NonNull
  public final CustomFontTextView tvNow;

  @NonNull
  public final CustomFontTextView tvSure;

  @NonNull
  public final CustomFontTextView tvTitle;

  private DialogDeleteBmBinding(@NonNull ConstraintLayout rootView, @NonNull View rlNotContainer,
      @NonNull CustomFontTextView tvNow, @NonNull CustomFontTextView tvSure,
      @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.rlNotContainer = rlNotContainer;
    this.tvNow = tvNow;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the XML root are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root itself; addView does so afterwards when requested. parent
   * must therefore be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogDeleteBmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_bm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block, skipping the return, so id reaches the throw below
    // still naming that view.
    missingId: {
      id = R.id.rlNotContainer;
      View rlNotContainer = rootView.findViewById(id);
      if (rlNotContainer == null) {
        break missingId;
      }

      id = R.id.tv_now;
      CustomFontTextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      CustomFontTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomFontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogDeleteBmBinding((ConstraintLayout) rootView, rlNotContainer, tvNow, tvSure,
          tvTitle);
    }
    // For example, if rlNotContainer and tv_now resolve but tv_sure does not, the message names
    // the tv_sure resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
