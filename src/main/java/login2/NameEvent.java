/*
 * Holds one public, mutable name string, set from the constructor.
 */
package login2;

public class NameEvent {
    public String name;
    public NameEvent(String name) {
        this.name = name;
    }
}
