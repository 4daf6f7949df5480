package login2;

/** Posted on logout so screens refresh to the signed-out state. */
public class LogoutRefreshEvent {
}
