/*
 * Binds NoteDialog's annotated fields to views found in a source hierarchy and routes clicks on
 * the delete and save labels to onViewClicked. The constructor looks up each required view by id,
 * failing if it is absent or of the wrong type. It keeps both clickable views so that unbind can
 * remove their listeners. unbind can run once: it nulls the target's fields and listeners, and a
 * second call throws.
 */
package com.selravel.yuku.alkitab.base.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class NoteDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private NoteDialog target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View tvDeleteNoteView;
  private View tvSaveNoteView;

  public NoteDialog_ViewBinding(NoteDialog target, View source) {
    this.target = target;

    target.tvNoteVerse = Utils.findRequiredViewAsType(source, R.id.tv_note_verse, "field 'tvNoteVerse'", TextView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.rlNotContainer = Utils.findRequiredViewAsType(source, R.id.rl_not_container, "field 'rlNotContainer'", RelativeLayout.class);
    View view;
    // The description string is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_delete_note, "field 'tvDeleteNote' and method 'onViewClicked'");
    target.tvDeleteNote = Utils.castView(view, R.id.tv_delete_note, "field 'tvDeleteNote'", TextView.class);
    tvDeleteNoteView = view;
    // Debouncing drops rapid repeat clicks. The clicked view is passed on, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_note, "field 'tvSaveNote' and method 'onViewClicked'");
    target.tvSaveNote = Utils.castView(view, R.id.tv_save_note, "field 'tvSaveNote'", TextView.class);
    tvSaveNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NoteDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoteVerse = null;
    target.v = null;
    target.etNote = null;
    target.rlNotContainer = null;
    target.tvDeleteNote = null;
    target.tvSaveNote = null;

    // Removing the listeners stops the views from calling back into the unbound dialog.
    tvDeleteNoteView.setOnClickListener(null);
    tvDeleteNoteView = null;
    tvSaveNoteView.setOnClickListener(null);
    tvSaveNoteView = null;
  }
}
