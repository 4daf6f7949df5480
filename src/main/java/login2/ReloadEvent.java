/*
 * Has no fields, so its type is the whole message.
 */
package login2;

public class ReloadEvent {
    public ReloadEvent() {
    }
}
