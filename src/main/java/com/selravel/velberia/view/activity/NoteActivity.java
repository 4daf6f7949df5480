/*
 * Shows the caption of one marker's note, read-only at first, and lets the user edit, save or
 * delete it. onCreate loads the marker from the marker_id extra and closes at once if none is
 * found. setEditMode switches the view flipper between the read-only child and the edit child and
 * records the editing flag. finish is overridden to go through saveNote, which writes changes only
 * in edit mode; finishActivity calls the base finish directly and is used where saving must be
 * skipped, as after a delete. The text style comes from MarkerRepository.TextStyle and is applied
 * again in each onStart.
 */
package com.selravel.velberia.view.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.minovex.library.base.KeyboardUtil;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.velberia.model.Marker;
import com.selravel.eventbus.event.MeTabDotStateChangeEvent;

import app.binding.NoteBinding;

import eventbus.core.EventBusHelper;

import notes.CaptionUtil;
import marker.MarkerRepository;

import prefs.PrefsHelper;

import app.resources.DrawableIds;
import app.resources.StringResources;

import java.util.Calendar;

public class NoteActivity extends BaseActivity {
    /**
     * False until setEditMode(true), so an early finish() for a missing marker skips the block in
     * saveNote that reads this.marker.
     */
    boolean editing;
    private NoteBinding ui;
    private Marker marker;

    /**
     * An id of 0 is read by onCreate as no marker, and the screen closes.
     */
    public static Intent createIntent(long markerId) {
        Intent intent = new Intent(App.appContext, NoteActivity.class);
        intent.putExtra("marker_id", markerId);
        return intent;
    }

    /**
     * Closes through finishActivity, not finish(), so saveNote does not run again after the marker
     * has been deleted.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        Marker marker = this.marker;
        if (marker != null) {
            MarkerRepository.getInstance().deleteMarker(marker._id);
        }
        // -1 is Activity.RESULT_OK, which tells the caller the note changed.
        setResult(-1);
        finishActivity();
    }

    private void onEditTextClick(View view) {
        setEditMode(true);
    }

    private void onBackClick(View view) {
        saveNote();
    }

    private void onEditButtonClick(View view) {
        setEditMode(true);
    }

    private void onDeleteClick(View view) {
        confirmDelete();
    }

    private void onSaveClick(View view) {
        saveNote();
    }

    /**
     * With no marker and an empty edit field there is nothing to delete, so the screen just
     * closes; otherwise the user must confirm.
     */
    void confirmDelete() {
        if (this.marker == null && this.ui.captionEdit.length() <= 0) {
            finishActivity();
        } else {
            new AlertDialog.Builder(this).setMessage(StringResources.delete_this_note)
                    .setPositiveButton(StringResources.delete, (dialog, which) -> NoteActivity.this.onDeleteConfirmed(dialog, which))
                    .setNegativeButton(StringResources.cancel, null).show();
        }
    }

    /**
     * Saves only in edit mode and only when CaptionUtil reports a changed caption. An empty
     * caption deletes the marker; any other text updates the caption and modifyTime.
     */
    void saveNote() {
        if (this.editing) {
            String caption = this.ui.captionEdit.getText().toString();
            long now = Calendar.getInstance().getTimeInMillis();
            if (!CaptionUtil.isSameCaption(this.marker.caption, caption)) {
                if (caption.length() == 0) {
                    MarkerRepository.getInstance().deleteMarker(this.marker._id);
                } else {
                    Marker marker = this.marker;
                    marker.caption = caption;
                    marker.modifyTime = now;
                    MarkerRepository.getInstance().updateMarker(this.marker);
                }
            }
            setResult(-1);
        }
        finishActivity();
        // Runs on every close, edited or not: records note as the current operation and posts the
        // Me-tab dot event when key_is_show_me_table_dot is true, which is also the default.
        PrefsHelper.putString("key_current_operation", "note");
        boolean isShowMeDot = PrefsHelper.getBoolean("key_is_show_me_table_dot", true);
        if (isShowMeDot) {
            EventBusHelper.postEvent(new MeTabDotStateChangeEvent(MeTabDotStateChangeEvent.SOURCE.NOTE, true));
        }
        KeyboardUtil.hideKeyboard(this, this.ui.captionEdit);
    }

    void finishActivity() {
        super.finish();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    void setEditMode(boolean editMode) {
        if (editMode) {
            this.ui.viewFlipper.setDisplayedChild(1);
            this.ui.captionEdit.setSelection(this.ui.captionEdit.length());
            KeyboardUtil.showKeyboard(this, this.ui.captionEdit);
            this.ui.deleteGroup.setVisibility(View.VISIBLE);
            this.ui.editIv.setVisibility(View.GONE);
        } else {
            this.ui.viewFlipper.setDisplayedChild(0);
        }
        this.editing = editMode;
        invalidateOptionsMenu();
    }

    /**
     * Routes every normal close, including back navigation, through saveNote.
     */
    @Override
    public void finish() {
        saveNote();
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ui = NoteBinding.inflate(getLayoutInflater());
        setContentView(this.ui.getRoot());
        setupEdgeToEdge(getWindow());
        Intent intent = getIntent();
        // A missing extra reads as 0, which means no marker is loaded.
        long markerId = intent.getLongExtra("marker_id", 0L);
        if (markerId != 0) {
            this.marker = MarkerRepository.getInstance().getMarker(markerId);
        }
        if (this.marker == null) {
            finish();
            return;
        }
        // The title is the verse reference built from the marker's ari and verseCount.
        String verseReferenceString = MarkerRepository.bibleVersion.formatReference(this.marker.ari, this.marker.verseCount);
        this.ui.topBarTitleTv.setText(verseReferenceString);
        this.ui.captionReadOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoteActivity.this.onEditTextClick(view);
            }
        });
        this.ui.topBarBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoteActivity.this.onBackClick(view);
            }
        });
        // Both views start with the stored caption, and the screen opens read-only.
        if (this.marker != null) {
            this.ui.captionReadOnly.setText(this.marker.caption);
            this.ui.captionEdit.setText(this.marker.caption);
            setEditMode(false);
        } else {
            setEditMode(true);
        }
        this.ui.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoteActivity.this.onEditButtonClick(view);
            }
        });
        this.ui.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoteActivity.this.onDeleteClick(view);
            }
        });
        this.ui.finishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoteActivity.this.onSaveClick(view);
            }
        });
        // One Glide request manager, tied to this activity, loads the four top-bar icons.
        RequestManager rm = Glide.with(this);
        rm.load(DrawableIds.icon_back_black1).into(this.ui.topBarBackIv);
        rm.load(DrawableIds.ic_action_edit).into(this.ui.editIv);
        rm.load(DrawableIds.ic_action_discard).into(this.ui.deleteIv);
        rm.load(DrawableIds.ic_action_ok).into(this.ui.finishIv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the shared text colour, typeface, style and size to both the edit and read-only
        // views, with the size in dip units.
        TextView[] textViews = {this.ui.captionEdit, this.ui.captionReadOnly};
        for (TextView textView : textViews) {
            textView.setTextColor(MarkerRepository.TextStyle.textColor);
            textView.setTypeface(MarkerRepository.TextStyle.typeface, MarkerRepository.TextStyle.typefaceStyle);
            // Line spacing adds 0 and uses the shared multiplier.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MarkerRepository.TextStyle.textSize);
            textView.setLineSpacing(0.0f, MarkerRepository.TextStyle.lineSpacing);
        }
    }
}
