/*
 * Empty event class with no fields, identified only by its type.
 */
package login2;

public class ChangeEvent {
    public ChangeEvent() {
    }
}
