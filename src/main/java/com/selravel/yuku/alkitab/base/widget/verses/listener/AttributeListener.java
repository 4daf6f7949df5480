package com.selravel.yuku.alkitab.base.widget.verses.listener;

/** Told when the bookmark, note or map mark of a verse is tapped. */
public interface AttributeListener extends listener.AttributeListener {
    void onBookmarkTapped(int ari);

    void onNoteTapped(int ari);

    void onMapRequested(int ari);
}
