/*
 * Generic pair of a payload value and an integer type. The type-only constructor leaves the value
 * null, and toString prints both.
 */
package verse.model;

public class VerseModel<T> {
    protected T value;

    protected int type;

    private boolean ready = true;

    public VerseModel(int type) {
        this.type = type;
    }

    public T getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "VerseModel{" +
                "t=" + value +
                ", type=" + type +
                '}';
    }

    public VerseModel(T t, int type) {
        this.value = t;
        this.type = type;
    }


}
