package com.selravel.yuku.alkitab.base.dialog;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.yuku.alkitab.base.util.Highlights;

import kjv.bible.kingjamesbible.R;
import marker.MarkerRepository;

/**
 * Picks the highlight colour of some verses of one chapter (or clears it) and stores it; shown as
 * soon as it is made.
 */
public class HighlightDialog {
    /** Told the chapter (ari with verse 0) whose highlights changed. */
    public interface Listener {
        void onOk(int ariBc);
    }

    private final int ariBc;
    private final IntArrayList verses;
    private final Listener listener;

    /** For one verse, named by ari. */
    public HighlightDialog(Context context, int ari, Listener listener, int colorRgb, Highlights.Info highlightInfo,
                           CharSequence reference, int verseColor) {
        this(context, AriUtils.encodeWithBc(ari, 0), single(AriUtils.toVerse(ari)), listener, colorRgb, reference);
    }

    /** For the given verses (1-based) of the chapter ariBc. */
    public HighlightDialog(Context context, int ariBc, IntArrayList verses, Listener listener, int colorRgb,
                           CharSequence reference) {
        this.ariBc = ariBc & 0xffff00;
        this.verses = verses;
        this.listener = listener;
        String[] colors = context.getResources().getStringArray(R.array.highlight_color_array);
        CharSequence[] names = new CharSequence[colors.length + 1];
        System.arraycopy(colors, 0, names, 0, colors.length);
        names[colors.length] = context.getString(R.string.delete);
        new AlertDialog.Builder(context)
            .setTitle(reference)
            .setItems(names, (dialog, which) -> save(which < colors.length ? Color.parseColor(colors[which]) & 0xffffff : -1))
            .setNegativeButton(R.string.cancel, null)
            .show();
    }

    private static IntArrayList single(int verse) {
        IntArrayList list = new IntArrayList();
        list.add(verse);
        return list;
    }

    private void save(int colorRgb) {
        MarkerRepository.getDb().updateHighlight(ariBc, verses, colorRgb);
        if (listener != null) listener.onOk(ariBc);
    }
}
