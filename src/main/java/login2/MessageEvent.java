/*
 * Holds a final message string that is fixed once the event is built.
 */
package login2;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
