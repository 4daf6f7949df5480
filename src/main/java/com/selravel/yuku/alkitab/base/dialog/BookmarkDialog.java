/*
 * Builds an AlertDialog whose text field starts with the bookmark's caption or, for new verses,
 * their reference. OK either inserts a new bookmark marker or updates the loaded one's caption and
 * modify time, and Delete removes it. Make the dialog with one of the two factories, set the
 * listener if wanted, then call show; the listener is told after each save or delete.
 */
package com.selravel.yuku.alkitab.base.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selravel.velberia.model.Marker;
import com.selravel.yuku.alkitab.base.S;

import kjv.bible.kingjamesbible.R;
import marker.MarkerRepository;

/** Names a new bookmark of some verses, or renames or deletes an existing one. */
public class BookmarkDialog {
    /** Told after the bookmark was saved or deleted. */
    public interface Listener {
        void onModifiedOrDeleted();
    }

    private final Context context;
    private final int ari;
    private final int verseCount;
    /**
     * Null when made by createForVerses; that null picks insert over update in save and leaves out
     * the Delete button.
     */
    private final Marker marker;
    private Listener listener;

    private BookmarkDialog(Context context, int ari, int verseCount, Marker marker) {
        this.context = context;
        this.ari = ari;
        this.verseCount = verseCount;
        this.marker = marker;
    }

    public static BookmarkDialog createForVerses(Context context, int ari, int verseCount) {
        return new BookmarkDialog(context, ari, verseCount, null);
    }

    public static BookmarkDialog createForBookmark(Context context, long bookmarkId) {
        // The ari and verse count are taken from the stored marker, so the title names the
        // bookmarked verses.
        Marker marker = MarkerRepository.getDb().getMarkerById(bookmarkId);
        return new BookmarkDialog(context, marker.ari, marker.verseCount, marker);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        EditText caption = new EditText(context);
        caption.setText(marker != null ? marker.caption : S.activeVersion.reference(ari, verseCount));
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setTitle(S.activeVersion.reference(ari, verseCount))
            .setView(caption)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok, (dialog, which) -> save(caption.getText().toString()));
        if (marker != null) {
            builder.setNeutralButton(R.string.delete, (dialog, which) -> delete());
        }
        builder.show();
    }

    private void save(String caption) {
        // One timestamp serves as both the create and the modify time of a new bookmark.
        long now = System.currentTimeMillis();
        if (marker == null) {
            MarkerRepository.getDb().insertMarker(ari, Marker.Kind.bookmark, caption, verseCount, now, now);
        } else {
            marker.caption = caption;
            marker.modifyTime = now;
            MarkerRepository.getDb().updateMarker(marker);
        }
        // The listener is optional; without setListener the change is stored and nobody is told.
        if (listener != null) listener.onModifiedOrDeleted();
    }

    private void delete() {
        MarkerRepository.getDb().deleteMarker(marker._id);
        if (listener != null) listener.onModifiedOrDeleted();
    }
}
