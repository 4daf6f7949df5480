/*
 * Passes an item type, with or without a value, straight to the VerseModel constructors.
 */
package app.devotional.model;

import verse.model.VerseModel;

public class ValueItem<T> extends VerseModel<T> {

    public ValueItem(int type) {
        super(type);
    }

    public ValueItem(T value, int type) {
        super(value, type);
    }

}
