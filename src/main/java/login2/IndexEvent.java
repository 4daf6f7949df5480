/*
 * Holds one public int index, set at construction.
 */
package login2;

public class IndexEvent{
    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
