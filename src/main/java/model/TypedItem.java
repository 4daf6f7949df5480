/*
 * Generic typed list item whose getData returns the value held by VerseModel.
 */
package model;

import verse.model.VerseModel;

public class TypedItem<T> extends VerseModel<T> {
    public TypedItem(T item, int type) {
        super(item, type);
    }

    public T getData() {
        return getValue();
    }
}
