package of;

/** Stores a boolean in an INTEGER column: 1 for true, 0 for false; any non-zero reads as true. */
public class IntegerToBooleanConverter {

    public int toInteger(boolean value) {
        return value ? 1 : 0;
    }

    public boolean toBoolean(int value) {
        return value != 0;
    }
}
