/*
 * Binds the dialog_note layout's views into typed, non-null fields so callers avoid repeated
 * lookups. Both inflate overloads create the layout and hand its root to bind. bind looks up each
 * required child by id and then either constructs the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import com.selravel.widget.CustomFontTextView;

/**
 * ViewBinding class for the dialog_note layout.
 */
public final class DialogNoteBinding implements ViewBinding {
  
  /**
   * Root of the bound layout, returned by getRoot; it is the same object as llNote.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnDisable;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ConstraintLayout llNote;

  @NonNull
  public final CustomFontTextView tvDeleteNote;

  @NonNull
  public final TextView tvNoteVerse;

  @NonNull
  public final CustomFontTextView tvSaveNote;

  @NonNull
  public final View v;

  private DialogNoteBinding(@NonNull ConstraintLayout rootView, @NonNull View btnDisable,
      @NonNull EditText etNote, @NonNull ConstraintLayout llNote,
      @NonNull CustomFontTextView tvDeleteNote, @NonNull TextView tvNoteVerse,
      @NonNull CustomFontTextView tvSaveNote, @NonNull View v) {
    this.rootView = rootView;
    this.btnDisable = btnDisable;
    this.etNote = etNote;
    this.llNote = llNote;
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
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; attaching happens separately below. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name
    int id;
    // Each lookup stores its id first, so after a break id holds the missing view. A view that is
    // found but has the wrong type fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.btnDisable;
      View btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }
      id = R.id.et_note;
      EditText etNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }
      // llNote is not looked up: it is the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, after btnDisable and et_note were found.
      ConstraintLayout llNote = (ConstraintLayout) rootView;
      id = R.id.tvDeleteNote;
      CustomFontTextView tvDeleteNote = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNote == null) {
        break missingId;
      }
      id = R.id.tv_note_verse;
      TextView tvNoteVerse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteVerse == null) {
        break missingId;
      }
      id = R.id.tvSaveNote;
      CustomFontTextView tvSaveNote = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveNote == null) {
        break missingId;
      }
      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }
    
      return new DialogNoteBinding((ConstraintLayout) rootView, btnDisable, etNote, llNote, 
          tvDeleteNote, tvNoteVerse, tvSaveNote, v);
    }
    // Only reached through a break. For example, if tv_note_verse is missing, id is
    // R.id.tv_note_verse and the message ends with that id's full resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
