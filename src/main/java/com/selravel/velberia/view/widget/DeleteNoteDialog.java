/*
 * Confirms removal of one note. The cancel button only closes the dialog; the confirm button
 * deletes the marker with the stored id, closes, notifies the caller through
 * OnNoteDeleteListener.dis and records an event.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minovex.analytics.tracking.EventTracker;
import com.selravel.activity.widget.BaseDialog;
import com.selravel.yuku.alkitab.base.S;

import kjv.bible.kingjamesbible.R;

public class DeleteNoteDialog extends BaseDialog {
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private long noteId;
    private OnNoteDeleteListener listener;

    public DeleteNoteDialog(Context context, long noteId, OnNoteDeleteListener listener) {
        super(context, R.layout.dialog_delete_note);
        ButterKnife.bind(this);
        this.noteId = noteId;
        this.listener = listener;
    }

    @OnClick(R.id.tv_now)
    public void onTvNowClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_sure)
    public void onTvSureClicked() {
        // With an id of -1 the confirm button only closes the dialog: no database call, no
        // listener call and no event.
        if (noteId == -1) {
            dismiss();
        } else {
            S.getDb().deleteMarker(noteId);
            dismiss();
            listener.dis();
            EventTracker.track("bible_verse_note_delete_succeed");
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    public interface OnNoteDeleteListener {
        void dis();
    }
}
