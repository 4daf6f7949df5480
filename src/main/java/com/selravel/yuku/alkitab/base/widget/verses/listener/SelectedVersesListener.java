package com.selravel.yuku.alkitab.base.widget.verses.listener;

import listener.VerseSelectionListener;

/** The verse list's selection callbacks under the names the older plan reader uses. */
public interface SelectedVersesListener extends VerseSelectionListener {
    void onVersesSelected();

    void onNoneSelected();

    @Override
    default void onSelectionChanged() {
        onVersesSelected();
    }

    @Override
    default void onDeselect() {
        onNoneSelected();
    }
}
