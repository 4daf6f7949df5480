package login2;

/**
 * Marker event with no fields; subscribers react to its type alone.
 */
public class RefreshEvent {
    public RefreshEvent() {
    }
}
