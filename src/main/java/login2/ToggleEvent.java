/*
 * Holds one public boolean, toggled, set from the constructor.
 */
package login2;

public class ToggleEvent {

    public boolean toggled;

    public ToggleEvent(boolean toggled) {
        this.toggled = toggled;
    }
}
