package com.selravel.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selravel.velberia.model.Book;

/** A book's row in the reading progress list: the book, whether it is read through, and the row type. */
public class ProgressItem implements MultiItemEntity {

    public final Book book;
    public final boolean complete;
    private final int itemType;

    public ProgressItem(int itemType, Book book, boolean complete) {
        this.itemType = itemType;
        this.book = book;
        this.complete = complete;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
