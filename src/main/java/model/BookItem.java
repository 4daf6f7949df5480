/*
 * Pairs a Book with a checked flag and a fixed item type, which getItemType returns so a
 * multi-type list adapter can choose each row's layout.
 */
package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selravel.velberia.model.Book;

public class BookItem implements MultiItemEntity {

    public Book book;
    public boolean checked;
    int itemType;


    public BookItem(Book book, int type) {
        itemType = type;
        this.book = book;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
