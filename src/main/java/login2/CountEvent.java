/*
 * Holds a single public int count given at construction.
 */
package login2;

public class CountEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
