/*
 * Maps the dialog_delete_note layout onto typed fields for a title, two text buttons and a
 * container. inflate creates the view tree and hands its root to bind. bind resolves four children
 * by id and throws for the first one missing; otherwise it returns them in a binding along with
 * the root RelativeLayout.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogDeleteNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is looked up by id under the root, so it is a separate view from rootView.
   * findViewById's generic return type lets it be assigned as a RelativeLayout without an explicit
   * cast.
   */
  @NonNull
  public final RelativeLayout rlNotContainer;

  @NonNull
  public final CustomFontTextView tvNow;

  @NonNull
  public final CustomFontTextView tvSure;

  @NonNull
  public final CustomFontTextView tvTitle;

  private DialogDeleteNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlNotContainer, @NonNull CustomFontTextView tvNow,
      @NonNull CustomFontTextView tvSure, @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.rlNotContainer = rlNotContainer;
    this.tvNow = tvNow;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the XML root are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters during inflation, and attaching happens only through
   * the addView call below. A null parent with attachToParent set to true fails at that call.
   */
  @NonNull
  public static DialogDeleteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // On the first null lookup, control leaves this block without reaching the return, and the
    // throw reports whatever id was assigned last.
    missingId: {
      id = R.id.rlNotContainer;
      RelativeLayout rlNotContainer = rootView.findViewById(id);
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogDeleteNoteBinding((RelativeLayout) rootView, rlNotContainer, tvNow, tvSure,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every view except tv_title exists, id holds R.id.tv_title, and the message
    // contains that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
