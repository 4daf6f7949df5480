// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library); not the real library.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item with child items that the list can show (expanded) or hide (collapsed). */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item: its children have a deeper level. */
    int getLevel();
}
