package login2;

/**
 * log out
 */
public class LogOutEvent {

    /**
     * Carries no data and, unlike the login events, logs nothing when built.
     */
    public LogOutEvent() {

    }
}
