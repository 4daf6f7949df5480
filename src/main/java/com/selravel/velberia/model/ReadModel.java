/*
 * Wraps list data of type T with a type code tp.
 */
package com.selravel.velberia.model;

import com.minovex.library.common.refresh.bean.ItemModel;

public class ReadModel<T> extends ItemModel<T> {

    public ReadModel(T data, int tp) {
        super(data, tp);
    }
}
