/*
 * ItemModel subclass that pairs an item with an integer view type for favorites lists.
 */
package com.selravel.favorite.model;

import com.minovex.library.common.refresh.bean.ItemModel;

public class FavoriteModel<T> extends ItemModel<T> {
    public FavoriteModel(T t, int type) {
        super(t, type);
    }
}
