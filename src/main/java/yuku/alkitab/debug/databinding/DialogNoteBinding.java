/*
 * Binds the views of the dialog_note layout to final fields, so callers reach the note editor, the
 * verse label and the save and delete texts without their own lookups. Either inflate overload
 * builds the tree and hands it to bind. bind resolves each required ID under the root and passes
 * the results to the private constructor; called directly, it serves a tree inflated elsewhere.
 * getRoot returns the same ConstraintLayout that rlNotContainer holds.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnDisable;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ConstraintLayout rlNotContainer;

  @NonNull
  public final CustomFontTextView tvDeleteNote;

  @NonNull
  public final TextView tvNoteVerse;

  @NonNull
  public final CustomFontTextView tvSaveNote;

  @NonNull
  public final View v;

  private DialogNoteBinding(@NonNull ConstraintLayout rootView, @NonNull View btnDisable,
      @NonNull EditText etNote, @NonNull ConstraintLayout rlNotContainer,
      @NonNull CustomFontTextView tvDeleteNote, @NonNull TextView tvNoteVerse,
      @NonNull CustomFontTextView tvSaveNote, @NonNull View v) {
    this.rootView = rootView;
    this.btnDisable = btnDisable;
    this.etNote = etNote;
    this.rlNotContainer = rlNotContainer;
    this.tvDeleteNote = tvDeleteNote;
    this.tvNoteVerse = tvNoteVerse;
    this.tvSaveNote = tvSaveNote;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters but makes inflate return the layout's own
    // root instead of the parent, which bind needs. Attaching is then done by hand, so when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view for
    // the message below.
    missingId: {
      id = R.id.btnDisable;
      View btnDisable = rootView.findViewById(id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = rootView.findViewById(id);
      if (etNote == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so it can never be missing; a root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rlNotContainer = (ConstraintLayout) rootView;

      id = R.id.tvDeleteNote;
      CustomFontTextView tvDeleteNote = rootView.findViewById(id);
      if (tvDeleteNote == null) {
        break missingId;
      }

      id = R.id.tv_note_verse;
      TextView tvNoteVerse = rootView.findViewById(id);
      if (tvNoteVerse == null) {
        break missingId;
      }

      id = R.id.tvSaveNote;
      CustomFontTextView tvSaveNote = rootView.findViewById(id);
      if (tvSaveNote == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      return new DialogNoteBinding((ConstraintLayout) rootView, btnDisable, etNote, rlNotContainer,
          tvDeleteNote, tvNoteVerse, tvSaveNote, v);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
