/*
 * Empty event class; only its type carries meaning.
 */
package login2;

public class UpdateEvent {
    public UpdateEvent() {
    }
}
