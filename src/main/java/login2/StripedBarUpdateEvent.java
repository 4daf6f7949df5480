package login2;

/**
 * we should update the striped bar status
 */

public class StripedBarUpdateEvent {
    /**
     * Carries no data; only the event type tells subscribers what happened.
     */
    public StripedBarUpdateEvent() {

    }
}
