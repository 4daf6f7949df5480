/*
 * Wraps one public, mutable boolean, enabled, set from the constructor.
 */
package login2;

public class BooleanEvent {
    public boolean enabled;
    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
