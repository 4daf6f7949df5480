/*
 * Holds one public, mutable int value, set from the constructor.
 */
package login2;

public class IntValueEvent {
    public int value;

    public IntValueEvent(int value) {
        this.value = value;

    }
}
