/*
 * Edits or creates a note for a verse range shown in a bottom-aligned dialog. A non-zero markerId
 * whose marker exists loads that marker's caption and reference. Otherwise the dialog starts empty
 * with the passed verse text, and the left button reads "close". Text is saved by the save button,
 * or by the dismiss listener when edited is set. The left button deletes an existing marker after
 * confirmation; for a new note it either dismisses or opens MarkerEditDialog. A keyboard observer,
 * registered on attach and unregistered on detach, dismisses the dialog when the soft keyboard
 * hides. Every dismiss broadcasts an attribute-map change.
 */
package app.span;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.DialogNoteBinding;
import app.display.BaseDialog;
import app.image.ConfirmDialog;
import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.StringResources;

import bible.dialog.MarkerEditDialog;

import com.minovex.library.base.KeyboardUtil;
import com.minovex.library.base.MainThread;
import com.selravel.velberia.model.Marker;
import com.selravel.utils.BroadcastUtil;
import com.selravel.utils.CrashlyticsUtil;

import marker.MarkerRepository;

import kotlin.Unit;

import logging2.Logger2;

import theme2.ThemeHelper;

import keyboard.KeyboardObserver;
import keyboard.KeyboardObserverFactory;

public class NoteDialog extends BaseDialog {

    /**
     * The text watcher is added after the caption is loaded, so filling in an existing note does
     * not set this flag.
     */
    private boolean edited = false;

    private KeyboardObserver keyboardObserver;

    private final DialogNoteBinding binding;

    private Marker marker;


    public NoteDialog(Context context, long markerId, String verseText, int start, int end) {
        super(context);

        binding = DialogNoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setGravity(Gravity.BOTTOM);

        // An id of 0, or an id whose marker is not found, leaves marker null and takes the
        // new-note branch.
        if (markerId != 0) {
            marker = MarkerRepository.getInstance().getMarkerById(markerId);
        }
        if (marker != null) {
            binding.etNote.setText(String.valueOf(marker.caption));
            String reference = MarkerRepository.bibleVersion.getVerseReference(marker.ari, marker.verseCount);
            binding.tvNoteVerse.setText(String.valueOf(reference));
        } else {
            binding.tvDeleteNote.setText(StringResources.close);
            binding.tvNoteVerse.setText(String.valueOf(verseText));
        }

        // Posted 200 ms later because the constructor runs before the dialog is shown.
        MainThread.postDelayed(() -> focusAndShowKeyboard(context), 200);

        binding.etNote.setOnClickListener(this::showCursor);
        binding.etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            @Override
            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edited = true;
            }
        });
        // Every dismissal passes through here, including those from delete, the blank-text close
        // and a hidden keyboard.
        setOnDismissListener(dialog -> saveNote(start, end, dialog));

        // Despite its name, onSaveClicked handles the delete/close button.
        binding.tvDeleteNote.setOnClickListener(v -> onSaveClicked(context, start, end, v));
        binding.tvSaveNote.setOnClickListener(v -> saveAndDismiss(start, end, v));

        ThemeHelper themeHelper = ThemeHelper.getInstance();
        themeHelper.setBackgroundStroke(binding.tvDeleteNote,
                context.getResources().getDimensionPixelOffset(DimenRes2.qb_px_2),
                themeHelper.getColor(AttrIds.mePlanRemindDialogCancelBtnBorder));

        themeHelper.tintBackground(binding.tvSaveNote, AttrIds.commonSolidBtnGreenNormal, true);
    }

    private void focusAndShowKeyboard(Context context) {
        CharSequence text = binding.etNote.getText();
        if (text != null) {
            // Places the cursor after the last character so typing continues the existing note.
            binding.etNote.setSelection(text.toString().length());
        }
        KeyboardUtil.showKeyboard(context, binding.etNote);
    }

    private void showCursor(View v) {
        binding.etNote.setCursorVisible(true);
    }

    /**
     * edited is set by text changes and in onTouchEvent below. The attribute-map broadcast is sent whether or not
     * anything was saved.
     */
    private void saveNote(int start, int end, DialogInterface dialog) {
        if (edited) {
            MarkerRepository.saveMarker(binding.etNote.getText().toString(), marker, start, end);
        }
        BroadcastUtil.broadcastAttributeMapChanged();
    }

    /**
     * Returns null to satisfy the Unit-returning callback. It cancels the confirm dialog before
     * dismissing this one, and that dismissal runs the dismiss listener.
     */
    private Unit deleteNote(@NonNull Dialog it) {
        MarkerRepository.getInstance().deleteMarker(marker._id);
        it.cancel();
        dismiss();
        return null;
    }

    private void onSaveClicked(Context context, int start, int end, View v) {
        if (marker != null) {
            new ConfirmDialog(context).setMessageResId(StringResources.delete_this_note)
                    .setNegativeButton(StringResources.cancel, it -> {
                        it.cancel();
                        return null;
                    })
                    .setPositiveButton(StringResources.delete, this::deleteNote)
                    .show();
        } else {
            // Text that is empty or only whitespace closes the dialog without opening the editor;
            // the dismiss listener still runs.
            if (TextUtils.isEmpty(binding.etNote.getText().toString().trim())) {
                dismiss();
                return;
            }
            // For a new note with text, hands the text, the null marker and the range to
            // MarkerEditDialog and leaves this dialog open.
            new MarkerEditDialog(context, binding.etNote.getText().toString(), marker, start, end).show();
        }
    }

    /**
     * Saves unconditionally and clears edited so the dismiss listener does not save again.
     */
    private void saveAndDismiss(int start, int end, View v) {
        MarkerRepository.saveMarker(binding.etNote.getText().toString(), marker, start, end);
        edited = false;
        dismiss();
    }

    /**
     * A hidden keyboard closes the dialog, so pressing back to hide the keyboard also runs the
     * dismiss listener and its save.
     */
    private void onKeyboardVisibilityChanged(boolean show) {
        if (show) {
            Logger2.log("show");
        } else {
            Logger2.log("hide");
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public boolean shouldCancel() {
        return true;
    }

    @Override
    public boolean hasNoTitle() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The observer needs an Activity; any failure is logged so attaching the dialog still
            // completes.
            if (context instanceof Activity) {
                keyboardObserver = KeyboardObserverFactory.observe((Activity) context, this::onKeyboardVisibilityChanged);
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (keyboardObserver != null) {
            keyboardObserver.unregister();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Receives touches that no child view consumed, such as taps outside, so a dismissal after
        // one saves even if the text never changed.
        edited = true;
        return super.onTouchEvent(event);
    }
}
