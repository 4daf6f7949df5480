/*
 * Holds no state, so only its type is passed along.
 */
package login2;

public class CloseEvent {
    public CloseEvent() {
    }
}
