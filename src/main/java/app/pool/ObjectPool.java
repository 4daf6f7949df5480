/*
 * Generic subclass of VerseModel that only forwards its two constructors.
 */
package app.pool;

import verse.model.VerseModel;

public class ObjectPool<T> extends VerseModel<T> {
    public ObjectPool(int id) {
        super(id);
    }

    public ObjectPool(T value, int id) {
        super(value, id);
    }
}
