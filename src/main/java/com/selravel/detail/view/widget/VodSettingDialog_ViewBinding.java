/*
 * Connects the dialog's layout to its fields and click handlers. The constructor looks up each
 * view by id in source, casts it to the field's type and stores it in target. For the six
 * clickable views it also installs a listener that calls the matching handler method. unbind later
 * clears every field and listener it set, and may be called only once.
 */
package com.selravel.detail.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.BubbleSeekBar;

import kjv.bible.kingjamesbible.R;

public class VodSettingDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are active; unbind uses it to detect a second call.
     */
    private VodSettingDialog target;

    /**
     * Kept so unbind can detach each click listener it installed.
     */
    private View closeView;
    private View downloadImageView;
    private View setFontView;
    private View verseReminderView;
    private View closeFontView;
    private View doneView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type; the text
     * argument names the field and method in that error. Container 1, the verse text, the seek bar
     * and container 2 are bound without listeners.
     */
    public VodSettingDialog_ViewBinding(final VodSettingDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // The debouncing listener drops a repeated click that arrives before it re-enables itself,
        // so a quick double tap runs the handler once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_download_image, "field 'llDownloadImage' and method 'onLlDownloadImageClicked'");
        target.llDownloadImage = Utils.castView(view, R.id.ll_download_image, "field 'llDownloadImage'", LinearLayout.class);
        downloadImageView = view;
        downloadImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlDownloadImageClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_set_font, "field 'llSetFont' and method 'onLlSetFontClicked'");
        target.llSetFont = Utils.castView(view, R.id.ll_set_font, "field 'llSetFont'", LinearLayout.class);
        setFontView = view;
        setFontView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlSetFontClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_verse_reminder, "field 'llVerseReminder' and method 'onLlVerseReminderClicked'");
        target.llVerseReminder = Utils.castView(view, R.id.ll_verse_reminder, "field 'llVerseReminder'", LinearLayout.class);
        verseReminderView = view;
        verseReminderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlVerseReminderClicked();
            }
        });


        // Bound only as a field; the dialog animates this container but it takes no clicks.
        target.llContainer1 = Utils.findRequiredViewAsType(source, R.id.ll_container_1, "field 'llContainer1'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_close_font, "field 'ivCloseFont' and method 'onIvCloseFontClicked'");
        target.ivCloseFont = Utils.castView(view, R.id.iv_close_font, "field 'ivCloseFont'", ImageView.class);
        closeFontView = view;
        closeFontView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseFontClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onTvDoneClicked'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        doneView = view;
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvDoneClicked();
            }
        });

        target.tvVerse = Utils.findRequiredViewAsType(source, R.id.tv_verse, "field 'tvVerse'", TextView.class);
        target.bubbleSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar, "field 'bubbleSeekBar'", BubbleSeekBar.class);
        target.llContainer2 = Utils.findRequiredViewAsType(source, R.id.ll_container_2, "field 'llContainer2'", LinearLayout.class);
    }

    /**
     * Releases the views the constructor bound and the listeners it installed.
     */
    public void unbind() {
        VodSettingDialog target = this.target;
        // A second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's animation callbacks check these fields for null, since an animation can end
        // after this runs.
        target.ivClose = null;
        target.llDownloadImage = null;
        target.llSetFont = null;
        target.llVerseReminder = null;
        target.llContainer1 = null;

        target.ivCloseFont = null;
        target.tvDone = null;
        target.tvVerse = null;
        target.bubbleSeekBar = null;
        target.llContainer2 = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        downloadImageView.setOnClickListener(null);
        downloadImageView = null;
        setFontView.setOnClickListener(null);
        setFontView = null;
        verseReminderView.setOnClickListener(null);
        verseReminderView = null;
        closeFontView.setOnClickListener(null);
        closeFontView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
