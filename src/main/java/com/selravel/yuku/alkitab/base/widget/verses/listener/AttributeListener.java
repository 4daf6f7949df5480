package com.selravel.yuku.alkitab.base.widget.verses.listener;

/**
 * Handed to a verse list to answer for the attributes of its verses: told when the bookmark, note
 * or map mark of a verse is tapped. A page that shows no marks overrides none.
 */
public interface AttributeListener {
    default void onBookmarkTapped(int ari) {
    }

    default void onNoteTapped(int ari) {
    }

    default void onMapRequested(int ari) {
    }
}
