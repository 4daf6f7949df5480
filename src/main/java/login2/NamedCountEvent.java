/*
 * Pairs a final name with a final count, both fixed after construction.
 */
package login2;

public class NamedCountEvent {
    public final String name;
    public final int count;

    public NamedCountEvent(String name, int count) {

        this.name = name;
        this.count = count;
    }

}
