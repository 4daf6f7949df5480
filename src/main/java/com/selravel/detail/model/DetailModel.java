/*
 * Typed list item for detail screens that passes an item type, and optionally data, straight to
 * ItemModel.
 */
package com.selravel.detail.model;

import com.minovex.library.common.refresh.bean.ItemModel;

public class DetailModel<T> extends ItemModel<T> {

    public DetailModel(int type) {
        super(type);
    }

    public DetailModel(T data, int type) {
        super(data, type);
    }
}
