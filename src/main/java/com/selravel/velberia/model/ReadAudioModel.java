/*
 * Wraps an item of type T with the type code tp for the ItemModel base.
 */
package com.selravel.velberia.model;

import com.minovex.library.common.refresh.bean.ItemModel;

public class ReadAudioModel<T> extends ItemModel<T> {
    public ReadAudioModel(int tp) {
        super(tp);
    }

    public ReadAudioModel(T data, int tp) {
        super(data, tp);
    }
}
