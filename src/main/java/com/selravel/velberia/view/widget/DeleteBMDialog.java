/*
 * Asks the user to confirm deleting one bookmark. The cancel button just closes the dialog, while
 * the confirm button removes the marker with the stored id from the database, closes, and tells
 * the caller through OnBookmarkDeleteListener.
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

public class DeleteBMDialog extends BaseDialog {
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private long bookmarkId;
    private OnBookmarkDeleteListener listener;

    public DeleteBMDialog(Context context, long bookmarkId, OnBookmarkDeleteListener listener) {
        super(context, R.layout.dialog_delete_bm);
        ButterKnife.bind(this);
        this.bookmarkId = bookmarkId;
        this.listener = listener;
    }

    @OnClick(R.id.tv_now)
    public void onTvNowClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_sure)
    public void onTvSureClicked() {
        // Deletion happens before the listener runs, so a listener that reloads bookmarks no
        // longer sees this one; listener must not be null, as it is called without a check.
        S.getDb().deleteMarker(bookmarkId);
        dismiss();
        listener.onBookmarkDeleted();
        EventTracker.track("bible_verse_bookmark_del_succeed");
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    public interface OnBookmarkDeleteListener {
        void onBookmarkDeleted();
    }
}
