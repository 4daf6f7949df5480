package com.selravel.eventbus;

/** The order of the book list in the locate search changed; sortByName as stored under "key_book_is_sort". */
public class SortOrderEvent {
    public final boolean sortByName;

    public SortOrderEvent(boolean sortByName) {
        this.sortByName = sortByName;
    }
}
