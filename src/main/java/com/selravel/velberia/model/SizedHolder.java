/*
 * VerseModel subclass whose constructors pass a size, and optionally an element, upward.
 */
package com.selravel.velberia.model;

import verse.model.VerseModel;

public class SizedHolder<T> extends VerseModel<T> {
    public SizedHolder(int size) {
        super(size);
    }

    public SizedHolder(T element, int size) {
        super(element, size);
    }
}
