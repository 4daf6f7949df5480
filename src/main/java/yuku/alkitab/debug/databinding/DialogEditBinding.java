/*
 * Binds the dialog_edit layout, which has a background view, a text input and a confirm text, to
 * typed fields. inflate creates the tree and bind looks up three children by id. bind throws with
 * the name of the first missing view; otherwise it returns a binding whose root is also stored as
 * rlNotContainer.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final EditText textEt;

  @NonNull
  public final CustomFontTextView sureTv;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout rlNotContainer;

  private DialogEditBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull EditText textEt, @NonNull CustomFontTextView sureTv,
      @NonNull ConstraintLayout rlNotContainer) {
    this.rootView = rootView;
    this.bg = bg;
    this.textEt = textEt;
    this.sureTv = sureTv;
    this.rlNotContainer = rlNotContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the XML root are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards lets the parent shape the layout parameters
    // without adding the root yet. attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // The root is used directly, with no lookup. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, even when bg was found.
      ConstraintLayout rlNotContainer = (ConstraintLayout) rootView;

      id = R.id.sureTv;
      CustomFontTextView sureTv = rootView.findViewById(id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.textEt;
      EditText textEt = rootView.findViewById(id);
      if (textEt == null) {
        break missingId;
      }

      return new DialogEditBinding(rlNotContainer, bg, textEt, sureTv,
          rlNotContainer);
    }
    // For example, if bg and sureTv resolve but textEt does not, id holds R.id.textEt, and the
    // message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
