package app.keyboard.visibility.event;

/** A keyboard visibility listener that can be removed. */
public interface KeyboardVisibilityRegistration {
    void unregister();
}
