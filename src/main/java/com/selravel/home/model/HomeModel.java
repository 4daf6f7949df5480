/*
 * ItemModel subclass for home lists, built from an item and a type, or from a type alone.
 */
package com.selravel.home.model;

import com.minovex.library.common.refresh.bean.ItemModel;

public class HomeModel<T> extends ItemModel<T> {

    public HomeModel(T t, int type) {
        super(t, type);
    }

    public HomeModel(int type){
        super(type);
    }
}
