package login2;

/**
 * more button change
 */
public class MoreButtonChangeEvent {
    /**
     * Carries no data; only the event type tells subscribers what happened.
     */
    public MoreButtonChangeEvent() {

    }
}
