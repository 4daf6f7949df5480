/*
 * Shows a dialog for writing, editing or deleting a note on a verse range, stored through
 * MarkerRepository. The constructor loads the stored note when noteId is nonzero and fills the
 * editor and reference label. Otherwise it shows the passed reference and calls the keyboard
 * toggle 200 ms later. Saving happens in saveNote, reached from the save button or from the
 * dismiss listener once an unhandled touch has set touched. On attach it registers a keyboard
 * listener that dismisses the dialog when the keyboard hides, and on detach it unregisters it.
 */
package com.selravel.yuku.alkitab.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keyboard.visibility.event.KeyboardVisibility;
import app.keyboard.visibility.event.KeyboardVisibilityRegistration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.KeyboardUtils;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.Prefs;
import com.selravel.activity.widget.BaseDialog;
import com.selravel.velberia.model.Marker;
import com.selravel.velberia.view.widget.DeleteNoteDialog;
import app.bible.event.NoteSavedEvent;
import com.selravel.event.EventBusManager;
import com.selravel.utils.HelpUtils;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.StringUtil;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import marker.MarkerRepository;

import java.util.Calendar;

import kjv.bible.kingjamesbible.R;

public class NoteDialog extends BaseDialog {
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_note_verse)
    TextView tvNoteVerse;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.rl_not_container)
    RelativeLayout rlNotContainer;
    @BindView(R.id.tv_delete_note)
    TextView tvDeleteNote;
    @BindView(R.id.tv_save_note)
    TextView tvSaveNote;
    private KeyboardVisibilityRegistration keyboardListenerHandle;

    /**
     * Stored note being edited; null means the dialog creates a new note, and saveNote branches on
     * this.
     */
    private Marker note;
    /**
     * Used only when inserting a new note; verseCount is also written onto an existing note when
     * it is updated.
     */
    private int verseAri;
    private int verseCount;
    // Set when the dialog receives a touch no view handled; the note is then saved on dismiss.
    private boolean touched = false;

    public NoteDialog(Context context, long noteId, String verseRef, int verseAri, int verseCount) {
        super(context, R.layout.dialog_note);
        ButterKnife.bind(this);
        this.verseAri = verseAri;
        this.verseCount = verseCount;
        // An id of 0 skips the lookup, and a lookup that yields null also falls through to the
        // new-note branch below.
        if (noteId != 0) {
            note = MarkerRepository.getInstance().getMarkerById(noteId);
        }
        if (note != null) {
            etNote.setText(note.caption + "");
            // The cursor stays hidden until the editor is clicked, when onNoteClicked shows it.
            etNote.setCursorVisible(false);
            // An existing note's label is built from its own ari and verseCount, not from the
            // verseRef argument.
            String verseName = S.activeVersion.referenceWithVerseCount(note.ari, note.verseCount);
            tvNoteVerse.setText(verseName + "");
        } else {
            tvNoteVerse.setText(verseRef + "");
            MainHandler.postDelayed(() -> hideKeyboard(mContext), 200);
        }
        etNote.setOnClickListener(this::onNoteClicked);
        // Every way of dismissing, whether button, back, outside touch or keyboard hide, runs
        // onDismissed.
        setOnDismissListener(this::onDismissed);
    }

    private void hideKeyboard(final Context context) {
        if (etNote != null) KeyboardUtils.toggleSoftInput(context, etNote);
    }

    private void onNoteClicked(View view) {
        etNote.setCursorVisible(true);
    }

    private void onDismissed(DialogInterface di) {
        // Without an unhandled touch, dismissal writes nothing, so edits are kept only if touched
        // was set or save was pressed.
        if (touched) {
            saveNote();
        }
        HelpUtils.dismissHelp();
    }

    /**
     * Night mode takes precedence over the yellow-background preference; any exception is
     * swallowed and leaves the current background.
     */
    public void applyBackground() {
        try {
            if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                rlNotContainer.setBackgroundResource(R.drawable.dialog_container_night_bg);
            } else {
                if (Prefs.getBoolean("key_select_background", false)) {
                    rlNotContainer.setBackgroundResource(R.drawable.dialog_container_yellow_bg);
                } else {
                    rlNotContainer.setBackgroundResource(R.drawable.dialog_container_bg);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @OnClick({R.id.tv_delete_note, R.id.tv_save_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_note:
                // With no stored note, -1 is passed instead of an id; either way the delete dialog
                // gets this::dismiss as its callback.
                if (note != null) {
                    new DeleteNoteDialog(mContext, note._id, this::dismiss).show();
                } else {
                    new DeleteNoteDialog(mContext, -1, this::dismiss).show();
                }
                Analytics.sendEvent("bible_verse_note_delete");
                break;
            case R.id.tv_save_note:
                saveNote();
                break;
        }
    }

    /**
     * Outcomes: stored note with unchanged text writes nothing; stored note with empty text is
     * deleted; stored note with changed text is updated; no note with non-empty text is inserted;
     * no note with empty text writes nothing. Every case ends in dismiss.
     */
    private void saveNote() {
        // Prevents the dismiss listener from saving the same note a second time.
        touched = false;
        String noteText = etNote.getText().toString();
        // On insert the same value is used for both creation and modification time.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();

        if (note != null) {
            if (!StringUtil.isEqual(note.caption, noteText)) {
                if (noteText.length() == 0) {
                    MarkerRepository.getInstance().deleteMarker(note._id);
                } else {
                    note.verseCount = verseCount;
                    note.caption = noteText;
                    note.modifyTime = timeInMillis;
                    MarkerRepository.getInstance().updateMarker(note);
                    Analytics.sendEvent("bible_verse_note_save");
                    EventBusManager.post(new NoteSavedEvent());
                    // Posted to the main handler, so the editor's line count is read on a later
                    // turn of the loop.
                    MainHandler.post(this::logNoteUpdated);
                }
            }
            // This dismiss runs onDismissed, which does not save again because touched was cleared
            // above.
            dismiss();
        } else {
            if (noteText.length() > 0) {
                MarkerRepository.getInstance().insertMarker(verseAri, Marker.Kind.note, noteText, verseCount, timeInMillis, timeInMillis);
                Analytics.sendEvent("bible_verse_note_save");
                EventBusManager.post(new NoteSavedEvent());
                MainHandler.post(this::logNoteCreated);
            }
            dismiss();
        }
    }

    /**
     * Both log paths send the same event, with the editor's current line count as "lines".
     */
    private void logNoteUpdated() {
        Analytics.sendEventWithParam("bibile_verse_note_succeed", "lines", String.valueOf(etNote.getLineCount()));
    }

    private void logNoteCreated() {
        Analytics.sendEventWithParam("bibile_verse_note_succeed", "lines", String.valueOf(etNote.getLineCount()));
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so the background follows the preferences at each showing.
        applyBackground();
    }

    @Override
    public boolean shouldCloseOnTouchOutside() {
        return true;
    }

    @Override
    public boolean shouldCloseOnBack() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no view consumed. The flag is set before super, so if handling
        // the touch dismisses the dialog, onDismissed already sees it and saves.
        touched = true;
        return super.onTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only for an Activity context; a failed registration leaves the handle null,
        // which onDetachedFromWindow checks.
        if (mContext instanceof Activity) {
            try {
                keyboardListenerHandle = KeyboardVisibility.registerListener((Activity) mContext, this::onKeyboardVisibilityChanged);
            } catch (Exception ignored) {
            }
        }
    }

    private void onKeyboardVisibilityChanged(boolean opened) {
        if (opened) {
            AppLogger.d("show");
        } else {
            AppLogger.d("hide");
            // Dismisses only while showing, so a keyboard hide after the dialog closed does
            // nothing.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The handle is null when registration was skipped or failed.
        if (keyboardListenerHandle != null) {
            keyboardListenerHandle.unregister();
        }
    }
}
