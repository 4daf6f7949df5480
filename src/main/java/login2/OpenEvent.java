/*
 * Empty event class; it is told apart only by its type.
 */
package login2;

public class OpenEvent {
    public OpenEvent() {
    }
}
