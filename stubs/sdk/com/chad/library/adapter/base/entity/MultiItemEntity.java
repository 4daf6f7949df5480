// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library); not the real library.
package com.chad.library.adapter.base.entity;

/** An item of a list with several row types. */
public interface MultiItemEntity {
    int getItemType();
}
