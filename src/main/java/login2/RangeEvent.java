/*
 * Holds public start and end ints; nothing checks that start is at most end.
 */
package login2;

public class RangeEvent {
    public int start, end;
    public RangeEvent(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
